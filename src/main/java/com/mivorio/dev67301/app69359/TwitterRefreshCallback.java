/*
 * On refresh, calls Twitter2962.reloadTweets when the loader has pending work and loadTweets
 * otherwise; the owner's loader must be non-null here.
 */
package com.mivorio.dev67301.app69359;

final class TwitterRefreshCallback implements RefreshCallback {
	final Twitter2962 owner;
	
	TwitterRefreshCallback(Twitter2962 activity) {
		this.owner = activity;
	}
	
	public final void onRefresh() {
		if (this.owner.loader.hasPending()) {
			Twitter2962.reloadTweets(this.owner);
		} else {
			this.owner.loadTweets();
		}
	}
}

/*
 * Menu item handler that cancels the Twitter2962 owner's running tweet loader, if there is one,
 * and then starts a fresh reload; returning true marks the click as handled.
 */
package com.mivorio.dev67301.app69359;

import android.view.MenuItem;

final class ActivityMenuListener implements MenuItem.OnMenuItemClickListener {
	final Twitter2962 owner;
	
	ActivityMenuListener(Twitter2962 owner) {
		this.owner = owner;
	}
	
	public final boolean onMenuItemClick(MenuItem item) {
		if (this.owner.loader != null) {
			this.owner.loader.cancel();
		}
		Twitter2962.reloadTweets(this.owner);
		return true;
	}
}

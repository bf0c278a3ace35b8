package com.mivorio.dev67301.app69359;

import android.view.MenuItem;

/**
 * Menu action that reloads the activity's web page.
 */
final class ReloadMenuItemListenerB implements MenuItem.OnMenuItemClickListener {
	final Website45911 website;

	ReloadMenuItemListenerB(Website45911 activity) {
		this.website = activity;
	}
	
	public final boolean onMenuItemClick(MenuItem item) {
		this.website.webView.reload();
		return true;
	}
}

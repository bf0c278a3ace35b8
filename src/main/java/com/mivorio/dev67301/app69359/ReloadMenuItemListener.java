/*
 * Menu item handler that reloads the current page in the Website38204 activity's WebView and
 * returns true to mark the click as handled.
 */
package com.mivorio.dev67301.app69359;

import android.view.MenuItem;

final class ReloadMenuItemListener implements MenuItem.OnMenuItemClickListener {
	final Website38204 website;

	ReloadMenuItemListener(Website38204 activity) {
		this.website = activity;
	}
	
	public final boolean onMenuItemClick(MenuItem item) {
		this.website.webView.reload();
		return true;
	}
}

/*
 * Menu action that reloads the activity's web view and reports the click as handled.
 */
package com.mivorio.dev67301.app69359;

import android.view.MenuItem;

final class ReloadMenuListener implements MenuItem.OnMenuItemClickListener
{
	final Facebook5953 activity;
	
	ReloadMenuListener(Facebook5953 activity)
	{
		this.activity = activity;
	}
	
    @Override
	public final boolean onMenuItemClick(MenuItem item) {
		activity.webView.reload();
    	return true;
	}
}

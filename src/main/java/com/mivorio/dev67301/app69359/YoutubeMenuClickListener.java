/*
 * Readies the refresh view if one exists, then calls refresh(true) on the Youtube screen and
 * reports the menu click as handled.
 */
package com.mivorio.dev67301.app69359;

import android.view.MenuItem;

final class YoutubeMenuClickListener implements MenuItem.OnMenuItemClickListener
{
    final Youtube8633 youtube;
    
    YoutubeMenuClickListener(Youtube8633 youtube)
	{
		this.youtube = youtube;
	}
    
    @Override
    public final boolean onMenuItemClick(MenuItem item)
    {
    	if (youtube.refreshView != null)
    	{
    		youtube.refreshView.prepareForRefresh();
    	}
    	youtube.refresh(true);
    	
        return true;
    }

}

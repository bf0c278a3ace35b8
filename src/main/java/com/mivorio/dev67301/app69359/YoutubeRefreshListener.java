/*
 * Adapts RefreshCallback to the Youtube screen, turning each onRefresh into refresh(true).
 */
package com.mivorio.dev67301.app69359;

final class YoutubeRefreshListener implements RefreshCallback
{
    final Youtube8633 youtube;
    
    YoutubeRefreshListener(Youtube8633 youtube)
    {
        this.youtube = youtube;
    }
    
	@Override
	public final void onRefresh()
	{
		youtube.refresh(true);
	}
}

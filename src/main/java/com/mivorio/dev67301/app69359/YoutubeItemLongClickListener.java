/*
 * Passes the long-pressed item's position to Youtube8633.handleItemLongClick. Returning true marks
 * the event as consumed, so no normal item click follows.
 */
package com.mivorio.dev67301.app69359;

import android.view.View;
import android.widget.AdapterView;

final class YoutubeItemLongClickListener implements AdapterView.OnItemLongClickListener
{
    final Youtube8633 youtube;
    
    YoutubeItemLongClickListener(Youtube8633 youtube)
	{
		this.youtube = youtube;
	}

	@Override
	public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
	{
		youtube.handleItemLongClick(position);
		return true;
	}
}

/*
 * Forwards a click on whatever view it is attached to into the activity's openLink call, passing
 * the URL fixed at construction.
 */
package com.mivorio.dev67301.app69359;

import android.view.View;

final class AboutLinkClickListener implements android.view.View.OnClickListener
{
	final About3277 activity;
	final String url;

	AboutLinkClickListener(About3277 activity, String url)
	{
		this.activity = activity;
		this.url = url;
	}

	@Override
	public final void onClick(View v) {
		activity.openLink(this.url);
	}
}

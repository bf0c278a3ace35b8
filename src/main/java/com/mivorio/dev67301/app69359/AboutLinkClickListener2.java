/*
 * Forwards each tap to the activity's openLink with the URL fixed at construction.
 */
package com.mivorio.dev67301.app69359;

import android.view.View;

final class AboutLinkClickListener2 implements View.OnClickListener {
	
	final About3277 activity;
	final String url;
	
	AboutLinkClickListener2(About3277 activity, String url) {
		this.activity = activity;
		this.url = url;
	}
	
	public final void onClick (View v) {
		this.activity.openLink(this.url);
	}

}

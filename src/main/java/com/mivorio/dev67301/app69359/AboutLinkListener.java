/*
 * Click listener that hands the URL it was built with to the About3277 activity's openLink
 * whenever the attached view is tapped.
 */
package com.mivorio.dev67301.app69359;

import android.view.View;

final class AboutLinkListener implements android.view.View.OnClickListener {
	final About3277 about;
	final String url;
	
	AboutLinkListener(About3277 about, String url) {
		this.about = about;
		this.url = url;
	}

	public final void onClick(View v) {
		this.about.openLink(this.url);
	}
	
}

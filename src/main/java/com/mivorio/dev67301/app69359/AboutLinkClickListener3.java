/*
 * Sends a click on any view to About3277.openLink with the URL fixed at construction, so each
 * instance serves one link.
 */
package com.mivorio.dev67301.app69359;

import android.view.View;

final class AboutLinkClickListener3 implements View.OnClickListener
{
    final About3277 about;
    final String url;
    
    AboutLinkClickListener3(About3277 about, String url)
	{
		this.about = about;
		this.url = url;
	}
    
    @Override
    public final void onClick(View v)
    {
    	about.openLink(url);
    }
}

/*
 * Builds a market-scheme link and a Play Store web link from one string resource and hands both to
 * UrlOpener; sublinks starting with "details?" get the apps path.
 */
package com.mivorio.dev67301.app69359;

import android.content.Context;

public class Market561 {
	public void runIntent(Context context) {
		String sublink = context.getApplicationContext().getResources().getString(R.string.Market561_sublink);
		
		String marketLink = "market://"+sublink;
		String webLink = "http://play.google.com/store/"+sublink;
		if(sublink.startsWith("details?")){
			webLink = "http://play.google.com/store/apps/"+sublink;
		}
		
		UrlOpener.openUrl(context, marketLink, webLink);
	}
}

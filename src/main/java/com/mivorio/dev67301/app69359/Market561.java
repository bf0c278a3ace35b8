package com.mivorio.dev67301.app69359;

import android.content.Context;

public class Market561 {
	public void runIntent(Context context) {
		String sublink = context.getApplicationContext().getResources().getString(R.string.Market561_sublink);
		
		String link1 = "market://"+sublink;
		// Web fallback. Links starting with "details?" need the extra "apps/" segment.
		String link2 = "http://play.google.com/store/"+sublink;
		if(sublink.startsWith("details?")){
			link2 = "http://play.google.com/store/apps/"+sublink;
		}
		
		UrlOpener.openUrl(context, link1, link2);
	}
}

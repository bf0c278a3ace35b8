/*
 * Routes WebView navigation for the owning activity and tracks page loading. onPageStarted and
 * onPageFinished toggle the activity's webProgress and notify the activity, and cookies are synced
 * after each page finishes. shouldOverrideUrlLoading hands dial, mail, map and store links to
 * other apps, sends non-asset URLs outside when openLinksExternally is set, and loads everything
 * else in the view itself, recording each handled URL in lastUrl.
 */
package com.mivorio.dev67301.app69359;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.CookieSyncManager;
import android.webkit.URLUtil;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class PageWebViewClient extends WebViewClient
{
	String lastUrl = ""; 
	final Facebook5953 activity;
	
	PageWebViewClient(Facebook5953 activity)
	{
		this.activity = activity;
	}
	   
	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon)
	{
	    if(activity.webProgress != null) {
	    	activity.webProgress.setLoaded(false);
	    }
	    activity.onWebViewStarted();
	}
	
	@Override
	public final void onPageFinished(WebView view, String url)
	{
		activity.onWebViewStopped();
		// Persists the cookies set by the page that just finished.
		CookieSyncManager.getInstance().sync();
		
		if(activity.webProgress != null) {
	    	activity.webProgress.setLoaded(true);
	    }
	}
	
	@Override
	public final void onLoadResource(WebView view, String url)
	{
	}
	   
	@Override
	public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
	{
	}
	
	@Override
	public final WebResourceResponse shouldInterceptRequest(WebView view, String url)
	{
		// Defers to the default behaviour, so no request is intercepted.
		return super.shouldInterceptRequest(view, url);
	}
	   
	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		// A tel: link opens the dialer rather than placing a call; if no app takes it, the view
		// tries to load it.
		if(url.startsWith("tel:")) {
		    try {
		    	Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
		    	activity.startActivity(intent);
		    	lastUrl = url;
		    } catch (Exception e) {
		    	view.loadUrl(url);
		    	lastUrl = url;
		    }
		} else if(url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("market://")) {
		    try {
		    	Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		    	activity.startActivity(intent);
		    	lastUrl = url;
		    } catch (Exception e) {
		    	view.loadUrl(url);
		    	lastUrl = url;
		    }
		} else if (activity.openLinksExternally)
		{
			try
			{
				// Check if the asset is internal or not
				if(!URLUtil.isAssetUrl(url))
				{
					try {
						// If no app can handle the URL, it falls back to loading in the view.
						UrlOpener.openUrl(view.getContext(), url);
						lastUrl = url;
					} catch(ActivityNotFoundException ex) {
						view.loadUrl(url);
						lastUrl = url;
					}
				}
				else
				{
					view.loadUrl(url);
					lastUrl = url;
				}
			}
			catch(Exception ex) {
				view.loadUrl(url);
				lastUrl = url;
			}
		}
		else
		{
			view.loadUrl(url);
			lastUrl = url;
		}
		
		// Returning true cancels the view's own navigation; every branch above has already loaded
		// the URL or handed it off.
		return true;
	}
}

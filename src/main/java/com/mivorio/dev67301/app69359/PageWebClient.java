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

/**
 * Routes link taps from the embedded page: dial, mail, map and store links go to other apps, and
 * everything else goes to the browser or stays in the webview, depending on
 * activity.openLinksInBrowser.
 */
final class PageWebClient extends WebViewClient
{
	final Website45911 activity;
	/**
	 * Holds the last URL this client handled, whichever branch took it; it starts empty until the
	 * first override.
	 */
	String lastUrl = "";
	
    PageWebClient(Website45911 activity)
    {
		this.activity = activity;
	}

	@Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon)
    {
		// The listener may be absent, so it is checked before the loaded flag is cleared.
		if (activity.pageLoadListener != null)
		{
			activity.pageLoadListener.setLoaded(false);
		}
		activity.onPageLoadStarted();
	}

	@Override
	public final void onPageFinished(WebView view, String url)
	{
		activity.onPageLoadFinished();
		
		// Make sure cookies are synced after every page load
		CookieSyncManager.getInstance().sync();

		// The loaded flag is set only after the activity callback and the cookie sync have run.
		if (activity.pageLoadListener != null)
		{
			activity.pageLoadListener.setLoaded(true);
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
		return super.shouldInterceptRequest(view, url);
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		/**
		 * Try to load all supported URLs with the appropriate intent. If this 
		 * fails then load the URL within the webview.
		 */
		if (url.startsWith("tel:"))
		{
			try
			{
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
				activity.startActivity(intent);
				lastUrl = url;
			}
			catch (Exception e)
			{
				// Load in the webview
				view.loadUrl(url);
				lastUrl = url;
			}
		}
		else if (url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("market://"))
		{
			try
			{
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				activity.startActivity(intent);
				lastUrl = url;
			}
			catch (Exception e)
			{
				// Load in the webview
				view.loadUrl(url);
				lastUrl = url;
			}
		}
		else
		{
		    if (activity.openLinksInBrowser)
		    {
	        	// Open links outside the app in a web browser.
				try 
				{
					boolean isAssetUrl = URLUtil.isAssetUrl(url);
					// Asset URLs point inside the app package, so they stay in the webview even
					// when links are meant to open in the browser.
					if (isAssetUrl)
					{
						// Load in the webview
						view.loadUrl(url);
						lastUrl = url;
					}
					else
					{
						try
						{
				            UrlOpener.openUrl(view.getContext(), url);
							lastUrl = url;
						}
						catch (ActivityNotFoundException e) {
				            // Load in the webview
							view.loadUrl(url);
							lastUrl = url;
						}
					}
	            }
				catch (Exception e) {
		            // Load in the webview
					view.loadUrl(url);
					lastUrl = url;
				}
		    }
	        else
	        {
				// Load in the webview
				view.loadUrl(url);
				lastUrl = url;
	        }
		}
		// Always true, because every branch has already either started an intent or called loadUrl
		// itself.
		return true;
    }
}

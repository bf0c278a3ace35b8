/*
 * Handles WebView events for a Website38204 page. Page start and page finish switch the activity's
 * optional progress listener and notify the activity. Every link click is either handed to another
 * app or loaded in place. The tel, mailto, geo and market schemes go to an external activity, and
 * the link loads in the WebView if that launch throws. Other links open externally only when the
 * activity's openExternally flag is set, and asset URLs are the exception. Each branch of
 * shouldOverrideUrlLoading records the URL in lastUrl.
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

final class BrowserWebViewClient extends WebViewClient {
	final Website38204 website;
	String lastUrl = "";
	
	BrowserWebViewClient(Website38204 website) {
		super();
		this.website = website;
	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        // The progress listener may be null, so it is checked on page start and again on page
        // finish.
        if (this.website.progressListener != null) {
        	this.website.progressListener.setLoaded(false);
        }
        this.website.onPageStarting();
    }
	
	@Override
	public final void onPageFinished(WebView view, String url) {
		this.website.onPageLoaded();
        // Writes the cookies set during the page load to storage. CookieSyncManager.getInstance
        // throws unless createInstance has already run in this process.
        CookieSyncManager.getInstance().sync();
        if (this.website.progressListener != null) {
        	this.website.progressListener.setLoaded(true);
        }
    }
	
	@Override
    public final void onLoadResource(WebView view, String url) {
    }
	
	@Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    }
	
	@Override
    public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
		return super.shouldInterceptRequest(view, url);
    }
	
	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		// ACTION_DIAL opens the dialer with the number filled in but does not place the call.
		if (url.startsWith("tel:")) {
			try {
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
				this.website.startActivity(intent);
				this.lastUrl = url;
			} catch (Exception e) {
	            view.loadUrl(url);
	            this.lastUrl = url;
			}
		} else if(url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("market://")) {
			try {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				this.website.startActivity(intent);
				this.lastUrl = url;
			} catch (Exception e) {
	            view.loadUrl(url);
	            this.lastUrl = url;
			}
		} else if (this.website.openExternally) {
			try {
				if (URLUtil.isAssetUrl(url)) {
					view.loadUrl(url);
					this.lastUrl = url;
				} else {
					try {
						UrlOpener.openUrl(view.getContext(), url);
						this.lastUrl = url;
					} catch (ActivityNotFoundException e) {
						view.loadUrl(url);
						this.lastUrl = url;
					}
				}
			} catch (Exception e) {
				view.loadUrl(url);
				this.lastUrl = url;
			}
		} else {
	        view.loadUrl(url);
	        this.lastUrl = url;
	    }
		// Returning true means the WebView never navigates by itself. Every URL, plain http links
		// included, is loaded only through the explicit loadUrl calls above.
		return true;
	}
}

/*
 * Routes WebView navigation for an RSSContentActivity. Page start and finish are reported to the
 * activity, and shouldOverrideUrlLoading decides each URL load. Dial, mail, map and store schemes
 * go to an external activity, tapped links go through UrlOpener, and other loads stay in the
 * WebView. Whenever handing a URL off fails, the WebView loads it itself.
 */
package com.mivorio.dev67301.app69359;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebView client for rss entries
 */
final class RssWebViewClient extends WebViewClient {
    final RSSContentActivity activity;

    RssWebViewClient(final RSSContentActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onPageStarted(final WebView webview, final String url, final Bitmap bitmap) {
        this.activity.onPageLoadStarted();
    }

    @Override
    public final void onPageFinished(final WebView webview, final String url) {
        this.activity.onPageLoadFinished();
    }

    @Override
    public final boolean shouldOverrideUrlLoading(final WebView webview, final String url) {
        // A tel: link opens the dialer with the number filled in rather than placing a call.
        if (url.startsWith("tel:")) {
            try {
                final Intent i = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                this.activity.startActivity(i);
            } catch (Exception ex) {
                webview.loadUrl(url);
            }
        } else if (url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("market://")) {
            try {
                final Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                this.activity.startActivity(i);
            } catch (Exception ex) {
                webview.loadUrl(url);
            }
        } else {
            // A known hit test type means the user tapped a link
            final boolean linkTapped = webview.getHitTestResult().getType() != WebView.HitTestResult.UNKNOWN_TYPE;

            if (linkTapped) {
                try {
                    if (!URLUtil.isAssetUrl(url)) {
                        try {
                            UrlOpener.openUrl(webview.getContext(), url);
                        } catch (ActivityNotFoundException e) {
                            webview.loadUrl(url);
                        }
                    } else {
                        webview.loadUrl(url);
                    }
                } catch (Exception e) {
                    webview.loadUrl(url);
                }
            } else {
                // When the hit test type is unknown, the URL loads in place.
                webview.loadUrl(url);
            }
        }
        // Returning true tells the WebView that this method handled the URL, including the loadUrl
        // fallbacks.
        return true;
    }
}

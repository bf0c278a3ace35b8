package com.mivorio.dev67301.app69359;

import android.app.Activity;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

/**
 * Fills a web screen's progress bar as its page loads.
 */
final class WebProgress extends WebChromeClient
{
    final ProgressBar progressBar;

    /**
     * Private, so every instance comes from loadPage, already attached as the WebView's chrome
     * client.
     */
    private WebProgress(ProgressBar progressBar)
    {
        this.progressBar = progressBar;
    }

    /**
     * Sets up the screen's WebView with its client and a progress bar, and loads the address.
     */
    static WebProgress loadPage(Activity activity, WebViewClient client, String url)
    {
        // The clients sync cookies after each page, which needs the manager first.
        CookieSyncManager.createInstance(activity);
        WebView webView = (WebView) activity.findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(client);
        // The layout must hold R.id.webView and R.id.web_progress; a missing one shows up as a
        // NullPointerException.
        WebProgress progress = new WebProgress((ProgressBar) activity.findViewById(R.id.web_progress));
        webView.setWebChromeClient(progress);
        // Loaded last, after both clients are attached, so the first page's callbacks reach them.
        webView.loadUrl(url);
        return progress;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress)
    {
        // WebView reports 0 to 100, which fills the bar only while its max stays 100.
        progressBar.setProgress(newProgress);
    }

    /** Empties the bar, or fills it once the page is loaded. */
    final void setLoaded(boolean loaded)
    {
        // Uses getMax, so the bar fills completely whatever its max is.
        progressBar.setProgress(loaded ? progressBar.getMax() : 0);
    }

    /** Shows the bar while a page loads. */
    final void setShown(boolean shown)
    {
        progressBar.setVisibility(shown ? View.VISIBLE : View.GONE);
    }
}

/*
 * Shows a feed entry from its intent extras. With content it renders the title as a heading above
 * the HTML, resolving relative URLs against the link. Without content it loads the link.
 * RssWebViewClient drives the progress bar through onPageLoadStarted and onPageLoadFinished.
 */
package com.mivorio.dev67301.app69359;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

/**
 * A feed entry's page: its content with the link as base URL, or the link itself.
 */
public class RSSContentActivity extends Activity
{
    static final String EXTRA_TITLE = "title";
    static final String EXTRA_CONTENT = "content";
    static final String EXTRA_LINK = "link";

    private View progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rss_content);
        progressBar = findViewById(R.id.web_progress);
        WebView webView = (WebView) findViewById(R.id.webView);
        webView.setWebViewClient(new RssWebViewClient(this));
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        String content = getIntent().getStringExtra(EXTRA_CONTENT);
        String link = getIntent().getStringExtra(EXTRA_LINK);
        setTitle(title);
        // The content extra is sent only for the SHOW_RSS_CONTENT link action, so null here means
        // loading the page from the link.
        if (content != null)
        {
            // The link is the base URL, so relative image and anchor URLs inside the content
            // resolve against the entry's own page.
            webView.loadDataWithBaseURL(link, "<h3>" + title + "</h3>" + content, "text/html", "utf-8", null);
        }
        else
        {
            webView.loadUrl(link);
        }
    }

    void onPageLoadStarted()
    {
        progressBar.setVisibility(View.VISIBLE);
    }

    void onPageLoadFinished()
    {
        progressBar.setVisibility(View.GONE);
    }
}

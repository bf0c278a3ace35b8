/*
 * Shows one web page whose address comes from a string resource. A boolean resource decides
 * whether links open outside the page. onCreate sets up the screen and starts the load through
 * WebProgress with a PageWebViewClient. onWebViewStarted and onWebViewStopped show and hide the
 * progress indicator. The options menu adds a reload item.
 */
package com.mivorio.dev67301.app69359;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.webkit.WebView;

/**
 * A web page screen: the address in its settings, with links kept in the page or opened outside.
 */
public class Facebook5953 extends Activity
{
    WebView webView;
    WebProgress webProgress;
    boolean openLinksExternally;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        ScreenSetup.setupScreen(this, R.layout.web_page);
        // Read before the page load starts, so the value is already set when link taps arrive.
        openLinksExternally = getResources().getBoolean(R.bool.Facebook5953_open_links_externally);
        webView = (WebView) findViewById(R.id.webView);
        // webProgress is assigned here, so onWebViewStarted and onWebViewStopped depend on
        // onCreate having run first.
        webProgress = WebProgress.loadPage(this, new PageWebViewClient(this), getString(R.string.Facebook5953_url));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.reload, menu);
        menu.findItem(R.id.menu_reload).setOnMenuItemClickListener(new ReloadMenuListener(this));
        return true;
    }

    void onWebViewStarted()
    {
        webProgress.setShown(true);
    }

    void onWebViewStopped()
    {
        webProgress.setShown(false);
    }
}

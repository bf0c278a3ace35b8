/*
 * The same web page screen with its own URL, flag and PageWebClient. WebProgress.loadPage wires
 * the WebView and starts the load, and the two page callbacks show or hide the progress bar.
 */
package com.mivorio.dev67301.app69359;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.webkit.WebView;

/**
 * A web page screen: the address in its settings, with links kept in the page or opened outside.
 */
public class Website45911 extends Activity
{
    WebView webView;
    WebProgress pageLoadListener;
    boolean openLinksInBrowser;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        ScreenSetup.setupScreen(this, R.layout.web_page);
        // Read from resources before the client is attached and the load begins.
        openLinksInBrowser = getResources().getBoolean(R.bool.Website45911_open_links_in_browser);
        webView = (WebView) findViewById(R.id.webView);
        // loadPage needs the layout already set by setupScreen, because it looks up the WebView
        // and progress bar there.
        pageLoadListener = WebProgress.loadPage(this, new PageWebClient(this), getString(R.string.Website45911_url));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.reload, menu);
        menu.findItem(R.id.menu_reload).setOnMenuItemClickListener(new ReloadMenuItemListenerB(this));
        return true;
    }

    void onPageLoadStarted()
    {
        // Shows the bar when a page begins loading.
        pageLoadListener.setShown(true);
    }

    void onPageLoadFinished()
    {
        // Hides the bar when loading finishes.
        pageLoadListener.setShown(false);
    }
}

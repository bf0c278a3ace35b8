/*
 * A web page screen. After the shared screen setup it reads the link flag and hands the layout's
 * WebView to WebProgress.loadPage with a BrowserWebViewClient. onPageStarting and onPageLoaded
 * show and hide the progress bar.
 */
package com.mivorio.dev67301.app69359;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.webkit.WebView;

/**
 * A web page screen: the address in its settings, with links kept in the page or opened outside.
 */
public class Website38204 extends Activity
{
    WebView webView;
    WebProgress progressListener;
    boolean openExternally;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        ScreenSetup.setupScreen(this, R.layout.web_page);
        // The flag is set before loadPage starts loading.
        openExternally = getResources().getBoolean(R.bool.Website38204_open_links_externally);
        webView = (WebView) findViewById(R.id.webView);
        // Has to come after setupScreen, because loadPage finds R.id.webView and the progress bar
        // in the content view set there.
        progressListener = WebProgress.loadPage(this, new BrowserWebViewClient(this), getString(R.string.Website38204_url));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.reload, menu);
        menu.findItem(R.id.menu_reload).setOnMenuItemClickListener(new ReloadMenuItemListener(this));
        return true;
    }

    void onPageStarting()
    {
        // Shows the progress bar while a page loads.
        progressListener.setShown(true);
    }

    void onPageLoaded()
    {
        // Hides the progress bar once the page has finished.
        progressListener.setShown(false);
    }
}

/*
 * Checks three web screens under Robolectric: each loads its start page, and its WebViewClient
 * decides which links stay in the WebView and which go out as intents. Each test also runs the
 * same shared checks. A reload from the options menu must reach the WebView exactly once, and the
 * progress bar must follow one page load. optionsMenu is also used by YoutubeTest to press menu
 * items.
 */
package com.mivorio.dev67301.app69359;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupMenu;
import android.widget.ProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebScreensTest {
    /** Loads a page through the screen's own client and checks the bar shows only meanwhile. */
    private static void checkProgress(Activity screen, WebView webView, WebViewClient client) {
        // The page client is passed in and used for start and finish, while progress goes through
        // the chrome client the screen set on its WebView, so both clients must be set.
        ProgressBar bar = (ProgressBar) screen.findViewById(R.id.web_progress);
        client.onPageStarted(webView, "http://www.mivorio.example/a", null);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(0, bar.getProgress());
        // If the screen never set a WebChromeClient, the shadow returns null and this call fails
        // with a NullPointerException.
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 40);
        assertEquals(40, bar.getProgress());
        client.onPageFinished(webView, "http://www.mivorio.example/a");
        assertEquals(View.GONE, bar.getVisibility());
        assertEquals(100, bar.getProgress());
    }

    /** The screen's options menu, as the menu key opens it. */
    static Menu optionsMenu(Activity screen) {
        // A PopupMenu gives a real Menu without an action bar; the decor view is only its anchor,
        // and the popup is never shown.
        PopupMenu popup = new PopupMenu(screen, screen.getWindow().getDecorView());
        // This listener sends items run by performIdentifierAction to the screen's
        // onOptionsItemSelected, as a press on the menu key would.
        popup.setOnMenuItemClickListener(screen::onOptionsItemSelected);
        screen.onCreateOptionsMenu(popup.getMenu());
        return popup.getMenu();
    }

    private static void reload(Activity screen, WebView webView) {
        // Comparing against the count taken before the press means reloads from earlier steps
        // don't matter; exactly one more reload is required.
        int before = shadowOf(webView).getReloadInvocations();
        optionsMenu(screen).performIdentifierAction(R.id.menu_reload, 0);
        assertEquals(before + 1, shadowOf(webView).getReloadInvocations());
    }

    @Test
    public void websiteKeepsLinksInPageAndHandsOffPhoneAndMail() {
        // setup() takes the activity through create, start and resume, so the first page load has
        // already been asked for.
        Website38204 screen = Robolectric.buildActivity(Website38204.class).setup().get();
        ShadowWebView page = shadowOf(screen.webView);
        ShadowActivity shadow = shadowOf(screen);
        assertEquals("http://www.mivorio.example/", page.getLastLoadedUrl());
        WebViewClient client = page.getWebViewClient();
        // The return value isn't checked; only the intents started and the last loaded URL are.
        client.shouldOverrideUrlLoading(screen.webView, "tel:5550100");
        // getNextStartedActivity removes the intent it returns, so each assertion uses up one
        // started intent.
        assertEquals(Intent.ACTION_DIAL, shadow.getNextStartedActivity().getAction());
        client.shouldOverrideUrlLoading(screen.webView, "mailto:info@mivorio.example");
        assertEquals(Uri.parse("mailto:info@mivorio.example"), shadow.getNextStartedActivity().getData());
        client.shouldOverrideUrlLoading(screen.webView, "http://www.mivorio.example/news");
        assertEquals("http://www.mivorio.example/news", page.getLastLoadedUrl());
        // After the two hand-offs were used up, null here proves that the same-site link started
        // nothing.
        assertNull(shadow.getNextStartedActivity());
        reload(screen, screen.webView);
        checkProgress(screen, screen.webView, client);
    }

    @Test
    public void secondWebsiteOpensLinksInBrowser() {
        Website45911 screen = Robolectric.buildActivity(Website45911.class).setup().get();
        ShadowWebView page = shadowOf(screen.webView);
        assertEquals("http://www.mivorio.example/events.html", page.getLastLoadedUrl());
        WebViewClient client = page.getWebViewClient();
        // On this screen an ordinary http link goes out as an intent carrying the link as its
        // data.
        client.shouldOverrideUrlLoading(screen.webView, "http://www.mivorio.example/tickets");
        assertEquals(Uri.parse("http://www.mivorio.example/tickets"), shadowOf(screen).getNextStartedActivity().getData());
        // The WebView stays on its start page.
        assertEquals("http://www.mivorio.example/events.html", page.getLastLoadedUrl());
        reload(screen, screen.webView);
        checkProgress(screen, screen.webView, client);
    }

    @Test
    public void facebookPageKeepsLinksAndHandsOffPhone() {
        Facebook5953 screen = Robolectric.buildActivity(Facebook5953.class).setup().get();
        ShadowWebView page = shadowOf(screen.webView);
        assertEquals("http://m.facebook.com/mivorioapps", page.getLastLoadedUrl());
        WebViewClient client = page.getWebViewClient();
        client.shouldOverrideUrlLoading(screen.webView, "tel:5550100");
        assertEquals(Intent.ACTION_DIAL, shadowOf(screen).getNextStartedActivity().getAction());
        // Unlike on the first screen, no mailto link is tried here.
        client.shouldOverrideUrlLoading(screen.webView, "http://m.facebook.com/photos");
        assertEquals("http://m.facebook.com/photos", page.getLastLoadedUrl());
        reload(screen, screen.webView);
        checkProgress(screen, screen.webView, client);
    }
}

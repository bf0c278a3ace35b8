/*
 * Checks the RSS screen RSS3318 and RssService: storing and listing entries, Atom link and date
 * parsing, the three link actions, a failed refresh and the database helper's trimming. Started
 * services are only recorded under Robolectric, so runServices runs each queued intent itself.
 * loadedScreen combines that with a wait for three rows and a finished refresh. Tests set the
 * stubs.data property to a temporary folder, and tearDown clears it.
 */
package com.mivorio.dev67301.app69359;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RssTest {
    @Rule
    public TemporaryFolder data = new TemporaryFolder();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        stubs.StandInServer.start();
    }

    @After
    public void tearDown() {
        System.clearProperty("stubs.data");
    }

    /** Runs the services the app started, as the host does. */
    static void runServices() {
        Intent service;
        while ((service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            // Every queued intent goes to RssService whatever its component says, always with
            // start id 1.
            Robolectric.buildService(RssService.class, service).create().startCommand(0, 1);
        }
    }

    private RSS3318 loadedScreen() throws Exception {
        RSS3318 screen = Robolectric.buildActivity(RSS3318.class).setup().get();
        runServices();
        // Three rows are the default feed's entries. The refresh flag must also be off, so later
        // reads see a finished refresh.
        TwitterTest.waitFor(() -> screen.feed.listView.getCount() == 3 && !screen.feed.refreshView.isRefreshing());
        return screen;
    }

    private int storedEntries() {
        Cursor cursor = app.getContentResolver().query(EntryColumns.CONTENT_URI, null, null, null, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * Binds the first row anew, the refresh being done, and waits for its feed image's own 120 px
     * bitmap; rows bound while the service wrote may have cached a half-written file's bitmap.
     */
    static void waitForFirstThumbnail(ListView list) throws InterruptedException {
        // The cache is static, so clearing it drops bitmaps for every adapter in the process, not
        // just this list.
        RssEntryAdapter.bitmapCache.clear();
        ImageView thumbnail = (ImageView) list.getAdapter().getView(0, null, list).findViewById(R.id.thumbnail);
        TwitterTest.waitFor(() -> thumbnail.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) thumbnail.getDrawable()).getBitmap() != null
                && ((BitmapDrawable) thumbnail.getDrawable()).getBitmap().getWidth() == 120);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void refreshStoresFeedOnceAndListsItNewestFirst() throws Exception {
        RSS3318 screen = loadedScreen();
        ListView list = screen.feed.listView;
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("Farmers' market opens on Saturday", text(first, R.id.entry_title));
        assertEquals("Fresh produce from local farms, every Saturday morning on the square.", text(first, R.id.entry_description));
        assertTrue(text(first, R.id.entry_date).contains("2012"));
        assertEquals("New playground in the park", text(list.getAdapter().getView(1, null, list), R.id.entry_title));
        assertEquals("Summer concert recap", text(list.getAdapter().getView(2, null, list), R.id.entry_title));
        waitForFirstThumbnail(list);

        // Refreshing the same feed again must not add rows: the provider still holds exactly three
        // entries.
        screen.onRefresh();
        runServices();
        TwitterTest.waitFor(() -> !screen.feed.refreshView.isRefreshing());
        assertEquals(3, storedEntries());
    }

    @Test
    public void atomFeedWithXmlBaseStoresAbsoluteLinks() throws Exception {
        // The feed file sits under www/atom.mivorio.example/index.xml in the folder, matching the
        // host and path of the URL refreshed below.
        File feed = new File(data.newFolder("www", "atom.mivorio.example"), "index.xml");
        // xml:base chains: the feed base .../blog/index.xml plus the entry base "posts" gives
        // .../blog/posts/, so first.html resolves to .../blog/posts/first.html. The second entry
        // has only self and enclosure links plus a media:content; the asserts expect the self href
        // as its link and the media:content URL, not the enclosure, as media_link.
        Files.write(feed.toPath(), ("<feed xmlns='http://www.w3.org/2005/Atom' xml:base='http://atom.mivorio.example/blog/index.xml'>"
                + "<title>Blog</title>"
                + "<entry xml:base='posts'><title>First</title><link rel='alternate' type='text/html' href='first.html'/>"
                + "<summary>One</summary><published>2012-09-01T10:00:00Z</published></entry>"
                + "<entry xml:base='posts'><title>Second</title><link rel='self' href='https://other.example/second.html'/>"
                + "<link rel='enclosure' type='audio/mpeg' href='http://other.example/second.mp3'/>"
                + "<media:group xmlns:media='http://search.yahoo.com/mrss/'><media:content url='https://other.example/second.mp4'"
                + " yt:format='5' xmlns:yt='http://gdata.youtube.com/schemas/2007'/></media:group>"
                + "<content>Two</content><updated>2012-09-02T10:00:00+02:00</updated></entry></feed>").getBytes());
        System.setProperty("stubs.data", data.getRoot().getPath());
        RssService.refresh(app, "http://atom.mivorio.example/index.xml", false, true, null);
        runServices();
        // The service writes to the provider asynchronously, so the test waits until both entries
        // are stored.
        TwitterTest.waitFor(() -> storedEntries() == 2);
        // The list Uri returns the newest entry first, so Second (2 Sep) comes before First (1
        // Sep).
        Cursor cursor = app.getContentResolver().query(EntryColumns.LIST_CONTENT_URI,
                new String[] { "title", "link", "pubdate", "summary", "media_link" }, null, null, null);
        cursor.moveToFirst();
        assertEquals("Second", cursor.getString(0));
        assertEquals("https://other.example/second.html", cursor.getString(1));
        assertEquals("https://other.example/second.mp4", cursor.getString(4));
        // The time 10:00 at +02:00 is stored as UTC in the form yyyy-MM-dd HH:mm:ss, giving 08:00.
        assertEquals("2012-09-02 08:00:00", cursor.getString(2));
        assertEquals("Two", cursor.getString(3));
        cursor.moveToNext();
        assertEquals("http://atom.mivorio.example/blog/posts/first.html", cursor.getString(1));
        cursor.close();
    }

    @Test
    public void eachLinkActionOpensWhatItSays() throws Exception {
        RSS3318 screen = loadedScreen();
        ListView list = screen.feed.listView;
        // With the default action, the entry's own HTML is shown in RSSContentActivity, with the
        // article URL as its base URL.
        list.performItemClick(null, 0, 0);
        Intent content = shadowOf(screen).getNextStartedActivity();
        RSSContentActivity page = Robolectric.buildActivity(RSSContentActivity.class, content).setup().get();
        WebView webView = (WebView) page.findViewById(R.id.webView);
        assertEquals("http://www.mivorio.example/news/market.html", shadowOf(webView).getLastLoadDataWithBaseURL().baseUrl);
        assertTrue(shadowOf(webView).getLastLoadDataWithBaseURL().data.contains("<b>local farms</b>"));
        // The client callbacks are called directly: onPageStarted must show web_progress and
        // onPageFinished must hide it.
        shadowOf(webView).getWebViewClient().onPageStarted(webView, "about:blank", null);
        assertEquals(View.VISIBLE, page.findViewById(R.id.web_progress).getVisibility());
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "about:blank");
        assertEquals(View.GONE, page.findViewById(R.id.web_progress).getVisibility());

        // OPEN_LINK_IN_APP sends no EXTRA_CONTENT, so the page must load the link URL itself.
        screen.linkAction = LinkAction.OPEN_LINK_IN_APP;
        list.performItemClick(null, 1, 0);
        Intent inApp = shadowOf(screen).getNextStartedActivity();
        assertNull(inApp.getStringExtra(RSSContentActivity.EXTRA_CONTENT));
        page = Robolectric.buildActivity(RSSContentActivity.class, inApp).setup().get();
        assertEquals("http://www.mivorio.example/news/park.html",
                shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());

        screen.linkAction = LinkAction.OPEN_LINK_IN_BROWSER;
        list.performItemClick(null, 2, 0);
        Intent browser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse("http://www.mivorio.example/news/concert.html"), browser.getData());
    }

    @Test
    public void unreachableFeedShowsFailureAndKeepsList() throws Exception {
        RSS3318 screen = loadedScreen();
        // stubs.data now points at the empty temporary folder, so the refresh cannot read the
        // feed. It must show the failure toast and keep the three rows already listed.
        System.setProperty("stubs.data", data.getRoot().getPath());
        screen.onRefresh();
        runServices();
        TwitterTest.waitFor(() -> !screen.feed.refreshView.isRefreshing());
        assertEquals("The feed could not be loaded.", ShadowToast.getTextOfLatestToast());
        assertEquals(3, screen.feed.listView.getCount());
    }

    @Test
    public void helperTrimsChannelsPast200ToTheirNewest100() throws Exception {
        // Rows are written straight into the tables. Channel 1 gets 250 entries, one over the
        // limit of 200 by 50, and channel 2 exactly 200.
        SQLiteDatabase db = new RssFeedDbHelper(app).getWritableDatabase();
        File oldThumbnail = data.newFile("old.jpg");
        for (int channel = 1; channel <= 2; channel++) {
            db.execSQL("INSERT INTO rssfeed_channel (_id, title, link) VALUES (?, ?, ?)",
                    new Object[] { channel, "c" + channel, "http://c" + channel });
            for (int i = 0; i < (channel == 1 ? 250 : 200); i++) {
                ContentValues entry = new ContentValues();
                entry.put("channel_id", channel);
                // i / 60 and i % 60 give minutes and seconds, so the dates rise one second per
                // row: i=0 gives 00:00:00 and i=150 gives 00:02:30.
                entry.put("pubdate", String.format("2012-01-01 00:%02d:%02d", i / 60, i % 60));
                // Only each channel's oldest row, i=0, is given a _data path, and both channels
                // use the same file.
                if (i == 0) {
                    entry.put("_data", oldThumbnail.getPath());
                }
                db.insert("rssfeed_entry", null, entry);
            }
        }
        // Building a second helper on the same database must trim it. Channel 1, being over 200,
        // keeps its newest 100 rows (i=150..249, the oldest at 00:02:30), while channel 2, at
        // exactly 200, is left as it is.
        new RssFeedDbHelper(app);
        assertEquals(100, (int) android.database.DatabaseUtils.longForQuery(db,
                "SELECT COUNT(*) FROM rssfeed_entry WHERE channel_id=1", null));
        assertEquals("2012-01-01 00:02:30", android.database.DatabaseUtils.stringForQuery(db,
                "SELECT MIN(pubdate) FROM rssfeed_entry WHERE channel_id=1", null));
        assertEquals(200, (int) android.database.DatabaseUtils.longForQuery(db,
                "SELECT COUNT(*) FROM rssfeed_entry WHERE channel_id=2", null));
        assertFalse(oldThumbnail.exists());
    }
}

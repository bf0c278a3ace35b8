/*
 * Checks the video list screen against the feed served by StandInServer. setUp starts that server,
 * builds the screen, runs the queued services and waits until three entries are shown and
 * refreshing has stopped. The tests then read row views, press and long-press rows, and refresh
 * from the options menu.
 */
package com.mivorio.dev67301.app69359;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class YoutubeTest {
    private Youtube8633 screen;
    private ListView list;

    @Before
    public void setUp() throws Exception {
        // The proxy must be in place before the activity is built. start() returns at once after
        // its first call, so it is harmless for each test to call it again.
        stubs.StandInServer.start();
        screen = Robolectric.buildActivity(Youtube8633.class).setup().get();
        RssTest.runServices();
        list = (ListView) screen.refreshView.getRefreshableView();
        // Each test begins only when the list holds all three uploads and the pull-to-refresh view
        // is idle.
        TwitterTest.waitFor(() -> list.getCount() == 3 && !screen.refreshView.isRefreshing());
    }

    @Test
    public void uploadsShowTitlesDescriptionsAgesAndThumbnails() throws Exception {
        // With a null convertView the adapter builds a new row for the first entry.
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("Welcome to Mivorio", ((TextView) first.findViewById(R.id.entry_title)).getText().toString());
        assertEquals("A short tour of our town and what the app offers.",
                ((TextView) first.findViewById(R.id.entry_description)).getText().toString());
        // Only the year is required, so the exact wording of the age isn't fixed by this test.
        assertTrue(((TextView) first.findViewById(R.id.entry_date)).getText().toString().contains("2012"));
        assertEquals("Open-air concert", ((TextView) list.getAdapter().getView(2, null, list)
                .findViewById(R.id.entry_title)).getText().toString());
        RssTest.waitForFirstThumbnail(list);
    }

    @Test
    public void tapPlaysFormat5VideoAndLongPressSharesPage() {
        // A press on position 1 must start an activity whose data is the second upload's video
        // URL.
        list.performItemClick(null, 1, 0);
        assertEquals(Uri.parse("http://www.youtube.com/v/vid2?version=3&f=user_uploads&app=youtube_gdata"),
                shadowOf(screen).getNextStartedActivity().getData());
        // A long press on position 0 starts a chooser; the ACTION_SEND intent it wraps carries the
        // first upload's watch-page URL as its text.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("http://www.youtube.com/watch?v=vid1&feature=youtube_gdata", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void refreshRunsFromMenuButNotAgainOnCreate() throws Exception {
        // A second screen is built; because no service follows it, creating a screen alone does
        // not start a refresh.
        Robolectric.buildActivity(Youtube8633.class).setup();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        // The menu refresh shows the refreshing state at once. After it completes, the count is
        // still three, so reloaded entries don't add duplicates.
        WebScreensTest.optionsMenu(screen).performIdentifierAction(R.id.menu_refresh, 0);
        assertTrue(screen.refreshView.isRefreshing());
        RssTest.runServices();
        TwitterTest.waitFor(() -> !screen.refreshView.isRefreshing());
        assertEquals(3, list.getCount());
    }
}

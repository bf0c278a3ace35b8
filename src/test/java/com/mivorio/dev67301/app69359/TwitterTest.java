/*
 * Checks the timeline screen Twitter2962 against a JSON timeline copied into a fresh temporary
 * folder for each test, so a test can rewrite it without changing stubs/data. waitFor is also the
 * polling helper used by GalleryTest and RssTest. pull fakes the drag-to-refresh gesture. tearDown
 * clears both stubs properties, so a rate limit or data folder set by one test does not carry into
 * the next.
 */
package com.mivorio.dev67301.app69359;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TwitterTest {
    @Rule
    public TemporaryFolder data = new TemporaryFolder();
    private File timeline;

    @Before
    public void setUp() throws Exception {
        stubs.StandInServer.start();
        timeline = new File(data.newFolder("twitter"), "mivorioapps.json");
        Files.copy(new File("stubs/data/twitter/mivorioapps.json").toPath(), timeline.toPath());
        System.setProperty("stubs.data", data.getRoot().getPath());
    }

    @After
    public void tearDown() {
        System.clearProperty("stubs.data");
        System.clearProperty("stubs.rateLimit");
    }

    /**
     * Runs up to 200 rounds of 20 ms looper time and a 20 ms sleep, about four seconds of each.
     * The final assert fails with no message if the condition never became true.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    static ListView list(Twitter2962 twitter) {
        return (ListView) ((PullToRefreshListView) twitter.findViewById(R.id.twitter_list)).getRefreshableView();
    }

    static TweetItem row(Twitter2962 twitter, int position) {
        return (TweetItem) list(twitter).getAdapter().getItem(position);
    }

    /** Drags the list down by the given distance and lets go. */
    static void pull(PullToRefreshListView view, int distance) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 50, 0));
        // A move is sent every 30 px from y=70 while y ≤ 50 + distance, all with the same event
        // time. Distance 40 gives one move at 70 and the up at 90. Distance 400 gives moves from
        // 70 to 430 and the up at 450.
        for (int y = 70; y <= 50 + distance; y += 30) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 50 + distance, 0));
    }

    @Test
    public void timelineShowsTweetsNewestFirstWithRetweetAsOriginal() throws Exception {
        Twitter2962 twitter = Robolectric.buildActivity(Twitter2962.class).setup().get();
        // Row 0 is a retweet, which must be shown under the original author's screen name and
        // text. The oldest tweet, 1001, is last.
        waitFor(() -> list(twitter).getCount() == 5);
        assertEquals("newsdesk", row(twitter, 0).getScreenName());
        assertEquals("Big news today from our town", row(twitter, 0).getText());
        assertEquals(1004, row(twitter, 1).getId());
        assertEquals("Mivorio Apps", row(twitter, 1).getUserName());
        assertEquals(1001, row(twitter, 4).getId());
    }

    @Test
    public void pullPastHeaderRefreshesWithNewerTweetsOnTop() throws Exception {
        Twitter2962 twitter = Robolectric.buildActivity(Twitter2962.class).setup().get();
        waitFor(() -> list(twitter).getCount() == 5);
        String stored = new String(Files.readAllBytes(timeline.toPath()));
        // replaceFirst puts tweet 1006 at the front of the JSON array, so the next load has one
        // new and newer tweet.
        Files.write(timeline.toPath(), stored.replaceFirst("\\[", "[{\"id\": 1006, \"text\": \"Fresh news\","
                + " \"created_at\": \"Mon Sep 03 08:00:00 +0000 2012\", \"user\": {\"id\": 1,"
                + " \"name\": \"Mivorio Apps\", \"screen_name\": \"mivorioapps\","
                + " \"profile_image_url\": \"http://a0.twimg.com/profile_images/mivorio.png\"}},").getBytes());
        PullToRefreshListView refreshView = (PullToRefreshListView) twitter.findViewById(R.id.twitter_list);

        // A 40 px pull must not refresh: the header springs back to scroll 0 and the count stays
        // at 5.
        pull(refreshView, 40);
        waitFor(() -> refreshView.getScrollY() == 0);
        assertEquals(5, list(twitter).getCount());

        // A 400 px pull must start a refresh at once, bringing 1006 to the top above the former
        // first row.
        pull(refreshView, 400);
        assertTrue(refreshView.isRefreshing());
        waitFor(() -> list(twitter).getCount() == 6);
        assertEquals(1006, row(twitter, 0).getId());
        assertEquals("newsdesk", row(twitter, 1).getScreenName());
        waitFor(() -> refreshView.getScrollY() == 0 && !refreshView.isRefreshing());
    }

    @Test
    public void rateLimitShowsRetryTimeThenUntilWithoutRequest() throws Exception {
        // With rate limit 0, the first screen must report "Try again after" and list nothing. With
        // 1000, a new screen must say "until", and after a further 300 ms and an idle its list
        // must still be empty.
        System.setProperty("stubs.rateLimit", "0");
        Twitter2962 twitter = Robolectric.buildActivity(Twitter2962.class).setup().get();
        TextView message = (TextView) twitter.findViewById(R.id.twitter_message);
        waitFor(() -> message.getText().toString().contains("Try again after"));
        assertEquals(0, list(twitter).getCount());

        System.setProperty("stubs.rateLimit", "1000");
        Twitter2962 restarted = Robolectric.buildActivity(Twitter2962.class).setup().get();
        TextView restartedMessage = (TextView) restarted.findViewById(R.id.twitter_message);
        waitFor(() -> restartedMessage.getText().toString().contains("until"));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list(restarted).getCount());
    }
}

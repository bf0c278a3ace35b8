/*
 * Checks that RssDateUtils.parseDate turns RFC 822 and ISO 8601 dates into UTC "yyyy-MM-dd
 * HH:mm:ss" text, so sorting the strings sorts by time, and that an unreadable date gives an empty
 * string. It also checks the age text RssEntryAdapter shows for a row whose pubdate lies a set
 * time in the past.
 */
package com.mivorio.dev67301.app69359;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.MatrixCursor;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeedDatesTest {
    @Test
    public void feedDatesAreStoredInTimeOrder() {
        // 09:30 at -0500 is 14:30 UTC.
        assertEquals("2012-03-05 14:30:00", RssDateUtils.parseDate("Mon, 05 Mar 2012 09:30:00 -0500"));
        // A one-digit day and GMT give the same value.
        assertEquals("2012-03-05 14:30:00", RssDateUtils.parseDate("Mon, 5 Mar 2012 14:30:00 GMT"));
        // 16:30 at +02:00 is also 14:30 UTC.
        assertEquals("2012-03-05 14:30:00", RssDateUtils.parseDate("2012-03-05T16:30:00+02:00"));
        // A leading space and milliseconds are accepted, and the milliseconds are dropped.
        assertEquals("2012-03-05 14:30:00", RssDateUtils.parseDate(" 2012-03-05T14:30:00.000Z"));
        // The fields are fixed width with the largest first, so "2012-11-01 00:00:00" sorts after
        // "2012-10-20 23:59:59".
        assertTrue(RssDateUtils.parseDate("2012-11-01T00:00:00Z").compareTo(
                RssDateUtils.parseDate("Sat, 20 Oct 2012 23:59:59 +0000")) > 0);
    }

    @Test
    public void unreadableDateIsEmpty() {
        assertEquals("", RssDateUtils.parseDate("yesterday"));
    }

    private String ageShown(long millisAgo) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MatrixCursor cursor = new MatrixCursor(new String[] {
                "_id", "title", "summary", "link", "content", "pubdate", "thumb" });
        // pubdate is written in the same pattern that parseDate produces.
        String stored = DateFormats.getFormat("yyyy-MM-dd HH:mm:ss", false)
                .format(new Date(System.currentTimeMillis() - millisAgo));
        // A single row holding every column the adapter reads.
        cursor.addRow(new Object[] { 1, "Title", "Summary", "http://x/", "", stored, "" });
        RssEntryAdapter adapter = new RssEntryAdapter(activity, cursor, null, false, (byte) 0);
        return ((TextView) adapter.getView(0, null, new FrameLayout(activity))
                .findViewById(R.id.entry_date)).getText().toString();
    }

    @Test
    public void rowShowsRelativeAgeThenAbsoluteDate() {
        // 90 minutes shows as "1 hour ago", rounded down to whole hours.
        assertEquals("1 hour ago", ageShown(90 * 60 * 1000L));
        // The extra 500 ms keeps the age at least 5 minutes while the test runs.
        assertEquals("5 minutes ago", ageShown(5 * 60 * 1000L + 500));
        // From two days on, the relative age is followed by " - " and the absolute date.
        assertTrue(ageShown(2 * 86400000L + 1000).startsWith("2 days ago - "));
        // Ten days back, the row still shows both parts.
        assertTrue(ageShown(10 * 86400000L).contains(" - "));
    }
}

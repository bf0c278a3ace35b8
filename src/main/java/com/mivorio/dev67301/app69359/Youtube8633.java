/*
 * The YouTube screen. A FeedList is built for the configured feed URL, and its list and refresh
 * view get this screen's listeners. Rows are read back from FeedList by position as cursors. A tap
 * opens the entry's media_link, or its link when that is empty. A long press shares the title and
 * link through a chooser.
 */
package com.mivorio.dev67301.app69359;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;

/**
 * The YouTube screen: a user's uploads; tapping one plays it, a long press shares it.
 */
public class Youtube8633 extends Activity implements AdapterView.OnItemClickListener
{
    PullToRefreshListView refreshView;
    private FeedList feed;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        ScreenSetup.setupScreen(this, R.layout.feed_list);
        feed = new FeedList(this, getString(R.string.Youtube8633_feed_url), true, true);
        // Kept in a field so that the listeners made with this activity can reach the refresh
        // view.
        refreshView = feed.refreshView;
        refreshView.setOnRefreshListener(new YoutubeRefreshListener(this));
        feed.listView.setOnItemClickListener(this);
        feed.listView.setOnItemLongClickListener(new YoutubeItemLongClickListener(this));
        // A first, unforced refresh when the screen is created.
        refresh(false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.refresh, menu);
        menu.findItem(R.id.menu_refresh).setOnMenuItemClickListener(new YoutubeMenuClickListener(this));
        return true;
    }

    /** Reads the uploads again; unless forced, only while none are kept. */
    void refresh(boolean force)
    {
        // Forwards the flag unchanged; FeedList decides whether to fetch.
        feed.refresh(force);
    }

    /** Plays the video: its media link, else its page. */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        Cursor entry = feed.entry(position);
        // getColumnIndexOrThrow throws IllegalArgumentException if the cursor has no such column.
        String url = entry.getString(entry.getColumnIndexOrThrow("media_link"));
        // A null or empty media link falls back to the entry's page link.
        if (url == null || url.equals(""))
        {
            url = entry.getString(entry.getColumnIndexOrThrow("link"));
        }
        // When no app can view the URL, a toast appears instead of an exception.
        UrlOpener.openUrlOrShowError(this, url);
    }

    /** Offers the video's link to share. */
    void handleItemLongClick(int position)
    {
        Cursor entry = feed.entry(position);
        // Plain text, with the title as subject and the link as body.
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, entry.getString(entry.getColumnIndexOrThrow("title")))
                .putExtra(Intent.EXTRA_TEXT, entry.getString(entry.getColumnIndexOrThrow("link")));
        // A chooser is shown every time, even if one app is set as the default.
        startActivity(Intent.createChooser(share, getString(R.string.youtube_share)));
    }
}

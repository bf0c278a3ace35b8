/*
 * Lists the entries of one feed whose URL comes from a string resource, with thumbnails set by a
 * boolean resource. On creation it refreshes only if no entries are stored yet, and a pull forces
 * a refresh. The link-action resource decides what a tap does: it opens the link in a browser, or
 * starts RSSContentActivity with the title and link, plus the stored content when that action is
 * SHOW_RSS_CONTENT.
 */
package com.mivorio.dev67301.app69359;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

/**
 * The news screen: the entries of the feed in its settings; tapping one follows the link action.
 */
public class RSS3318 extends Activity implements RefreshCallback, AdapterView.OnItemClickListener
{
    FeedList feed;
    LinkAction linkAction;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        ScreenSetup.setupScreen(this, R.layout.feed_list);
        // valueOf needs the resource string to match a LinkAction constant name exactly; any other
        // string throws IllegalArgumentException and ends onCreate.
        linkAction = LinkAction.valueOf(getString(R.string.RSS3318_link_action));
        feed = new FeedList(this, getString(R.string.RSS3318_feed_url),
                getResources().getBoolean(R.bool.RSS3318_show_thumbnails), false);
        feed.refreshView.setOnRefreshListener(this);
        feed.listView.setOnItemClickListener(this);
        // Not forced, so a feed that already has stored entries is shown without fetching it
        // again.
        feed.refresh(false);
    }

    @Override
    public void onRefresh()
    {
        // A user pull always fetches the feed again.
        feed.refresh(true);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Moves the adapter's shared cursor to the tapped row, so the column reads below must
        // happen before anything moves it again.
        Cursor entry = feed.entry(position);
        String link = entry.getString(entry.getColumnIndexOrThrow("link"));
        if (linkAction == LinkAction.OPEN_LINK_IN_BROWSER)
        {
            UrlOpener.openUrlOrShowError(this, link);
            return;
        }
        Intent intent = new Intent(this, RSSContentActivity.class)
                .putExtra(RSSContentActivity.EXTRA_TITLE, entry.getString(entry.getColumnIndexOrThrow("title")))
                .putExtra(RSSContentActivity.EXTRA_LINK, link);
        // Otherwise the entry page loads the link itself.
        if (linkAction == LinkAction.SHOW_RSS_CONTENT)
        {
            // Without the content extra, RSSContentActivity loads the link itself.
            intent.putExtra(RSSContentActivity.EXTRA_CONTENT, entry.getString(entry.getColumnIndexOrThrow("content")));
        }
        startActivity(intent);
    }
}

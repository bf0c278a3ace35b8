package com.mivorio.dev67301.app69359;

import android.app.Activity;
import android.database.Cursor;
import android.widget.ListView;

/**
 * A feed screen's pull-to-refresh list of the entries RssService keeps for its feed, newest
 * first.
 */
final class FeedList
{
    final Activity activity;
    final String url;
    final boolean thumbnails;
    final boolean media;
    final PullToRefreshListView refreshView;
    final ListView listView;
    final RssEntryAdapter adapter;

    FeedList(Activity activity, String url, boolean thumbnails, boolean media)
    {
        this.activity = activity;
        this.url = url;
        this.thumbnails = thumbnails;
        this.media = media;
        refreshView = (PullToRefreshListView) activity.findViewById(R.id.feed_list);
        listView = (ListView) refreshView.getRefreshableView();
        // Entries are stored per channel; the feed URL picks the channel whose rows are listed.
        long channelId = RssService.channelId(activity.getContentResolver(), url);
        Cursor cursor = activity.getContentResolver().query(EntryColumns.LIST_CONTENT_URI, null, "channel_id=?",
                new String[] { String.valueOf(channelId) }, null);
        // The thumbnails flag picks the constructor; the trailing (byte) 0 only selects the other
        // overload.
        adapter = thumbnails ? new RssEntryAdapter(activity, cursor, listView, false)
                : new RssEntryAdapter(activity, cursor, listView, false, (byte) 0);
        listView.setAdapter(adapter);
    }

    /** Reads the feed again, unless it is not forced and entries are already kept. */
    void refresh(boolean force)
    {
        // With no entries kept yet, the first open reads the feed even when not forced.
        if (force || adapter.getCount() == 0)
        {
            // The header shows refreshing before the service starts; RefreshDoneReceiver is given
            // the view.
            refreshView.prepareForRefresh();
            RssService.refresh(activity, url, thumbnails, media, new RefreshDoneReceiver(refreshView));
        }
    }

    /** The cursor at an entry of the list. */
    Cursor entry(int position)
    {
        // The adapter's one cursor is moved and returned, so read its columns before another call
        // moves it.
        Cursor cursor = adapter.getCursor();
        cursor.moveToPosition(position);
        return cursor;
    }
}

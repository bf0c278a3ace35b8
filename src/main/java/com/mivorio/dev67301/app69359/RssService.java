/*
 * Runs each feed refresh on the IntentService's worker thread. It finds or adds the channel row
 * for the URL, then builds item rules for both RSS 2.0 and Atom into one list. It streams the URL
 * through the parser with an EntryWriter that stores entries under that channel, and stamps the
 * channel's last_update only after the whole read succeeds. Any exception during the read shows a
 * toast on the main thread. After the read, succeeded or failed, an optional ResultReceiver is
 * sent code 0.
 */
package com.mivorio.dev67301.app69359;

import android.app.IntentService;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;

import com.a.a.a.a;
import com.a.a.a.b;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

/**
 * Reads a feed over http into the feed provider, as RSS 2.0 or Atom.
 */
public final class RssService extends IntentService
{
    /**
     * Intent extra keys; refresh() writes them and onHandleIntent reads them back.
     */
    static final String EXTRA_URL = "feed_url";
    static final String EXTRA_THUMBNAILS = "thumbnails";
    /** RSS media content, or the media group of an Atom video feed. */
    static final String EXTRA_MEDIA = "media";
    /**
     * Holds a ResultReceiver; it is optional, and a missing one is skipped.
     */
    static final String EXTRA_RECEIVER = "receiver";

    public RssService()
    {
        super("RssService");
    }

    /** Starts a refresh of the feed; the receiver hears when it is done. */
    static void refresh(Context context, String url, boolean thumbnails, boolean media, ResultReceiver receiver)
    {
        // IntentService queues the intents it is started with and handles them one at a time, so
        // repeated refreshes run in order.
        context.startService(new Intent(context, RssService.class).putExtra(EXTRA_URL, url)
                .putExtra(EXTRA_THUMBNAILS, thumbnails).putExtra(EXTRA_MEDIA, media).putExtra(EXTRA_RECEIVER, receiver));
    }

    /** The id of the feed's channel, added when it is new. */
    static long channelId(ContentResolver resolver, String url)
    {
        // A channel is recognised by its link column being exactly this URL.
        Cursor cursor = resolver.query(ChannelColumns.CONTENT_URI, new String[] { "_id" }, "link=?",
                new String[] { url }, null);
        try
        {
            // With several matching rows, the first one returned is used.
            if (cursor.moveToFirst())
            {
                return cursor.getLong(0);
            }
        }
        finally
        {
            cursor.close();
        }
        ContentValues channel = new ContentValues();
        // A new channel's title starts out as its URL.
        channel.put("title", url);
        channel.put("link", url);
        // The provider's insert returns the row URI, and the id is its last segment.
        return ContentUris.parseId(resolver.insert(ChannelColumns.CONTENT_URI, channel));
    }

    @Override
    protected final void onHandleIntent(Intent intent)
    {
        String url = intent.getStringExtra(EXTRA_URL);
        boolean thumbnails = intent.getBooleanExtra(EXTRA_THUMBNAILS, false);
        boolean media = intent.getBooleanExtra(EXTRA_MEDIA, false);
        ContentResolver resolver = getContentResolver();
        // This runs outside the try below, so a failure here skips both the toast and the
        // receiver.
        long channelId = channelId(resolver, url);
        try
        {
            // Both formats' rules go into one list so that a single pass handles either kind of
            // feed.
            ArrayList<a> rules = new ArrayList<a>();
            RssItemParser parser = new RssItemParser();
            // For RSS the media flag goes to the mapper and false is passed as the last argument;
            // for Atom the flag is the last argument.
            parser.addItemRules(rules, new Rss20Mapper(media), thumbnails, false);
            parser.addItemRules(rules, new AtomMapper(), thumbnails, media);
            InputStream in = new URL(url).openStream();
            try
            {
                new b(rules, new EntryWriter(resolver, channelId)).a(in);
            }
            finally
            {
                // The stream is closed even when parsing throws.
                in.close();
            }
            ContentValues channel = new ContentValues();
            // Reached only when the whole stream was parsed without an exception.
            channel.put("last_update", RssDateUtils.getDefaultDate());
            resolver.update(ChannelColumns.CONTENT_URI, channel, "_id=?", new String[] { String.valueOf(channelId) });
        }
        catch (Exception e)
        {
            // A toast has to be shown from the main looper, so it is posted there from the worker
            // thread.
            new Handler(Looper.getMainLooper()).post(new ToastRunnable(this, getString(R.string.rss_load_failed)));
        }
        ResultReceiver receiver = intent.getParcelableExtra(EXTRA_RECEIVER);
        if (receiver != null)
        {
            // Code 0 with no bundle; the receiver learns only that the run ended, not whether it
            // succeeded.
            receiver.send(0, null);
        }
    }
}

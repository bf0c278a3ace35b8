/*
 * The Twitter timeline screen. Each load goes through TweetLoader, which cancels the task before
 * it, and the task gets lastIdMap and this activity as its callback. When lastIdMap holds an id
 * for the user, only newer statuses are asked for and added at the top. Otherwise the list is
 * replaced. A retry time kept in the activity's preferences decides whether the empty or
 * rate-limit message is shown.
 */
package com.mivorio.dev67301.app69359;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import twitter4j.Paging;

/**
 * The Twitter screen: the timeline of the user in its settings, newest first, refreshed by
 * pulling the list down.
 */
public class Twitter2962 extends Activity implements TweetLoadCallback
{
    /**
     * Preference key under which showRetryTime saves its text and getLastTime reads it.
     */
    private static final String RETRY_TIME = "retry_time";

    /**
     * Holds the current timeline task; onDestroy cancels it.
     */
    final TweetLoader loader = new TweetLoader();
    /** The id of the newest timeline status loaded, per user; the task keeps it. */
    final ConcurrentHashMap lastIdMap = new ConcurrentHashMap();
    /**
     * Backs the adapter, newest tweet at index 0.
     */
    private final ArrayList<TweetItem> tweets = new ArrayList<TweetItem>();
    private String userName;
    private PullToRefreshListView refreshView;
    private TweetAdapter adapter;
    private TextView messageView;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        ScreenSetup.setupScreen(this, R.layout.twitter2962);
        userName = getString(R.string.Twitter2962_username);
        messageView = (TextView) findViewById(R.id.twitter_message);
        refreshView = (PullToRefreshListView) findViewById(R.id.twitter_list);
        refreshView.setOnRefreshListener(new TwitterRefreshCallback(this));
        ListView listView = (ListView) refreshView.getRefreshableView();
        adapter = new TweetAdapter(this, tweets, listView, true);
        listView.setAdapter(adapter);
        // The first load happens on create; lastIdMap is empty then, so the full timeline is asked
        // for.
        loadTweets();
    }

    @Override
    protected void onDestroy()
    {
        // Cancels any running task before the activity goes away.
        loader.cancel();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.reload, menu);
        menu.findItem(R.id.menu_reload).setOnMenuItemClickListener(new ActivityMenuListener(this));
        return true;
    }

    /** Starts over: the whole timeline, replacing the rows when it comes. */
    static void reloadTweets(Twitter2962 twitter)
    {
        // Without a stored id, loadTweets passes null paging, and onTweetsLoaded then clears the
        // rows before adding.
        twitter.lastIdMap.remove(twitter.userName);
        twitter.loadTweets();
    }

    /** Loads the tweets newer than the newest shown, or the whole timeline when none is. */
    void loadTweets()
    {
        Long lastId = (Long) lastIdMap.get(userName);
        // twitter4j's Paging(long) sets since_id, so only statuses newer than lastId come back.
        Paging paging = lastId != null ? new Paging(lastId.longValue()) : null;
        loader.run(new UserTimelineTask(lastIdMap, this, paging, false), userName);
    }

    @Override
    public void onTweetsLoaded(List loaded, HashMap lastIdMapCopy, boolean hasMore, Paging paging)
    {
        // Stops the pull-to-refresh spinner in every case, a failed load included.
        refreshView.onRefreshComplete();
        // A failed load leaves the rows as they were.
        if (loaded == null)
        {
            return;
        }
        // A null paging marks a full load, whose results replace the current rows.
        if (paging == null)
        {
            tweets.clear();
        }
        // Prepending keeps newest first: shown [c, b] with loaded [e, d] gives [e, d, c, b].
        tweets.addAll(0, loaded);
        adapter.notifyDataSetChanged();
        // While a retry time is saved, its message is left alone; otherwise the text says either
        // that there are no tweets or nothing.
        if (getLastTime().equals(""))
        {
            showMessage(tweets.isEmpty() ? getString(R.string.twitter_no_tweets) : "");
        }
    }

    @Override
    public void showRetryTime(String time)
    {
        // commit() writes at once. An empty time clears the saved value, which lets onTweetsLoaded
        // manage the message again.
        getPreferences(Context.MODE_PRIVATE).edit().putString(RETRY_TIME, time).commit();
        showMessage(time.equals("") ? "" : getString(R.string.twitter_rate_limit_retry, time));
    }

    @Override
    public void showRateLimitUntil(Date time)
    {
        // Ends the refresh spinner, since no tweets arrive for this load.
        refreshView.onRefreshComplete();
        showMessage(getString(R.string.twitter_rate_limit_until,
                DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(time)));
    }

    @Override
    public String getLastTime()
    {
        // An empty string when no retry time was ever saved.
        return getPreferences(Context.MODE_PRIVATE).getString(RETRY_TIME, "");
    }

    private void showMessage(String message)
    {
        messageView.setText(message);
        // An empty message hides the view rather than leaving a blank line.
        messageView.setVisibility(message.equals("") ? View.GONE : View.VISIBLE);
    }
}

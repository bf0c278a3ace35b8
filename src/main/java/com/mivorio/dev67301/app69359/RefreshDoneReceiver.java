package com.mivorio.dev67301.app69359;

import android.os.Bundle;
import android.os.ResultReceiver;

/**
 * Ends a list's refresh state, on the list's own thread, when RssService is done with the feed.
 */
final class RefreshDoneReceiver extends ResultReceiver implements Runnable
{
    final PullToRefreshListView refreshView;

    RefreshDoneReceiver(PullToRefreshListView refreshView)
    {
        // With a null Handler, onReceiveResult runs on the sending thread, so run() is posted to
        // the view's thread.
        super(null);
        this.refreshView = refreshView;
    }

    @Override
    protected final void onReceiveResult(int resultCode, Bundle resultData)
    {
        refreshView.post(this);
    }

    @Override
    public final void run()
    {
        refreshView.onRefreshComplete();
    }
}

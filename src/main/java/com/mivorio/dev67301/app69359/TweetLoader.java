package com.mivorio.dev67301.app69359;

import android.os.AsyncTask;

/**
 * Runs one timeline task at a time; a new one cancels the one before.
 */
final class TweetLoader
{
    private UserTimelineTask task;

    void run(UserTimelineTask newTask, String userName)
    {
        // A cancelled AsyncTask skips onPostExecute, so only the newest task delivers its tweets.
        cancel();
        task = newTask;
        task.execute((Object[]) new String[] { userName });
    }

    void cancel()
    {
        if (task != null)
        {
            task.cancel(true);
        }
    }

    /** True while a task is queued or running. */
    boolean hasPending()
    {
        return task != null && task.getStatus() != AsyncTask.Status.FINISHED && !task.isCancelled();
    }
}

/*
 * Posted to the loader's Handler after a fresh decode, passing the decoded drawable to the
 * callback. A request with a null callback is still decoded and cached, but nothing is delivered.
 */
package com.mivorio.dev67301.app69359;

import android.graphics.drawable.BitmapDrawable;

final class DeliverResultTask implements Runnable
{
    DeliverResultTask(AssetLoadTask loadTask, AssetLoadRequest request, BitmapDrawable drawable)
    {
        this.loadTask = loadTask;
        this.request = request;
        this.drawable = drawable;
    }

    @Override
    public final void run()
    {
        if (request.callback != null)
        {
            request.callback.onBitmapLoaded(drawable);
        }
    }

    final BitmapDrawable drawable;
    final AssetLoadRequest request;
    final AssetLoadTask loadTask;
}

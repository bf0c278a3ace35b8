package com.mivorio.dev67301.app69359;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * Delivers a bitmap that was cached when the request was taken.
 */
final class CachedDeliverTask implements Runnable
{
    CachedDeliverTask(ImageLoaderThread loaderThread, LoadRequest2 request)
    {
        this.loaderThread = loaderThread;
        this.request = request;
    }

    @Override
    public final void run()
    {
        if (request.callback != null)
        {
            // The bitmap is read again here because the soft reference may have been cleared since
            // the loader checked it.
            Bitmap cached = loaderThread.owner.cache.getBitmap(request.url);
            if (cached != null)
            {
                request.callback.onBitmapLoaded(new BitmapDrawable(cached));
            }
        }
    }

    final LoadRequest2 request;
    final ImageLoaderThread loaderThread;
}

/*
 * Posted to the loader's Handler to give an already cached bitmap to the request's callback. The
 * cache is read again when this runs, so if it returns null by then, the callback is not called.
 */
package com.mivorio.dev67301.app69359;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

final class CachedDeliverTask implements Runnable
{
    CachedDeliverTask(AssetLoadTask loadTask, AssetLoadRequest request)
    {
        this.loadTask = loadTask;
        this.request = request;
    }

    @Override
    public final void run()
    {
        if (request.callback != null)
        {
            Bitmap cached = loadTask.owner.cache.getBitmap(request.assetPath);
            if (cached != null)
            {
                request.callback.onBitmapLoaded(new BitmapDrawable(cached));
            }
        }
    }

    final AssetLoadRequest request;
    final AssetLoadTask loadTask;
}

package com.mivorio.dev67301.app69359;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

//asynchronously load images from the assets
public class AssetImageLoader
{
	
    final AssetBitmapCache cache;
    /**
     * Queue of AssetLoadRequest items added on the caller's thread and removed on the loader thread,
     * both under this loader's lock.
     */
    final ArrayList pendingRequests;
    /**
     * A Handler made here is bound to the constructing thread's looper, so results are posted back
     * to that thread.
     */
    final Handler handler = new Handler();
	
    /**
     * Held weakly so queued loads do not keep the context from being collected.
     */
    WeakReference contextRef = null;
	
	private AssetImageLoader(AssetBitmapCache cache, Context context) {
	    this.cache = cache;
        pendingRequests = new ArrayList();

        this.contextRef = new WeakReference(context);
	}

	public static AssetImageLoader create(Context context) {
		// Each loader gets its own cache, so separate loaders never share bitmaps.
		return new AssetImageLoader(new MemoryBitmapCache(), context);
	}
	
    /**
     * Returns the cached drawable at once; otherwise it queues the request and returns null, and
     * the callback gets the result later.
     */
    public final synchronized BitmapDrawable loadBitmap(String assetPath, ImageCallback callback)
    {
    	// if it's in the cache, return the cached version
        if (cache.containsKey(assetPath))
        {
        	Bitmap bitmap = cache.getBitmap(assetPath);
            // The key can remain after its soft reference is cleared, so a null bitmap falls
            // through to a reload.
            if (bitmap != null)
            {
                return new BitmapDrawable(bitmap);
            }
        }

        // now we know for sure that we have to load the resource
        AssetLoadRequest req = new AssetLoadRequest(this);
        req.assetPath = assetPath;
        req.callback = callback;
        pendingRequests.add(req);
        
        // and finally start the thread because it doesn't run yet
        if (loaderThread.getState() == Thread.State.NEW)
        {
            loaderThread.start();
        }
        // and if it has found the queue empty, so it ends or is dead, then restart
        else if (!loaderRunnable.draining)
        {
            loaderThread = new Thread(loaderRunnable);
            loaderThread.start();
        }
        // Set under this lock before returning, so later calls start no extra thread until the
        // runner, under the same lock, finds the queue empty and clears it.
        loaderRunnable.draining = true;

        return null;
    }

    /**
     * The runnable is shared, so a new thread keeps draining the same queue.
     */
    private final AssetLoadTask loaderRunnable = new AssetLoadTask(this);
    private Thread loaderThread = new Thread(loaderRunnable);
}

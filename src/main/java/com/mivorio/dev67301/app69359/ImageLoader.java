/*
 * Loads bitmaps by URL on one background thread and returns cached ones at once. loadDrawable
 * answers from the cache when it can; otherwise it queues a LoadRequest in pendingRequests and
 * starts the worker running LoadTask, which drains the queue and posts results through handler.
 * The handler binds to the looper of the thread that builds the loader, so construction must
 * happen on a thread with a looper, and callbacks run there.
 */
package com.mivorio.dev67301.app69359;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import java.util.ArrayList;

public class ImageLoader {
    private static final String className = ImageLoader.class.getName();
    
    final Handler handler = new Handler();
    private final LoadTask loadTask = new LoadTask(this);
    private Thread loaderThread = new Thread(loadTask);
    
    final BitmapCache cache;
    final ArrayList pendingRequests;
    
    private ImageLoader(BitmapCache cache) {
        this.cache = cache;
        pendingRequests = new ArrayList();
    }
    
    public static ImageLoader create() {
        return new ImageLoader(new SoftBitmapCache());
    }
    
    public final Drawable loadDrawable(String url, DrawableCallback cb) {
        if(cache.containsBitmap(url)) {
            Bitmap bitmap = cache.getBitmap(url);
            
            if(bitmap != null) {
                return new BitmapDrawable(bitmap);
            }
        }
        
        LoadRequest req = new LoadRequest(this);
        req.url = url;
        req.callback = cb;
        
        pendingRequests.add(req);
        
        // A Thread can be started only once, so a finished worker is replaced by a new one; while
        // the worker is still running, the request simply joins the queue it is draining.
        if(loaderThread.getState() == Thread.State.NEW) {
            loaderThread.start();
        } else if (loaderThread.getState() == Thread.State.TERMINATED) {
            loaderThread = new Thread(loadTask);
            
            loaderThread.start();
        }
        
        // Null means the result will arrive later through cb.
        return null;
    }
}

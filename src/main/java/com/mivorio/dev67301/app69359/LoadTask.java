/*
 * Worker body for ImageLoader's thread. It takes requests from the front of pendingRequests until
 * the list is empty, serves each one from the cache or loads it through BitmapLoader, and posts
 * delivery to the loader's handler.
 */
package com.mivorio.dev67301.app69359;

import android.graphics.Bitmap;

final class LoadTask implements Runnable {
    final ImageLoader loader;
    
    LoadTask(ImageLoader loader) {
        this.loader = loader;
    }
    
    @Override
    public final void run() {
        synchronized(this) {
            while(loader.pendingRequests.size() > 0) {
                LoadRequest req = (LoadRequest)loader.pendingRequests.remove(0);
                
                if(loader.cache.containsBitmap(req.url) && loader.cache.getBitmap(req.url) != null) {
                    loader.handler.post(new DeliverCachedRunnable(this, req));
                } else {
                    Bitmap bitmap = BitmapLoader.load(req.url);
                    
                    // A failed load posts nothing, so that request's callback is never called.
                    if(bitmap != null) {
                        // The bitmap is cached before posting, so a later loadDrawable for the
                        // same URL returns at once.
                        loader.cache.putBitmap(req.url, bitmap);
                        loader.handler.post(new DeliverDrawableRunnable(this, req, bitmap));
                    }
                }
            }
        }
    }
}

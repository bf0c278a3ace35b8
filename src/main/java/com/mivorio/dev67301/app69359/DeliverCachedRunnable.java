/*
 * Posted by LoadTask to the loader's handler, so a bitmap already in the cache reaches the
 * request's callback as a BitmapDrawable on the handler's thread.
 */
package com.mivorio.dev67301.app69359;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

final class DeliverCachedRunnable implements Runnable {
    final LoadRequest request;
    final LoadTask loadTask;
    
    DeliverCachedRunnable(LoadTask loadTask, LoadRequest request) {
        this.loadTask = loadTask;
        this.request = request;
    }
    
    @Override
    public final void run() {
        if(request.callback != null) {
            // The bitmap is read again when this runs, not when it was posted; if the cache no
            // longer yields it, nothing is delivered.
            Bitmap cacheBitmap = loadTask.loader.cache.getBitmap(request.url);
            
            if(cacheBitmap != null) {
                request.callback.onDrawableLoaded(new BitmapDrawable(cacheBitmap));
            }
        }
    }
}

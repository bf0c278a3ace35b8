/*
 * Carries a freshly loaded bitmap from LoadTask's worker thread to the handler's thread, wrapping
 * it in a BitmapDrawable for the request's callback.
 */
package com.mivorio.dev67301.app69359;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

final class DeliverDrawableRunnable implements Runnable {
    final LoadRequest request;
    final Bitmap bitmap;
    final LoadTask loadTask;
    
    DeliverDrawableRunnable(LoadTask loadTask, LoadRequest request, Bitmap bitmap) {
        this.loadTask = loadTask;
        this.request = request;
        this.bitmap = bitmap;
    }
    
    @Override
    public final void run() {
        // A request without a callback is dropped here; LoadTask has already cached the bitmap.
        if(request.callback != null) {
            request.callback.onDrawableLoaded(new BitmapDrawable(this.bitmap));
        }
    }
}

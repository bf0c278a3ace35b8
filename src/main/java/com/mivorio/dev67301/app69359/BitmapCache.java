/*
 * Keyed bitmap store used by ImageLoader and LoadTask to skip repeat loads.
 */
package com.mivorio.dev67301.app69359;

import android.graphics.Bitmap;

public interface BitmapCache {
    Bitmap getBitmap(String key);
    void putBitmap(String key, Bitmap bitmap);
    boolean containsBitmap(String key);
}

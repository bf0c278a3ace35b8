package com.mivorio.dev67301.app69359;

import android.graphics.Bitmap;

/**
 * Bitmap cache keyed by asset path.
 */
public interface BitmapCache2
{
        boolean containsKey(String resId);
        Bitmap getBitmap(String resId);
        void putBitmap(String resId, Bitmap bitmap);
}

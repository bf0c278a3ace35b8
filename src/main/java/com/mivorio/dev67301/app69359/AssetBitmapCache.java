/*
 * Keys decoded bitmaps by asset path, so a loader can check, fetch and store them.
 */
package com.mivorio.dev67301.app69359;

import android.graphics.Bitmap;

public interface AssetBitmapCache
{
        boolean containsKey(String assetPath);
        Bitmap getBitmap(String assetPath);
        void putBitmap(String assetPath, Bitmap bitmap);
}

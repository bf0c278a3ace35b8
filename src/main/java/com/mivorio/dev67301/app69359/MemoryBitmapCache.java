package com.mivorio.dev67301.app69359;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.HashMap;

/**
 * Values are soft references, so containsKey can be true while getBitmap returns null.
 */
public final class MemoryBitmapCache implements BitmapCache2
{
    private final HashMap cacheMap = new HashMap();

    @Override
    public final synchronized boolean containsKey(String resId)
    {
        return cacheMap.containsKey(resId);
    }

    @Override
    public final synchronized Bitmap getBitmap(String resId)
    {
        // Throws NullPointerException if the key is absent, so callers check containsKey first.
        Bitmap bitmap = (Bitmap) ((SoftReference) cacheMap.get(resId)).get();
        return bitmap;
    }

    @Override
    public final synchronized void putBitmap(String resId, Bitmap bitmap)
    {
        cacheMap.put(resId, new SoftReference(bitmap));
    }
}

/*
 * In-memory bitmap cache keyed by asset path, with every method synchronized. Bitmaps are held
 * through SoftReferences, so the garbage collector may clear one while its key stays in the map.
 * As a result, containsKey returning true does not guarantee that a bitmap is available.
 */
package com.mivorio.dev67301.app69359;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.HashMap;

public final class MemoryBitmapCache implements AssetBitmapCache
{
    private final HashMap cacheMap = new HashMap();

    @Override
    public final synchronized boolean containsKey(String assetPath)
    {
        return cacheMap.containsKey(assetPath);
    }

    @Override
    public final synchronized Bitmap getBitmap(String assetPath)
    {
        // Call only for a key that containsKey reports as present. A present key whose reference
        // was cleared returns null.
        Bitmap bitmap = (Bitmap) ((SoftReference) cacheMap.get(assetPath)).get();
        return bitmap;
    }

    @Override
    public final synchronized void putBitmap(String assetPath, Bitmap bitmap)
    {
        cacheMap.put(assetPath, new SoftReference(bitmap));
    }
}

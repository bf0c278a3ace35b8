/*
 * BitmapCache that holds each bitmap through a SoftReference keyed by string, so memory pressure
 * can free bitmaps while their keys remain.
 */
package com.mivorio.dev67301.app69359;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.HashMap;

public final class SoftBitmapCache implements BitmapCache {
    private final HashMap bitmaps;
    
    public SoftBitmapCache() {
        bitmaps = new HashMap();
    }
    
    @Override
    public final Bitmap getBitmap(String key) {
        SoftReference ref = (SoftReference)bitmaps.get(key);
        
        // Null once the bitmap has been collected.
        return (Bitmap)ref.get();
    }
    
    @Override
    public final boolean containsBitmap(String key) {
        // Stays true after the bitmap has been collected, which is why callers also check
        // getBitmap for null.
        return bitmaps.containsKey(key);
    }
    
    @Override
    public final void putBitmap(String key, Bitmap bitmap) {
        bitmaps.put(key, new SoftReference(bitmap));
    }
}

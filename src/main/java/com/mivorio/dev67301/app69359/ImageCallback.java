/*
 * Called through the loader's Handler with each asset image that is loaded asynchronously.
 */
package com.mivorio.dev67301.app69359;

import android.graphics.drawable.BitmapDrawable;

public interface ImageCallback
{
    public void onBitmapLoaded(BitmapDrawable bitmap);
}

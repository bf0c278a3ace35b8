/*
 * Receives the drawable once an ImageLoader request finishes loading.
 */
package com.mivorio.dev67301.app69359;

import android.graphics.drawable.Drawable;

public interface DrawableCallback {
    void onDrawableLoaded(Drawable drawable);
}

/*
 * DrawableCallback counterpart of ImageViewCallback: it applies the drawable to a softly held
 * ImageView when the view's tag matches the key, ignoring case, or when the view has no tag.
 */
package com.mivorio.dev67301.app69359;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

public final class ImageViewDrawableCallback implements DrawableCallback {
    private final SoftReference imageRef;
    private final String key;
    
    public ImageViewDrawableCallback(ImageView view, String key) {
        imageRef = new SoftReference(view);
        this.key = key;
    }
    
    @Override
    public final void onDrawableLoaded(Drawable drawable) {
        ImageView imageView = (ImageView)imageRef.get();
        
        if(imageView != null) {
            // The cast requires the tag to be null or a String; any other tag type throws
            // ClassCastException.
            String tag = (String)imageView.getTag();
            
            if(tag != null ? tag.equalsIgnoreCase(key) : true) {
                imageView.setImageDrawable(drawable);
                imageView.setTag(null);
            }
        }
    }
}

/*
 * Sets a loaded bitmap onto an ImageView only while the view's String tag still matches the key,
 * ignoring case, so a recycled view does not show an image requested for an earlier item.
 */
package com.mivorio.dev67301.app69359;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

public final class ImageViewCallback implements ImageCallback {
    private final SoftReference imageRef;
    private final String key;
    
    public ImageViewCallback(ImageView view, String key) {
        // Held softly so that a pending load does not keep the view alive.
        imageRef = new SoftReference(view);
        this.key = key;
    }
    
    @Override
    public final void onBitmapLoaded(BitmapDrawable drawable) {
    	ImageView imageView = (ImageView)imageRef.get();
        
        if(imageView != null) {
            Object tag = imageView.getTag();
            
            if(tag != null && (tag instanceof String)) {
                String tagKey = (String)tag;
                
                if(tagKey != null ? tagKey.equalsIgnoreCase(key) : true) {
                    imageView.setImageDrawable(drawable);
                    // Clearing the tag marks this view's load as done, so any later callback for
                    // it is ignored.
                    imageView.setTag(null);
                }
            }
        }
    }
}

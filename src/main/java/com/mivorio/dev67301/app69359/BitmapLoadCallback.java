/*
 * Delivers a loaded bitmap to a PhotoPagerImageView only while the view is still reachable and its
 * String tag matches the expected tag, ignoring case. After a match, the bitmap is set and the tag
 * is cleared to null, so any later callback for the same view finds no String tag and does
 * nothing.
 */
package com.mivorio.dev67301.app69359;

import android.graphics.drawable.BitmapDrawable;

import java.lang.ref.SoftReference;

public final class BitmapLoadCallback implements ImageCallback {
    private final String expectedTag;
    /**
     * A soft reference, so the callback does not keep the view reachable; once it is cleared,
     * onBitmapLoaded returns at once.
     */
    private final SoftReference viewRef;

    public BitmapLoadCallback(final PhotoPagerImageView view, final String expectedTag) {
        super();
        this.viewRef = new SoftReference(view);
        this.expectedTag = expectedTag;
    }

    @Override
    public final void onBitmapLoaded(final BitmapDrawable drawable) {
        final PhotoPagerImageView view = (PhotoPagerImageView) this.viewRef.get();
        if (view == null) {
            return;
        }
        final Object obj = view.getTag();
        if (obj != null && obj instanceof String) {
            final String tag = (String) obj;
            if (tag == null || tag.equalsIgnoreCase(this.expectedTag)) {
                view.setBitmap(drawable.getBitmap());
                view.setTag(null);
            }
        }
    }
}

package com.mivorio.dev67301.app69359;

import android.widget.ImageView;

import java.lang.ref.WeakReference;

/**
 * Forwards zoom locks and page turns to a PhotoViewPager for the current image view. Every
 * call does nothing without a pager.
 */
public final class PhotoPagerController {
    private PhotoViewPager pager;
    /**
     * The view is held weakly. Once it has been collected, lockZoom and unlockZoom do nothing.
     */
    private WeakReference viewRef;
    
    public PhotoPagerController(final PhotoViewPager pager) {
        super();
        this.pager = pager;
        // Starts with a reference to null, so zoom calls do nothing until setView is given a view.
        this.setView(null);
    }

    public final void setView(final ImageView view) {
        viewRef = new WeakReference(view);
    }

    private ImageView getView() {
        ImageView v = null;
        if (viewRef != null) {
            v = (ImageView) viewRef.get();
        }
        return v;
    }

    public final void lockZoom() {
        final ImageView v = this.getView();
        if (v != null && this.pager != null) {
            this.pager.setZoomLocked(v, true);
        }
    }

    public final void unlockZoom() {
        final ImageView v = this.getView();
        if (v != null && this.pager != null) {
            this.pager.setZoomLocked(v, false);
        }
    }

    public final void pageToPrevious() {
        if (this.pager != null) {
            this.pager.toPrevious();
        }
    }

    public final void pageToNext() {
        if (this.pager != null) {
            this.pager.toNext();
        }
    }
    
    /**
     * Returns false when there is no pager.
     */
    public final boolean isPagerDragging() {
        if (this.pager != null) {
            return this.pager.isFakeDragging();
        }
        return false;
    }
}

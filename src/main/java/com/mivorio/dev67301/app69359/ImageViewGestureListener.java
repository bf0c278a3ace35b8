/*
 * Turns gestures detected on an ImageViewTouch into view actions. A single tap becomes a click, a
 * double tap animates a zoom to a computed scale, a one-finger scroll pans, a fling passes on a
 * third of its velocity, and a long press becomes a long click. Scroll and fling are ignored while
 * the view's scale detector is mid-gesture or more than one pointer is down, so a pinch never also
 * pans. The listener writes the view's currentScaleFactor and reads its userScaled flag, and the
 * pinch handler uses the same state.
 */
package com.mivorio.dev67301.app69359;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class ImageViewGestureListener extends GestureDetector.SimpleOnGestureListener {
    final ImageViewTouch imageView;

    ImageViewGestureListener(final ImageViewTouch view) {
        this.imageView = view;
    }

    @Override
    public final boolean onSingleTapConfirmed(final MotionEvent event) {
        return this.imageView.performClick() || super.onSingleTapConfirmed(event);
    }

    @Override
    public final boolean onDoubleTap(final MotionEvent event) {
        final float currentScale = this.imageView.getScale();
        final float newScale = this.imageView.computeDoubleTapScale(currentScale, this.imageView.getMaxZoom());
        // Clamped to the range 0.9 to max zoom. With a max of 3, a computed 4.2 becomes 3 and 0.5
        // becomes 0.9. The stored factor is the value that later pinches multiply.
        this.imageView.currentScaleFactor = Math.min(this.imageView.getMaxZoom(), Math.max(newScale, 0.9f));
        this.imageView.zoomAnimated(this.imageView.currentScaleFactor, event.getX(), event.getY(), 200.0f);
        this.imageView.invalidate();
        return super.onDoubleTap(event);
    }

    @Override
    public final boolean onScroll(final MotionEvent event, final MotionEvent event2, final float distanceX, final float distanceY) {
        // Either event can be null, and then nothing is panned.
        if (event == null || event2 == null) {
            return false;
        }
        if (event.getPointerCount() > 1 || event2.getPointerCount() > 1) {
            return false;
        }
        if (this.imageView.scaleDetector.isInProgress()) {
            return false;
        }
        // At a scale of exactly 1 the image is not panned; any other scale allows a pan.
        if (this.imageView.getScale() == 1.0f) {
            return false;
        }
        // The distances are negated before scrollBy, so the content follows the finger.
        this.imageView.scrollBy(-distanceX, -distanceY);
        this.imageView.invalidate();
        return super.onScroll(event, event2, distanceX, distanceY);
    }

    @Override
    public final boolean onFling(final MotionEvent event, final MotionEvent event2, final float velocityX, final float velocityY) {
        // As in onScroll, a null first event flings nothing.
        if (event == null || event.getPointerCount() > 1 || event2.getPointerCount() > 1) {
            return false;
        }
        if (this.imageView.scaleDetector.isInProgress()) {
            return false;
        }
        // Velocity is cut to a third, so 1500 px/s becomes 500.
        this.imageView.fling(velocityX / 3.0f, velocityY / 3.0f);
        this.imageView.invalidate();
        return super.onFling(event, event2, velocityX, velocityY);
    }

    @Override
    public final void onLongPress(final MotionEvent event) {
        super.onLongPress(event);
        // The long click fires only if no pinch has set userScaled on this view.
        if (!this.imageView.userScaled) {
            this.imageView.performLongClick();
            this.imageView.onLongPressPerformed();
        }
    }
}

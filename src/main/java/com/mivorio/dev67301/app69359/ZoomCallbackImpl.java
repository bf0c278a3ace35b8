/*
 * Applies pinch gestures to an ImageViewTouch. It multiplies the stored scale factor by the
 * gesture's scale, clamps the result to 0.9 through max zoom and zooms about the touch point.
 */
package com.mivorio.dev67301.app69359;

final class ZoomCallbackImpl implements ScaleListener {
    final ImageViewTouch imageView;

    ZoomCallbackImpl(final ImageViewTouch view) {
        super();
        this.imageView = view;
    }

    @Override
    public final boolean onScaleGesture(final float gestureScale, final float touchX, final float touchY) {
        // Setting userScaled keeps the gesture listener's long press from firing a long click.
        this.imageView.userScaled = true;
        final float proposedScale = this.imageView.currentScaleFactor * gestureScale;
        // A factor of 2 and a gesture scale of 1.5 propose 3, which is then held to max zoom.
        final float clampedScale = Math.min(this.imageView.getMaxZoom(), Math.max(proposedScale, 0.9f));
        this.imageView.zoomTo(clampedScale, touchX, touchY);
        this.imageView.currentScaleFactor = Math.min(this.imageView.getMaxZoom(), Math.max(clampedScale, 0.9f));
        this.imageView.doubleTapDirection = 1;
        this.imageView.invalidate();
        return true;
    }
}

/*
 * Animates a zoom on an ImageViewTouchBase. Each frame zooms about a fixed center point, and the
 * runnable reposts itself on the view's handler until durationMs has elapsed.
 */
package com.mivorio.dev67301.app69359;

final class ZoomAnimationRunnable implements Runnable {
    final float zoomDelta;
    final ImageViewTouchBase view;
    final float durationMs;
    final long startTime;
    final float startZoom;
    final float centerX;
    final float centerY;

    ZoomAnimationRunnable(final ImageViewTouchBase view, final float durationMs, final long startTime, final float startZoom, final float zoomDelta, final float centerX, final float centerY) {
        super();
        this.view = view;
        this.durationMs = durationMs;
        this.startTime = startTime;
        this.startZoom = startZoom;
        this.zoomDelta = zoomDelta;
        this.centerX = centerX;
        this.centerY = centerY;
    }

    @Override
    public final void run() {
        final long now = System.currentTimeMillis();
        final float currentMs = Math.min(this.durationMs, now - this.startTime);
        // The zoom is linear in time, because zoomDelta is a change per millisecond. From 1.0 with
        // a delta of 0.01 over 200 ms, the zoom ends at 3.0, and capping the elapsed time makes
        // the last frame land exactly there.
        final float newZoom = this.startZoom + this.zoomDelta * currentMs;
        this.view.zoomTo(newZoom, this.centerX, this.centerY);
        if (currentMs < this.durationMs) {
            this.view.handler.post(this);
        }
    }
}

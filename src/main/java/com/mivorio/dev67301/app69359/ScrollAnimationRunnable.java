package com.mivorio.dev67301.app69359;

import android.graphics.RectF;

/**
 * Pans by the target offset over 500 ms with an ease-out cubic curve. It reposts itself on the
 * view's handler until the time is up.
 */
final class ScrollAnimationRunnable implements Runnable {
    final float targetX;
    final long startTime;
    final float targetY;
    final ImageViewTouchBase view;
    final float duration;
    float currentX;
    float currentY;

    ScrollAnimationRunnable(final ImageViewTouchBase view, final long startTime, final float targetX, final float targetY) {
        super();
        this.currentX = 0.0f;
        this.currentY = 0.0f;
        this.view = view;
        this.duration = 500.0f;
        this.startTime = startTime;
        this.targetX = targetX;
        this.targetY = targetY;
    }

    @Override
    public final void run() {
        final long now = System.currentTimeMillis();
        final float currentMs = Math.min(this.duration, now - this.startTime);
        final float newX = Easing.easeOutCubic(currentMs, this.targetX, this.duration);
        final float newY = Easing.easeOutCubic(currentMs, this.targetY, this.duration);
        // translate takes increments. currentX and currentY hold what has already been applied, so the
        // total pan ends at exactly the target.
        this.view.translate(newX - this.currentX, newY - this.currentY);
        this.currentX = newX;
        this.currentY = newY;
        // The last frame uses exactly the full duration because of the clamp above.
        if (currentMs < this.duration) {
            this.view.handler.post(this);
        } else {
            // After the final frame, any nonzero offset that getCenterOffset reports is applied as one
            // more scroll.
            final RectF v = this.view.getCenterOffset();
            if (v.left != 0.0f || v.top != 0.0f) {
                this.view.scrollBy(v.left, v.top);
            }
        }
    }
}

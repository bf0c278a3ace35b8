/*
 * Animates the PullToRefreshBase header scroll from a start value to a target over about 190 ms
 * with accelerate-decelerate easing. It reposts itself every 16 ms through the given handler. The
 * first run only records the start time, and later runs compute and apply the eased value. stop
 * cancels pending posts and prevents further reposting.
 */
package com.mivorio.dev67301.app69359;

import android.os.Handler;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

final class SmoothScrollRunnable implements Runnable {
    private final Interpolator interpolator;
    private final int targetValue;
    private final int startValue;
    private final Handler handler;
    private long startTime;
    private int currentValue;
    private boolean running;
    final PullToRefreshBase base;

    public SmoothScrollRunnable(final PullToRefreshBase base, final Handler handler, final int fromValue, final int toValue) {
        super();
        this.base = base;
        this.running = true;
        this.startTime = -1L;
        // Stays -1 until the first computed frame.
        this.currentValue = -1;
        this.handler = handler;
        this.targetValue = toValue;
        this.startValue = fromValue;
        this.interpolator = new AccelerateDecelerateInterpolator();
    }

    @Override
    public final void run() {
        if (this.startTime == -1L) {
            this.startTime = System.currentTimeMillis();
        } else {
            // Elapsed time is scaled to 0 to 1000 over 190 ms. At 95 ms this gives 500 and an
            // interpolation of 0.5, so a scroll from 0 to -100 is at 0 - round(100 * 0.5) = -50.
            final long elapsed = (System.currentTimeMillis() - this.startTime) * 1000L / 190L;
            final long normalized = Math.max(Math.min(elapsed, 1000L), 0L);
            final int delta = this.startValue - this.targetValue;
            final float interpolation = this.interpolator.getInterpolation(normalized / 1000.0f);
            final int offset = Math.round(delta * interpolation);
            this.currentValue = this.startValue - offset;
            this.base.setHeaderScroll(this.currentValue);
        }
        // At 190 ms or more, normalized is 1000 and the interpolation is 1, so currentValue equals
        // the target and reposting ends.
        if (this.running && this.targetValue != this.currentValue) {
            this.handler.postDelayed(this, 16L);
        }
    }

    public final void stop() {
        this.running = false;
        this.handler.removeCallbacks(this);
    }
}

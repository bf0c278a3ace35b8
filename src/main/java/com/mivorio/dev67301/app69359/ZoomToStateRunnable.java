package com.mivorio.dev67301.app69359;

/**
 * Deferred call that applies the bitmap and rotation held by an ImageRotator, with or without
 * animation.
 */
final class ZoomToStateRunnable implements Runnable {
    final ImageRotator state;
    final boolean animate;
    final ImageViewTouchBase view;

    ZoomToStateRunnable(final ImageViewTouchBase view, final ImageRotator state, final boolean animate) {
        super();
        this.view = view;
        this.state = state;
        this.animate = animate;
    }

    @Override
    public final void run() {
        this.view.setBitmap(this.state.getBitmap(), this.state.getRotation(), this.animate);
    }
}

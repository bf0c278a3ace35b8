package com.mivorio.dev67301.app69359;

/**
 * Deferred call that applies the bitmap and rotation held by an ImageRotator, resetting the zoom
 * or keeping it.
 */
final class ZoomToStateRunnable implements Runnable {
    final ImageRotator state;
    final boolean reset;
    final ImageViewTouchBase view;

    ZoomToStateRunnable(final ImageViewTouchBase view, final ImageRotator state, final boolean reset) {
        super();
        this.view = view;
        this.state = state;
        this.reset = reset;
    }

    @Override
    public final void run() {
        this.view.setBitmap(this.state.getBitmap(), this.state.getRotation(), this.reset);
    }
}

/*
 * Implements GestureHandler on top of TwoFingerGestureDetector. Touch events and the in-progress
 * query are forwarded to that detector, and its scale callbacks reach the inherited ScaleListener
 * through a GestureDetectorListener that holds a reference back to this handler.
 */
package com.mivorio.dev67301.app69359;

import android.content.Context;
import android.view.MotionEvent;

final class GestureDetectorHandler extends GestureHandler {
	private TwoFingerGestureDetector gestureDetector;
	
	public GestureDetectorHandler(Context context) {
		this.gestureDetector = new TwoFingerGestureDetector(context, new GestureDetectorListener(this));
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		return this.gestureDetector.onTouchEvent(event);
	}

	@Override
	public final boolean isInProgress() {
		return this.gestureDetector.isInProgress();
	}
}

/*
 * Implements GestureHandler on the platform ScaleGestureDetector, mirroring
 * GestureDetectorHandler. Touch events and the in-progress query go to the detector, and
 * ScaleGestureListener relays each scale step to the inherited listener. Either handler can stand
 * wherever a GestureHandler is expected.
 */
package com.mivorio.dev67301.app69359;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

final class ScaleGestureHandler extends GestureHandler {
	private ScaleGestureDetector scaleDetector;
	
	public ScaleGestureHandler(Context context) {
		this.scaleDetector = new ScaleGestureDetector(context, new ScaleGestureListener(this));
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		return this.scaleDetector.onTouchEvent(event);
	}

	@Override
	public final boolean isInProgress() {
		return this.scaleDetector.isInProgress();
	}
	
	

}

/*
 * Relays each onScale to the owning handler's ScaleListener and passes back its boolean. Returning
 * true tells the platform detector that the step was consumed, so the next factor is measured from
 * this point; returning false lets the change keep accumulating.
 */
package com.mivorio.dev67301.app69359;

import android.view.ScaleGestureDetector;

final class ScaleGestureListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
	final ScaleGestureHandler handler;
	
	ScaleGestureListener(ScaleGestureHandler handler) {
		super();
		this.handler = handler;
	}
	
	@Override
	public final boolean onScale(ScaleGestureDetector detector) {
		return this.handler.listener.onScaleGesture(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
	}
}

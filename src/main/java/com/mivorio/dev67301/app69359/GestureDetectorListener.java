/*
 * Forwards each two-finger scale step, with its factor and focus point, to the owning handler's
 * listener and returns that listener's answer. The handler's listener must be set before scaling
 * starts.
 */
package com.mivorio.dev67301.app69359;

final class GestureDetectorListener extends TwoFingerGestureAdapter {
	final GestureDetectorHandler handler;
	
	GestureDetectorListener(GestureDetectorHandler handler) {
		super();
		this.handler = handler;
	}

	@Override
	public final boolean onScale(TwoFingerGestureDetector detector) {
		return this.handler.listener.onScaleGesture(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
	}
}

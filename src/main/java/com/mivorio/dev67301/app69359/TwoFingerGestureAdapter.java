/*
 * Listener base that accepts every scale step; subclasses override onScale to react to the
 * gesture.
 */
package com.mivorio.dev67301.app69359;

public class TwoFingerGestureAdapter implements TwoFingerGestureListener {
	@Override
	public boolean onScale(TwoFingerGestureDetector detector) {
		return true;
	}
}

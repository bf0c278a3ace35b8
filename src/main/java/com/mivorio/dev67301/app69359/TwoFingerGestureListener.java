/*
 * Called on each two-finger move step; returning true makes that event the detector's new
 * baseline.
 */
package com.mivorio.dev67301.app69359;

public interface TwoFingerGestureListener {
	boolean onScale(TwoFingerGestureDetector detector);
}

/*
 * Receives a scale factor and its focus point, and returns whether the step was consumed.
 */
package com.mivorio.dev67301.app69359;

public interface ScaleListener {
	public boolean onScaleGesture(float factor, float focusX, float focusY);
}

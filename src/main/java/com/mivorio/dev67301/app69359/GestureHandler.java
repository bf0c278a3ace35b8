/*
 * Shared base for both gesture back ends. Subclasses report scale steps to listener, which must be
 * assigned from within the package.
 */
package com.mivorio.dev67301.app69359;

import android.view.MotionEvent;

public abstract class GestureHandler {
	ScaleListener listener;
	
	public abstract boolean onTouchEvent(MotionEvent event);
	public abstract boolean isInProgress();

}

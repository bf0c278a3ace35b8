package com.mivorio.dev67301.app69359;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * An image view that zooms by pinch and double tap, pans by drag and flings.
 */
public class ImageViewTouch extends ImageViewTouchBase {
	/** The scale that pinches multiply; 1 is the fitted size. */
	float currentScaleFactor = 1.0f;
	/** Set once the user has pinched. */
	boolean userScaled = false;
	/** 1 while double taps zoom in, -1 when the next one goes back to 1. */
	int doubleTapDirection = 1;
	final GestureHandler scaleDetector;
	private final GestureDetector gestureDetector;

	public ImageViewTouch(Context context, AttributeSet attrs) {
		super(context, attrs);
		scaleDetector = new ScaleGestureHandler(context);
		scaleDetector.listener = new ZoomCallbackImpl(this);
		gestureDetector = new GestureDetector(context, new ImageViewGestureListener(this));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The scale detector sees every event; the gesture detector is skipped during a pinch so a
		// pinch is not also read as a scroll or tap.
		scaleDetector.onTouchEvent(event);
		if (!scaleDetector.isInProgress()) {
			gestureDetector.onTouchEvent(event);
		}
		// Always consumed, so the later events of a gesture keep arriving.
		return true;
	}

	/**
	 * Each double tap zooms in by doubleTapScale until max zoom is reached; the next one goes back
	 * to 1.
	 */
	float computeDoubleTapScale(float scale, float maxZoom) {
		if (doubleTapDirection == 1) {
			// With doubleTapScale 2 and maxZoom 5, taps from scale 1 give 2, 4, then 5 (capped),
			// and the next returns to 1.
			float next = scale * doubleTapScale;
			if (next >= maxZoom) {
				doubleTapDirection = -1;
				return maxZoom;
			}
			return next;
		}
		doubleTapDirection = 1;
		return 1.0f;
	}

	/** Called after a long press performed the view's long click; nothing more by default. */
	void onLongPressPerformed() {
	}
}

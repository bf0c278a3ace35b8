/*
 * Tracks a two-finger pinch from raw MotionEvents and reports each movement step to a
 * TwoFingerGestureListener. A second pointer going down starts the gesture, unless a pointer lies
 * within edgeSlop of the screen border; in that case the detector waits in trackingPointers until
 * both pointers move inward. While the gesture is in progress, each move recomputes the spans
 * between the two pointers relative to startEvent, and startEvent is replaced only when the
 * listener accepts a step. The span and scale getters compute lazily from those spans after
 * updateSpans marks them stale with -1.
 */
package com.mivorio.dev67301.app69359;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public final class TwoFingerGestureDetector {
	private boolean inProgress;
	private TwoFingerGestureListener listener;
	private float focusX;
	private float focusY;
	private float startSpanX;
	private float startSpanY;
	private float startSpan;
	private float spanX;
	private float spanY;
	private float currentSpan;
	private float scaleFactor;
	private long timeDelta;
	private float pressureSum;
	private float startPressureSum;
	/**
	 * Baseline event that scaling is measured against; it is an obtained copy and must be
	 * recycled.
	 */
	private MotionEvent startEvent;
	private MotionEvent currentEvent;
	private Context context;
	/**
	 * Edge slop from ViewConfiguration, in pixels; a pointer this close to any screen edge is not
	 * trusted.
	 */
	private float edgeSlop;
	/**
	 * Screen width minus edgeSlop; it and maxY are recomputed at each pointer-down.
	 */
	private float maxX;
	private float maxY;
	/**
	 * True while waiting for edge pointers to move inward before the gesture starts.
	 */
	private boolean trackingPointers;
	
	public TwoFingerGestureDetector(Context context, TwoFingerGestureListener listener) {
		ViewConfiguration config = ViewConfiguration.get(context);
		
		this.context = context;
		this.listener = listener;
		
		edgeSlop = config.getScaledEdgeSlop();
	}
	
	public final boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		
		if(inProgress) {
			switch(action) {
				case MotionEvent.ACTION_CANCEL:
					reset();
					break;
				case MotionEvent.ACTION_MOVE:
					updateSpans(event);

					// Scaling is reported only while pressure stays above 67% of the baseline; for
					// example, a baseline of 1.0 and a current reading of 0.6 give 0.6, so the
					// step is skipped and the baseline is kept.
					float factor = pressureSum / startPressureSum;
					boolean p = factor > 0.67f;

					if(p && listener.onScale(this)) {
						// An accepted step becomes the new baseline, so getScaleFactor gives the
						// change since the last accepted step, not since the gesture began.
						startEvent.recycle();
						startEvent = MotionEvent.obtain(event);
					}

					break;
				case MotionEvent.ACTION_POINTER_1_UP:
				case MotionEvent.ACTION_POINTER_2_UP:
					updateSpans(event);

					// Index of the lifting pointer; for ACTION_POINTER_2_UP the index bits give 1,
					// so pointer 0 keeps the focus.
					final int pointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
					final int activePointer = pointerIndex == 0 ? 1 : 0;

					focusX = event.getX(activePointer);
					focusY = event.getY(activePointer);

					// The focus set above survives reset, which clears only the events and flags.
					reset();
					break;
			}
		} else {
			// Only pointer index 0 or 1 going down can start a gesture; a third pointer's down
			// does not match these actions.
			if((action == MotionEvent.ACTION_POINTER_1_DOWN || action == MotionEvent.ACTION_POINTER_2_DOWN) && event.getPointerCount() >= 2) {
				DisplayMetrics displayMet = context.getResources().getDisplayMetrics();
				// Bounds are recomputed from the display metrics at every start.
				maxX = displayMet.widthPixels - edgeSlop;
				maxY = displayMet.heightPixels - edgeSlop;
				
				reset(); // Start fresh
				startEvent = MotionEvent.obtain(event);
				timeDelta = 0;

				updateSpans(event);
				
				// Raw screen coordinates are needed because the edges are screen edges, while getX
				// is relative to the view.
				float sx0 = event.getRawX();
				float sy0 = event.getRawY();
				float sx1 = getPairX(event);
				float sy1 = getPairY(event);
				
				// A pointer inside the edge slop is not trusted until it moves inward
				boolean ps0 = sx0 < edgeSlop || sy0 < edgeSlop || sx0 > maxX || sy0 > maxY;
				boolean ps1 = sx1 < edgeSlop || sy1 < edgeSlop || sx1 > maxX || sy1 > maxY;
				
				if(ps0 && ps1) {
					// Both pointers are at an edge, so there is no usable focus; -1 marks that.
					focusX = -1;
					focusY = -1;
					trackingPointers = true;
				}
				else if(ps0) {
					// Only pointer 0 is at an edge, so pointer 1 becomes the focus.
					focusX = event.getX(1);
					focusY = event.getY(1);
					trackingPointers = true;
				}
				else if(ps1) {
					focusX = event.getX(0);
					focusY = event.getY(0);
					trackingPointers = true;
				} else {
					// Both pointers are inside the bounds, so scaling begins with the next move.
					inProgress = true;
				}
			}
			else if(action == MotionEvent.ACTION_MOVE && trackingPointers) {
				// Bounds reused from the down event.
				float mx0 = event.getRawX();
				float my0 = event.getRawY();
				float mx1 = getPairX(event);
				float my1 = getPairY(event);
				
				boolean ps0 = mx0 < edgeSlop || my0 < edgeSlop || mx0 > maxX || my0 > maxY;
				boolean ps1 = mx1 < edgeSlop || my1 < edgeSlop || mx1 > maxX || my1 > maxY;
				
				if(ps0 && ps1) {
					focusX = -1;
					focusY = -1;
				}
				else if(ps0) {
					focusX = event.getX(1);
					focusY = event.getY(1);
				}
				else if(ps1) {
					focusX = event.getX(0);
					focusY = event.getY(0);
				} else {
					// Both pointers have moved inward, so the gesture starts with startEvent still
					// being the original pointer-down event.
					trackingPointers = false;
					inProgress = true;
				}
			}
			else if((action == MotionEvent.ACTION_POINTER_1_UP || action == MotionEvent.ACTION_POINTER_2_UP) && trackingPointers) {
				final int pointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
				final int activePointer = pointerIndex == 0 ? 1 : 0;

				focusX = event.getX(activePointer);
				focusY = event.getY(activePointer);
				// one finger is left, so there is no pair to track
				reset();
			}
			else if(action == MotionEvent.ACTION_CANCEL) {
				// A cancel drops any partial tracking.
				reset();
			}
		}
		
		// Every event is reported as consumed.
		return true;
	}
	
	/**
	 * Pointer 1's raw position, estimated by adding pointer 0's raw-minus-view offset to pointer
	 * 1's view position; for example, raw 300, view 100 and pointer 1 at 250 give 450.
	 */
	private final static float getPairX(MotionEvent event) {
		return event.getRawX() - event.getX() + event.getX(1);
	}
	
	private final static float getPairY(MotionEvent event) {
		return event.getRawY() - event.getY() + event.getY(1);
	}
	
	/**
	 * Must run only while startEvent is set and both events hold at least two pointers, since
	 * index 1 is read from each.
	 */
	private final void updateSpans(MotionEvent event) {
		if (currentEvent != null) {
			currentEvent.recycle();
		}

		currentEvent = MotionEvent.obtain(event);
		// -1 marks the lazy values stale; the getters recompute them on their next call.
		currentSpan = -1;
		startSpan = -1;
		scaleFactor = -1;
		
		MotionEvent prev = startEvent;
		float px0 = prev.getX(0);
		float py0 = prev.getY(0);
		float px1 = prev.getX(1);
		float py1 = prev.getY(1);
		final float cx0 = event.getX(0);
		final float cy0 = event.getY(0);
		final float cx1 = event.getX(1);
		final float cy1 = event.getY(1);
		final float nfx = cx1 - cx0;
		final float nfy = cy1 - cy0;

		startSpanX = px1 - px0;
		startSpanY = py1 - py0;
		spanX = nfx;
		spanY = nfy;
		// The focus is the midpoint; for example, pointers at x 100 and 300 give 100 + 200 × 0.5 =
		// 200.
		focusX = cx0 + (nfx * 0.5f);
		focusY = cy0 + (nfy * 0.5f);
		// Time since the baseline event, not since the previous move.
		timeDelta = event.getEventTime() - prev.getEventTime();
		pressureSum = event.getPressure(0) + event.getPressure(1);
		startPressureSum = prev.getPressure(0) + prev.getPressure(1);
	}

	/**
	 * Recycles both copies so the pooled events are returned; focus and span values are left
	 * unchanged.
	 */
	private final void reset() {
		if (startEvent != null) {
			startEvent.recycle();
			startEvent = null;
		}
		if (currentEvent != null) {
			currentEvent.recycle();
			currentEvent = null;
		}
		
		trackingPointers = false;
		inProgress = false;
	}
	
	public final boolean isInProgress() {
		return inProgress;
	}

	public final float getFocusX() {
		return focusX;
	}

	public final float getFocusY() {
		return focusY;
	}

	public final float getCurrentSpan() {
		// -1 works as the stale marker because a real span, being a square root, is never
		// negative.
		if (currentSpan == -1) {
			currentSpan = (float) Math.sqrt((spanX * spanX) + (spanY * spanY));
		}
		return currentSpan;
	}

	public final float getStartSpan() {
		if (startSpan == -1) {
			startSpan = (float) Math.sqrt((startSpanX * startSpanX) + (startSpanY * startSpanY));
		}
		return startSpan;
	}
	
	public final float getScaleFactor() {
		if (scaleFactor == -1) {
			// For example, a start span of 100 and a current span of 150 give 1.5; a zero start
			// span yields infinity or NaN under float division.
			scaleFactor = getCurrentSpan() / getStartSpan();
		}
		return scaleFactor;
	}
}

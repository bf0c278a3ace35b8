/*
 * A ViewPager whose normal paging is switched off while the current page's image view carries a
 * true zoom-lock tag. While locked, pages turn only through fake drags that toPrevious or toNext
 * begin and that the intercept handler steers from raw finger movement. The controller made in the
 * constructor is attached to the current image view the first time that view is looked up. The
 * view is then cached weakly until resetCurrentView clears it.
 */
package com.mivorio.dev67301.app69359;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

public class PhotoViewPager extends ViewPager {
	private PhotoPagerController controller = null;
	private WeakReference currentViewRef = null;

	private float lastTouchX;
	private int scrollXAtDown;
	private PageDirection direction;

	public PhotoViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);

		controller = new PhotoPagerController(this);
	}

	@Override
	public final void endFakeDrag() {
		super.endFakeDrag();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean result = false;
		if (ev == null) {
			result = super.onInterceptTouchEvent(ev);
		} else if (!isZoomLocked()) {
			if (isFakeDragging()) {
				endFakeDrag();
			}
			// An index error thrown by the superclass's intercept is swallowed, which leaves the
			// result false.
			try {
				result = super.onInterceptTouchEvent(ev);
			} catch (ArrayIndexOutOfBoundsException ignored) {
				// ignored
			}
		} else {
			// While locked, nothing is intercepted and the result stays false; the gesture is only
			// tracked to drive a fake drag that toPrevious or toNext started.
			final int action = ev.getAction();
			final int maskedAction = action & MotionEvent.ACTION_MASK;
			if (maskedAction == MotionEvent.ACTION_DOWN) {
				lastTouchX = ev.getX();
				scrollXAtDown = getScrollX();
			} else if (maskedAction == MotionEvent.ACTION_MOVE) {
				final float x = ev.getX();
				if (isFakeDragging()) {
					// A move against the requested direction calls endFakeDrag() and sets the view's zoom
					// lock again.
					if (direction == PageDirection.TO_PREVIOUS && x < lastTouchX || direction == PageDirection.TO_NEXT && x > lastTouchX) {
						endFakeDrag();
						final PhotoPagerImageView v = getCurrentView();
						setZoomLocked(v, true);

					} else {
						// The offset is measured from the touch down, not from the last move. With
						// scrollXAtDown 1000, a finger moving from 300 to 340 gives newOffsetX
						// 960. If getScrollX is 1000, fakeDragBy(40) brings the scroll to 960.
						float deltaX = x - lastTouchX;
						float newOffsetX = scrollXAtDown;
						newOffsetX -= deltaX;
						float s = getScrollX() - newOffsetX;
						if (isFakeDragging()) {
							fakeDragBy(s);
						}
					}
				}
			} else if (maskedAction == MotionEvent.ACTION_UP) {
				if (isFakeDragging()) {
					endFakeDrag();
				}
			}
		}
		return result;
	}

	/**
	 * The pager handles touches only when unlocked; when locked it returns false and leaves the
	 * events to the children.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean result = false;
		if (!isZoomLocked()) {
			if (isFakeDragging()) {
				endFakeDrag();
			}
			result = super.onTouchEvent(ev);
		}
		return result;
	}

	public final void toPrevious() {
		setDirection(PageDirection.TO_PREVIOUS);
	}

	public final void toNext() {
		setDirection(PageDirection.TO_NEXT);
	}

	/**
	 * The stored direction is what the intercept handler checks to cancel a fake drag that moves
	 * the wrong way.
	 */
	private void setDirection(PageDirection dir) {
		direction = dir;
		beginFakeDrag();
	}

	/**
	 * Looks up the current page through the adapter's instantiateItem and casts it to
	 * PhotoViewerFragment. The view is cached and given the controller only when the fragment
	 * already has one, so a null view is tried again on the next call.
	 */
	private PhotoPagerImageView getCurrentView() {
		if (currentViewRef == null) {
			final PhotoViewerFragment fragment = (PhotoViewerFragment) getAdapter().instantiateItem(this, getCurrentItem());
			final PhotoPagerImageView v = fragment.getPhotoView();
			if (v != null) {
				currentViewRef = new WeakReference(v);
				v.setController(controller);
			}
		}
		return currentViewRef != null ? (PhotoPagerImageView) currentViewRef.get() : null;
	}

	public final void resetCurrentView() {
		currentViewRef = null;
	}

	/**
	 * The lock is kept in the view's pager_tag tag, where isZoomLocked reads it back. Unlocking
	 * also ends any fake drag in progress.
	 */
	public final void setZoomLocked(ImageView v, boolean locked) {
		v.setTag(R.id.pager_tag, locked);
		if (!locked) {
			if (isFakeDragging()) {
				endFakeDrag();
			}
		}
	}

	/**
	 * No current view, or a tag that is not a Boolean, counts as unlocked.
	 */
	private boolean isZoomLocked() {
		final PhotoPagerImageView v = getCurrentView();
		if (v != null) {
			Object tag = v.getTag(R.id.pager_tag);
			if (tag instanceof Boolean) {
				return (Boolean) tag;
			}
			return false;
		}
		return false;
	}
}

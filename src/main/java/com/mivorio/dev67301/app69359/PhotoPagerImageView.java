/*
 * Connects a zoomable image view to a PhotoPagerController that it holds only through a weak
 * reference. The base class's paging hooks (pager-drag check, previous page, next page) are
 * forwarded to the controller while it is still reachable and ignored once it is gone. Each zoom
 * change locks the controller's zoom when the scale is above 1 and unlocks it otherwise.
 */
package com.mivorio.dev67301.app69359;

import android.content.Context;
import android.util.AttributeSet;

import java.lang.ref.WeakReference;

public class PhotoPagerImageView extends ImageViewTouch {
	private WeakReference controllerRef = null;

	public PhotoPagerImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected final boolean isPagerDragging() {
		PhotoPagerController c = getController();
		return c != null ? c.isPagerDragging() : false;
	}

	@Override
	protected final void pageToPrevious() {
		PhotoPagerController c = getController();
		if (c != null) {
			c.pageToPrevious();
		}
	}

	@Override
	protected final void pageToNext() {
		PhotoPagerController c = getController();
		if (c != null) {
			c.pageToNext();
		}
	}

	@Override
	protected final void onZoomChanged(float scale) {
		super.onZoomChanged(scale);
		if (isZoomedIn()) {
			PhotoPagerController c = getController();
			if (c != null) {
				c.lockZoom();
			}
		} else {
			PhotoPagerController c = getController();
			if (c != null) {
				c.unlockZoom();
			}
		}
	}

	/**
	 * Reads the supplementary matrix scale, so 1 means the base fit-to-view scale and anything
	 * above it is a zoom by the user.
	 */
	private boolean isZoomedIn() {
		return getScale() > 1.0;
	}

	/**
	 * Any old reference is dropped first, so passing null just detaches. A new controller is told
	 * about this view and gets the current lock state at once, so a view that is already zoomed
	 * starts out locked.
	 */
	public final void setController(PhotoPagerController controller) {
		controllerRef = null;
		if (controller != null) {
			controllerRef = new WeakReference(controller);
			controller.setView(this);
			if (isZoomedIn()) {
				controller.lockZoom();
			} else {
				controller.unlockZoom();
			}
		}
	}

	private PhotoPagerController getController() {
		return controllerRef != null ? (PhotoPagerController) controllerRef.get() : null;
	}
}

package com.mivorio.dev67301.app69359;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Shows the image through imageMatrix (base fit and centering) followed by suppMatrix (user zoom
 * and pan). getScale reads only suppMatrix, so a scale of 1 means the fitted size.
 */
public class ImageViewTouchBase extends ImageView {
    protected float maxZoom;

	protected Matrix imageMatrix = new Matrix();
	protected Matrix suppMatrix = new Matrix();
	protected Handler handler = new Handler();
	protected Runnable pending = null;

	protected final Matrix displayMatrix = new Matrix();
	protected final float[] matrixValues = new float[9];
	/**
	 * Stays -1 until the first onLayout call sets the real size.
	 */
	protected int viewWidth = -1;
	protected int viewHeight = -1;
	protected final float doubleTapScale = 2.0F;
	protected final ImageRotator rotator = new ImageRotator(null, 0);

	public ImageViewTouchBase(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	protected void init() {
		setScaleType(ImageView.ScaleType.MATRIX);
	}

	@Override
	protected void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		viewWidth = right - left;
		viewHeight = bottom - top;
		// Replays the image set before layout. The field is cleared before running, so a runnable
		// that defers again is kept rather than wiped.
		final Runnable r = pending;
		if (r != null) {
			pending = null;
			r.run();
		}
		// The base fit is recomputed on every layout so it follows size changes. suppMatrix is
		// left alone, so zoom and pan survive.
		if (rotator.getBitmap() != null) {
			configureMatrix(rotator, imageMatrix);
			setImageMatrix(getImageViewMatrix());
		}
	}

	public final void setBitmap(final Bitmap bitmap) {
		setImageRotator(new ImageRotator(bitmap, 0), true);
	}

	public final void setBitmap(final Bitmap bitmap, int rotation, final boolean reset) {
		setImageRotator(new ImageRotator(bitmap, rotation), reset);
	}

	public void setImageRotator(final ImageRotator newRotator, final boolean reset) {
		// With no width yet the fit scale would come out as 0, so the call is stored and replayed
		// from onLayout. Only the latest call is kept.
		if (getWidth() <= 0) {
			pending = new ZoomToStateRunnable(this, newRotator, reset);
			return;
		}

		if (newRotator.getBitmap() != null) {
			configureMatrix(newRotator, imageMatrix);
			// The bitmap and rotation end up in the shared rotator field. newRotator itself is
			// only used for the fit.
			setBitmapWithRotation(newRotator.getBitmap(), newRotator.getRotation());
		} else {
			imageMatrix.reset();
			setImageBitmap(null);
		}
		if (reset) {
			suppMatrix.reset();
		}
		setImageMatrix(getImageViewMatrix());
		// Max zoom is the larger image-to-view ratio times 4. Example: a 2000x1000 image in a
		// 500x500 view gives max(4, 2) * 4 = 16. Without a bitmap it is 1.
		maxZoom = rotator.getBitmap() == null ? 1 : Math.max((float) rotator.getRotatedWidth() / viewWidth,
				(float) rotator.getRotatedHeight() / viewHeight) * 4;
	}

	/**
	 * Returns the maximum allowed zoom value
	 * 
	 * @return The max allowed zoom value
	 */
	public final float getMaxZoom() {
		return maxZoom;
	}

	@Override
	public void setImageBitmap(final Bitmap bitmap) {
		setBitmapWithRotation(bitmap, 0);
	}

	private void setBitmapWithRotation(final Bitmap bitmap, int rotation) {
		super.setImageBitmap(bitmap);
		final Drawable d = getDrawable();
		if (d != null) {
			d.setDither(true);
		}
		rotator.setBitmap(bitmap);
		rotator.setRotation(rotation);
	}

	/**
	 * Returns the shared displayMatrix, which every call overwrites. postConcat applies suppMatrix
	 * after the base, in view coordinates.
	 */
	private Matrix getImageViewMatrix() {
		displayMatrix.set(imageMatrix);
		displayMatrix.postConcat(suppMatrix);
		return displayMatrix;
	}

	/**
	 * Setup the base matrix so that the image is centered and scaled properly.
	 */
	private void configureMatrix(final ImageRotator rotator, final Matrix matrix) {
		final float viewWidth = getWidth();
		final float viewHeight = getHeight();
		final float w = rotator.getRotatedWidth();
		final float h = rotator.getRotatedHeight();

		matrix.reset();

		// Fits the image inside the view, but enlarges small images at most 2x. Example: 300x200
		// in 1000x800 gives scale 2, then translate (200, 200).
		final float widthScale = Math.min(viewWidth / w, 2f);
		final float heightScale = Math.min(viewHeight / h, 2f);
		final float scale = Math.min(widthScale, heightScale);

		// Order matters: rotate first, so w and h are the rotated sizes, then scale, then center.
		matrix.postConcat(rotator.getRotationMatrix());
		matrix.postScale(scale, scale);
		matrix.postTranslate((viewWidth - w * scale) / 2F, (viewHeight - h * scale) / 2F);
	}

	private RectF getBitmapRect() {
		if (rotator.getBitmap() == null) {
			return null;
		}
		final Matrix m = getImageViewMatrix();
		// Maps the unrotated bitmap bounds through the full matrix to get on-screen bounds.
		// Returns null without a bitmap.
		RectF rect = new RectF(0, 0, rotator.getBitmap().getWidth(), rotator.getBitmap().getHeight());
		m.mapRect(rect);
		return rect;
	}

	/**
	 * Returns the current scale of the supplementary matrix.
	 */
	public final float getScale() {
		// Index 0 is the x scale. It is valid because suppMatrix only ever receives postScale and
		// postTranslate here.
		suppMatrix.getValues(matrixValues);
		return matrixValues[0];
	}

	/**
	 * Moves the image so that it is centered if it is possible.
	 */
	private void centerIfNeeded() {
		if (rotator.getBitmap() != null) {
			final RectF rect = getCenterOffset();
			if (rect.left != 0 || rect.top != 0) {
				translate(rect.left, rect.top);
			}
		}
	}

	/**
	 * Gets the delta needed to center the image in the viewport.
	 */
	protected final RectF getCenterOffset() {
		if (rotator.getBitmap() == null) {
			return new RectF(0, 0, 0, 0);
		}
		final RectF rect = getBitmapRect();
		float deltaX = 0, deltaY = 0;
		final float height = rect.height();
		final float width = rect.width();
		final int thisHeight = getHeight();
		// On each axis, an image smaller than the view is centered; otherwise any gap at an edge
		// is closed. Example: height 400, top 100, view 800 gives deltaY 100. The result carries
		// dx/dy in left/top.
		if (height < thisHeight) {
			deltaY = (thisHeight - height) / 2 - rect.top;
		} else if (rect.top > 0) {
			deltaY = -rect.top;
		} else if (rect.bottom < thisHeight) {
			deltaY = getHeight() - rect.bottom;
		}
		final int thisWidth = getWidth();
		if (width < thisWidth) {
			deltaX = (thisWidth - width) / 2 - rect.left;
		} else if (rect.left > 0) {
			deltaX = -rect.left;
		} else if (rect.right < thisWidth) {
			deltaX = thisWidth - rect.right;
		}
		return new RectF(deltaX, deltaY, 0, 0);
	}

	void translate(final float deltaX, final float deltaY) {
		suppMatrix.postTranslate(deltaX, deltaY);
		setImageMatrix(getImageViewMatrix());
	}

	/**
	 * Animates a zoom to the specified scale around the center of the view.
	 * 
	 * @param scale
	 * @param durationMS
	 */
	public final void zoomToCenter(final float scale, final float durationMS) {
		zoomAnimated(scale, getWidth() / 2f, getHeight() / 2f, durationMS);
	}

	/**
	 * Zooms to the specified scale, limited to the max zoom.
	 * 
	 * @param scale
	 * @param centerX
	 * @param centerY
	 */
	protected final void zoomTo(float scale, final float centerX, final float centerY) {
		// Only the upper bound is clamped. The step is relative to the current suppMatrix scale.
		if (scale > maxZoom) {
			scale = maxZoom;
		}

		final float oldScale = getScale();
		final float deltaScale = scale / oldScale;

		suppMatrix.postScale(deltaScale, deltaScale, centerX, centerY);
		setImageMatrix(getImageViewMatrix());
		onZoomChanged(getScale());
		// Recentering after the scale keeps the image from drifting past its edges.
		centerIfNeeded();
	}

	protected boolean isPagerDragging() {
		return false;
	}

	protected void pageToPrevious() {
	}

	protected void pageToNext() {
	}

	protected void onZoomChanged(final float scale) {
	}

	protected static void onAnimationFinished() {
	}

	/**
	 * Scroll the image with respect to the image bounds.
	 * 
	 * @param distanceX
	 * @param distanceY
	 */
	public final void scrollBy(final float distanceX, final float distanceY) {
		scrollWithBounds(distanceX, distanceY);
	}

	/**
	 * Scroll the image with respect to the image bounds.
	 * 
	 * @param distanceX
	 * @param distanceY
	 */
	protected final void scrollWithBounds(float distanceX, final float distanceY) {
		// When isPagerDragging() is true, the requested horizontal distance is dropped.
		if (isPagerDragging()) {
			distanceX = 0;
		}
		final RectF rect = getBitmapRect();
		// left/top hold the dx/dy to apply, not a rectangle.
		RectF tryRect = new RectF(distanceX, distanceY, 0, 0);
		SwipeDirection dir = SwipeDirection.NONE;
		if (distanceX < 0) {
			dir = SwipeDirection.RIGHT;
		} else if (distanceX > 0) {
			dir = SwipeDirection.LEFT;
		}
		final float x = getWidth();
		final float y = getHeight();
		final float border = 0;
		// An image that already fits on an axis gets no move on that axis.
		if (rect.top >= 0 && rect.bottom <= y) {
			tryRect.top = 0;
		}
		if (rect.left >= 0 && rect.right <= x) {
			tryRect.left = 0;
		}

		// The clamps stop an edge from moving inward past the view border. The int casts truncate
		// the fractional pixels.
		if (rect.top + tryRect.top >= 0 && rect.bottom > y) {
			tryRect.top = (int) (border - rect.top);
		}
		if (rect.bottom + tryRect.top <= y - border && rect.top < 0) {
			tryRect.top = (int) (y - border - rect.bottom);
		}
		if (rect.left + tryRect.left >= 0 && rect.right > x) {
			tryRect.left = (int) (border - rect.left);
		}
		if (rect.right + tryRect.left <= x - border && rect.left < 0) {
			tryRect.left = (int) (x - border - rect.right);
		}
		translate(tryRect.left, tryRect.top);
		centerIfNeeded();
		// When the horizontal move ends up zero, a rightward swipe (negative distance) calls
		// pageToNext and a leftward one calls pageToPrevious.
		if (tryRect.left == 0 && dir != SwipeDirection.NONE) {
			if (dir == SwipeDirection.RIGHT) {
				pageToNext();
			} else {
				pageToPrevious();
			}
		}
	}

	/**
	 * Posts an animated fling of the image.
	 * 
	 * @param velocityX
	 * @param velocityY
	 */
	protected final void fling(final float velocityX, final float velocityY) {
		final long startTime = System.currentTimeMillis();
		handler.post(new ScrollAnimationRunnable(this, startTime, velocityX, velocityY));
	}

	/**
	 * Posts an animated zoom of the image.
	 * 
	 * @param targetZoom
	 * @param centerX
	 * @param centerY
	 * @param durationMS
	 */
	protected final void zoomAnimated(final float targetZoom, final float centerX, final float centerY, final float durationMS) {
		final long startTime = System.currentTimeMillis();
		// Rate per millisecond. Example: zooming from 1 to 2 over 200 ms gives 0.005.
		final float scale = (targetZoom - getScale()) / durationMS;
		final float oldScale = getScale();
		handler.post(new ZoomAnimationRunnable(this, durationMS, startTime, oldScale, scale, centerX, centerY));
	}

	/**
	 * Recycles the bitmap itself, not just the reference, then clears the view through
	 * setImageRotator, which is deferred if the view has no layout yet.
	 */
	public final void recycle() {
		if (rotator.getBitmap() != null && !rotator.getBitmap().isRecycled()) {
			rotator.getBitmap().recycle();
		}

		setBitmap(null);
	}
}

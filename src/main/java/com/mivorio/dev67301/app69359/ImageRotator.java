/*
 * Keeps a bitmap and angle, derives the size of the rotated image's bounding box, and builds a
 * matrix that rotates about the centre and shifts into that box; setBitmap and setRotation refresh
 * the size that getRotationMatrix reads.
 */
package com.mivorio.dev67301.app69359;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;

/**
 * Like android.graphics.Matrix.postRotate(), but around the center of the
 * bitmap. This performs an arbitrary angle rotation and computes the width
 * and height of the rotated image so that it fits entirely within the bounds.
 */
public final class ImageRotator {
	private Bitmap bitmap;
	private int   rotation;
	private int   originalWidth;
	private int   originalHeight;
	private int   rotatedWidth;
	private int   rotatedHeight;
	
	public ImageRotator(Bitmap bitmap, int rotation) {
		// Only the constructor reduces modulo 360, e.g. 450 becomes 90; setRotation stores the raw
		// angle and getRotation reduces it on read.
		this.rotation = rotation % 360;
		this.setBitmap(bitmap);
	}
	
	public final void setRotation(int rotate) {
		this.rotation = rotate;
		this.computeBounds();
	}

	public final int getRotation() {
		return rotation % 360;
	}

	public final Bitmap getBitmap() {
		return bitmap;
	}
	
	public final void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
		// A null bitmap keeps the previous dimensions and bounds.
		if (this.bitmap != null) {
			originalWidth = bitmap.getWidth();
			originalHeight = bitmap.getHeight();
			computeBounds();
		}
	}
	
	/**
	 * Maps the image rectangle through the rotation and keeps its axis-aligned size, e.g. 100x50
	 * at 90 degrees gives 50x100.
	 */
	private void computeBounds() {
		Matrix matrix = new Matrix();
		matrix.preTranslate(- originalWidth /2, - originalHeight/2);
		matrix.postRotate(rotation);
		matrix.postTranslate(originalWidth / 2, originalWidth / 2);
		RectF rectf = new RectF(0, 0, originalWidth, originalHeight);
		matrix.mapRect(rectf);
		rotatedWidth = (int) rectf.width();
		rotatedHeight = (int) rectf.height();
	}
	
	public final Matrix getRotationMatrix() {
		Matrix matrix = new Matrix();
		if (rotation != 0) {
			matrix.preTranslate(- originalWidth /2, - originalHeight/2);
			matrix.postRotate(rotation);
			matrix.postTranslate(rotatedWidth / 2, rotatedHeight / 2);
		}
		return matrix;
	}

	public final int getRotatedHeight() {
		return rotatedHeight;
	}

	public final int getRotatedWidth() {
		return rotatedWidth;
	}
}

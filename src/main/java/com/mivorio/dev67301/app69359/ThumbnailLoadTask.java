/*
 * Decodes a bitmap from a content URI in the background and caches it in RssEntryAdapter by URI
 * string. It then shows the bitmap, or a default drawable on failure, but only in a view whose tag
 * is still this task.
 */
package com.mivorio.dev67301.app69359;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;

final class ThumbnailLoadTask extends AsyncTask<Uri, Void, Bitmap> {
	
	/**
	 * Held weakly so the task does not keep the view reachable; get may return null by
	 * onPostExecute.
	 */
	private final WeakReference<ImageView> viewRef;
	final RssEntryAdapter adapter;
	private Uri imageUri;
	
	public ThumbnailLoadTask(RssEntryAdapter adapter, ImageView view) {
		this.adapter = adapter;
		viewRef = new WeakReference<ImageView>(view);
	}

	private Bitmap loadBitmap(Uri ... uri) {
		// Only the first URI is used; it is kept as the cache key for onPostExecute.
		imageUri = uri[0];

		InputStream imageIs = null;
		BufferedInputStream bufferedImageIs = null;
		Bitmap bitmap = null;
	    try {
			imageIs = adapter.context.getContentResolver().
		    openInputStream(this.imageUri);
			bufferedImageIs = new BufferedInputStream(imageIs, 4096);
    		bitmap = BitmapFactory.decodeStream(bufferedImageIs);
    		bufferedImageIs.close();
    		imageIs.close();
		} catch (Exception exception) {
		} finally {
			// a failed decode still releases the stream
			try {
				if (imageIs != null) {
					imageIs.close();
				}
			} catch (Exception closeException) {
			}
		}
		return bitmap;
	}
	
	@Override
	protected Bitmap doInBackground(Uri... params) {
		return loadBitmap(params);
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
	    if (bitmap != null) {
        // Add bitmap to cache
        	RssEntryAdapter.cacheBitmap(imageUri.toString(), bitmap);
    	}
		
		if (viewRef != null) {
			ImageView view = viewRef.get();
			ThumbnailLoadTask task = (view != null)? (ThumbnailLoadTask)view.getTag() : null;
			// A view now tagged with another task or with nothing is left alone; the tag is
			// cleared once this task sets the image.
			if (this == task) {
				if (bitmap != null) {
					view.setImageBitmap(bitmap);
				} else {
					view.setImageResource(R.drawable.rss_feed_default);
				}
				view.setTag(null);
			}
		}
	}
}

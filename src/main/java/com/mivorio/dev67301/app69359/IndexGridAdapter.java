/*
 * Feeds a grid with one thumbnail per name in the Gallery2231_photo_index_files string array.
 * getView reuses or inflates an index_grid_entry row, sizes its ImageView to the index's
 * thumbnailSize, and asks an AssetImageLoader for the image under PHOTO_FOLDER. A cached bitmap is
 * shown at once; otherwise an ImageViewCallback fills the view later, guarded by the path stored
 * as the view's tag.
 */
package com.mivorio.dev67301.app69359;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

public final class IndexGridAdapter extends BaseAdapter {
	final Gallery2231_Index index;
	private Context context;
	private AssetImageLoader imageLoader = null;
	
	int indexFilesResId;
	Resources resources;
	String[] fileNames;
	
	private final LayoutInflater inflater;
	
	public IndexGridAdapter(Gallery2231_Index index, Context context) {
		// Cache the LayoutInflater to avoid asking for a new one each time.
		this.index = index;
		indexFilesResId = R.array.Gallery2231_photo_index_files;
		resources = this.index.getResources();
		// Read once here; getCount and getView both index into this array.
		fileNames = resources.getStringArray(indexFilesResId);
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.imageLoader = AssetImageLoader.create(context);
	}
	
	@Override
	public int getCount() {
		return fileNames.length;
	}
	
	@Override
	public Object getItem(int position) {
		// Items are not exposed; the position alone identifies an entry.
		return null;
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = null;
		
		if(position >= 0) {
			// Gets the base view
			v = convertView;

			// If there is no view to reuse, create one.
			if(v == null) {
				ThumbnailHolder holder = null;
				
				if(inflater != null) {
					v = inflater.inflate(R.layout.index_grid_entry, parent, false);
					
					if(v != null) {
						holder = new ThumbnailHolder();
						holder.imageView = (ImageView)v.findViewById(R.id.thumbnail);
				    	holder.imageView.setLayoutParams(new LinearLayout.LayoutParams(index.thumbnailSize, index.thumbnailSize));
						// The holder lives in the row's tag, while the ImageView's own tag carries
						// the pending path.
						v.setTag(holder);
					}
				}
			}
			
			if(v != null) {
				ThumbnailHolder holder = (ThumbnailHolder)v.getTag();
				
				if(holder != null && holder.imageView != null) {
					// Load thumbnail here
					String path = Gallery2231.PHOTO_FOLDER + fileNames[position];
					ImageViewCallback cb = new ImageViewCallback(holder.imageView, path);
					// The tag must be set before loadBitmap, so that a callback still pending for
					// an older path on this recycled view no longer matches and is rejected.
					holder.imageView.setTag(path);
					BitmapDrawable drw = imageLoader.loadBitmap(path, cb);
					
					if(drw != null) {
						holder.imageView.setImageDrawable(drw);
						// The image is already shown, so the tag is cleared and a late callback
						// for this path is ignored.
						holder.imageView.setTag(null);
					}
				}
			}
		}
		
		// Null for a negative position or when inflation fails.
		return v;
	}
}

/*
 * Supplies one PhotoViewerFragment per entry in the Gallery2231_photo_files array, pairing each
 * with the title and caption at the same index. instantiateItem records each fragment the pager
 * creates or restores in fragmentCache, as a weak reference keyed by position, and destroyItem
 * clears that reference. getCachedFragment can therefore reach live pages without keeping them
 * from being garbage-collected.
 */
package com.mivorio.dev67301.app69359;

import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public final class PhotoPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {
	final Gallery2231 gallery;
	private Map fragmentCache = new HashMap();
	
	public PhotoPagerAdapter(Gallery2231 gallery, android.support.v4.app.FragmentManager fm) {
		super(fm);
		this.gallery = gallery;
	}
	
	@Override
	public int getCount() {
		// Re-read on every call, so the count follows the current resources.
		return gallery.getResources().getStringArray(R.array.Gallery2231_photo_files).length;
	}
	
	@Override
	public Fragment getItem(int position) {
		Fragment frag = null;
		Resources r = gallery.getResources();
		
		if(r != null) {
			String[] photos = r.getStringArray(R.array.Gallery2231_photo_files);
			String[] titles = r.getStringArray(R.array.Gallery2231_photo_titles);
			String[] captions = r.getStringArray(R.array.Gallery2231_photo_captions);
			
			if(photos != null && titles != null && captions != null) {
				// Titles and captions must be at least as long as photos, or this indexing throws.
				frag = PhotoViewerFragment.newInstance(Gallery2231.PHOTO_FOLDER + photos[position], titles[position], captions[position], gallery.visible, gallery.imageLoader);
			}
		}
		
		return frag;
	}
	
	public Fragment getCachedFragment(int index) {
		WeakReference frag = (WeakReference)fragmentCache.get(index);
		
		return frag != null ? (Fragment)frag.get() : null;
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		super.destroyItem(container, position, object);
		
		WeakReference frag = (WeakReference)fragmentCache.get(position);
		
		if(frag != null) {
			// The entry stays in the map, but its reference now yields null.
			frag.clear();
		}
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Object obj = super.instantiateItem(container, position);
		
		if(obj != null) {
			PhotoViewerFragment frag = (PhotoViewerFragment)obj;
			WeakReference<PhotoViewerFragment> ref = (WeakReference)fragmentCache.get(position);
			
			if(ref != null) {
				ref.clear();
			}
			
			// Replaces any earlier reference for this position, so the map holds at most one entry
			// per page.
			fragmentCache.put(position, new WeakReference<PhotoViewerFragment>(frag));
		}
		
		return obj;
	}
}

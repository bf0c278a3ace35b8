/*
 * Flips the gallery's caption visibility and applies it to the current page through the gallery,
 * then to every other page whose fragment is still cached, passing false as the second argument.
 */
package com.mivorio.dev67301.app69359;

import android.view.MenuItem;

final class ToggleVisibilityMenuListener implements MenuItem.OnMenuItemClickListener {
	final Gallery2231 gallery;
	
	ToggleVisibilityMenuListener(Gallery2231 gallery) {
		this.gallery = gallery;
	}
	
	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		gallery.visible = ! gallery.visible;
		int pages = gallery.pagerAdapter.getCount();
	    int currItem = gallery.viewPager.getCurrentItem();
	    
	    gallery.setCaptionVisible(currItem, gallery.visible);
	    
	    for(int i = 0; i < pages; i++) {
	    	PhotoViewerFragment photoFrag = (PhotoViewerFragment)gallery.pagerAdapter.getCachedFragment(i);
	    	if(i == currItem) { continue; }
	    	
	    	// A page whose fragment was never created or has been collected returns null and is
	    	// skipped.
	    	if (photoFrag != null) {
	    	    photoFrag.setCaptionVisible(gallery.visible, false);
	    	}
	    }
	    
	    return true;
	}
}

/*
 * Menu action that starts the gallery's share intent for the current pager page.
 */
package com.mivorio.dev67301.app69359;

import android.content.Intent;
import android.view.MenuItem;

final class ShareMenuListener implements MenuItem.OnMenuItemClickListener {
	final Gallery2231 gallery;
	
	ShareMenuListener(Gallery2231 gallery) {
		this.gallery = gallery;
	}
	
	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		// instantiateItem returns the current page's fragment; sharing goes ahead only if one
		// comes back.
		final PhotoViewerFragment frag = (PhotoViewerFragment)gallery.pagerAdapter.instantiateItem(gallery.viewPager, gallery.viewPager.getCurrentItem());
		
		if(frag != null) {
			Intent intent = gallery.getShareIntent(gallery.viewPager.getCurrentItem());
			
			// When the gallery returns no intent, nothing is shared.
			if (intent != null) {
				gallery.startActivity(intent);
			}
		}
		
		return true;
	}
}

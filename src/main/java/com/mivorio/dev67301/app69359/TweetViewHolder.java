/*
 * Caches one tweet row's child views as the row's tag so recycled rows skip findViewById; any view
 * may be null when the layout lacks its id.
 */
package com.mivorio.dev67301.app69359;

import android.widget.ImageView;
import android.widget.TextView;

final class TweetViewHolder {
	TextView nameView = null;
    TextView screenNameView = null;
	TextView textView = null;
	TextView dateView = null;
	ImageView thumbnailView = null;
	int flags = 0;
}

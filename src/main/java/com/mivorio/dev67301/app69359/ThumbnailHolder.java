/*
 * Per-row holder kept in a grid row's tag so the thumbnail view is looked up only once.
 */
package com.mivorio.dev67301.app69359;

import android.widget.ImageView;

final class ThumbnailHolder {
	ImageView imageView = null;
}

package com.mivorio.dev67301.app69359;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Per-row view cache; position records which list row these views currently show.
 */
final class ItemViewHolder {
	TextView titleView = null;
    TextView linkView = null;
    TextView dateView = null;
    ImageView thumbView = null;
    
    int position = 0;
}

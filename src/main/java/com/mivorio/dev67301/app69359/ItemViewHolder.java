package com.mivorio.dev67301.app69359;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Per-row view cache; entryId records which entry these views currently show.
 */
final class ItemViewHolder {
	TextView titleView = null;
    TextView summaryView = null;
    TextView dateView = null;
    ImageView thumbView = null;
    
    int entryId = 0;
}

package com.mivorio.dev67301.app69359;

import android.view.View;

/**
 * Callback for a click on a given view.
 */
public interface ViewClickCallback {
	void onViewClick(View v);
}

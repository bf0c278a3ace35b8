package com.mivorio.dev67301.app69359;

import android.view.View;

/**
 * A list that takes its empty view here, past its own setEmptyView.
 */
public interface EmptyViewSetter {
	void setEmptyViewInternal(View v);
}

/*
 * Fills the pull-to-refresh frame with an InternalListView, created with this view and the layout
 * attributes.
 */
package com.mivorio.dev67301.app69359;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A pull-to-refresh list; its ListView has the id android.R.id.list.
 */
public final class PullToRefreshListView extends PullToRefreshAdapterViewBase
{
    public PullToRefreshListView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    protected final View createRefreshableView(Context context, AttributeSet attrs)
    {
        InternalListView listView = new InternalListView(this, context, attrs);
        // The id is android.R.id.list, so code that looks up that id finds this list.
        listView.setId(android.R.id.list);
        return listView;
    }
}

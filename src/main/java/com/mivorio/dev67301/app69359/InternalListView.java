/*
 * A list view that holds a back-reference to its PullToRefreshListView, so that empty-view
 * requests made on the list are handled by the wrapper rather than by ListView directly.
 */
package com.mivorio.dev67301.app69359;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;
import android.widget.ListView;

/**
 * ListView whose setEmptyView is redirected to the owning PullToRefreshListView.
 * setEmptyViewInternal is the path to ListView's own empty-view handling.
 */
final class InternalListView extends ListView implements EmptyViewSetter {
    final PullToRefreshListView refreshView;

    public InternalListView(final PullToRefreshListView refreshView, final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);
        this.refreshView = refreshView;
    }

    @Override
    public final void setEmptyView(final View view) {
        this.refreshView.setEmptyView(view);
    }

    @Override
    public final void setEmptyViewInternal(final View view) {
        super.setEmptyView(view);
    }

    /**
     * Widens ListView's protected getContextMenuInfo to public, so code outside the list can read
     * the menu info of the pressed item.
     */
    @Override
    public final ContextMenu.ContextMenuInfo getContextMenuInfo() {
        return super.getContextMenuInfo();
    }
}

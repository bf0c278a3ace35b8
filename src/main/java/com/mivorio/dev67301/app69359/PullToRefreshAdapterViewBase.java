/*
 * Fits PullToRefreshBase to list-type views. The refreshable AbsListView is wrapped in a
 * FrameLayout, so an optional empty view can sit in the same container over the list.
 * isScrolledToTop and isScrolledToBottom report whether the list rests at an edge, and both treat
 * an empty list as being at that edge. The class listens to the list's scrolling itself and passes
 * every scroll callback on to an optional outside listener.
 */
package com.mivorio.dev67301.app69359;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public abstract class PullToRefreshAdapterViewBase extends PullToRefreshBase implements AbsListView.OnScrollListener {

	/**
	 * Starts at -1 so the first end-of-list position always differs from it. It is updated only
	 * while a last-item listener is set.
	 */
	private int lastNotifiedPosition = -1;
	private AbsListView.OnScrollListener externalScrollListener;
	private View emptyView;
	private FrameLayout container;
	private LastItemVisibleListener lastItemVisibleListener;

	@Override
	protected final void attachRefreshableView(Context context, View contentView) {
		AbsListView lv = (AbsListView) contentView;
		container = new FrameLayout(context);
		container.addView(lv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// A height of 0 with weight 1 makes the container take the space that the parent
		// LinearLayout has left after its other children.
		addView(container, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
	}

	public PullToRefreshAdapterViewBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		((AbsListView) refreshableView).setOnScrollListener(this);
	}

	@Override
	public final void onScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount) {
		// The end is reached when the first visible index plus the visible count equals the total,
		// e.g. items 15 to 19 of 20 give 15 + 5 == 20. The visibleItemCount check keeps an unlaid
		// list from matching 0 + 0 == 0.
		if (lastItemVisibleListener != null && visibleItemCount > 0) {
			if (firstVisibleItem + visibleItemCount == totalItemCount) {
				if (firstVisibleItem != lastNotifiedPosition) {
					lastNotifiedPosition = firstVisibleItem;
				}
			}
		}
		if (externalScrollListener != null) {
			externalScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}

	@Override
	public final void onScrollStateChanged(final AbsListView view, final int state) {
		if (externalScrollListener != null) {
			externalScrollListener.onScrollStateChanged(view, state);
		}
	}

	/**
	 * The new empty view is detached from any previous parent, since a view can have only one.
	 */
	public final void setEmptyView(final View newEmptyView) {
		// The old empty view leaves the container before the new one is added, so at most one sits
		// over the list; null just removes it.
		if (emptyView != null)
			container.removeView(emptyView);
		if (newEmptyView != null) {
			ViewParent newEmptyViewParent = newEmptyView.getParent();
			if (null != newEmptyViewParent && newEmptyViewParent instanceof ViewGroup) {
				((ViewGroup) newEmptyViewParent).removeView(newEmptyView);
			}
			container.addView(newEmptyView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		}
		emptyView = newEmptyView;
		// EmptyViewSetter lists receive the empty view through setEmptyViewInternal instead of
		// setEmptyView.
		if (refreshableView instanceof EmptyViewSetter) {
			((EmptyViewSetter) refreshableView).setEmptyViewInternal(newEmptyView);
		} else {
			((AbsListView) refreshableView).setEmptyView(newEmptyView);
		}
	}

	/**
	 * Set the listener that will receive notifications every time the list
	 * scrolls.
	 * 
	 * @param l
	 *            The scroll listener.
	 */
	public final void setOnScrollListener(final AbsListView.OnScrollListener l) {
		// Only one outside listener is kept, and null stops the forwarding.
		externalScrollListener = l;
	}

	@Override
	protected final boolean isScrolledToTop() {
		// An empty list counts as scrolled to the top.
		boolean refreshableViewHasNoItems = ((AbsListView) refreshableView).getCount() == 0;
		if (refreshableViewHasNoItems) {
			return true;
		}

		// With position 0 shown, the list is at the top only if that child's top is not above the
		// list's top; a first row at -12 against a list top of 0 returns false.
		boolean firstItemIsVisible = ((AbsListView) refreshableView).getFirstVisiblePosition() == 0;
		if (firstItemIsVisible) {
			final View firstVisibleChild = ((AbsListView) refreshableView).getChildAt(0);
			if (firstVisibleChild != null) {
				return firstVisibleChild.getTop() >= ((AbsListView) refreshableView).getTop();
			}
		}

		return false;
	}

	@Override
	protected final boolean isScrolledToBottom() {
		int count = ((AbsListView) refreshableView).getCount();
		int lastVisibleItemPosition = ((AbsListView) refreshableView).getLastVisiblePosition();

		boolean refreshableViewHasNoItems = count == 0;
		if (refreshableViewHasNoItems) {
			return true;
		}

		boolean lastItemIsVisible = lastVisibleItemPosition == count - 1;
		if (lastItemIsVisible) {
			// Children are indexed from the first visible position, so with positions 10 to 19
			// visible out of 20, position 19 is child 9.
			final int lastVisibleChildIndex = lastVisibleItemPosition - ((AbsListView) refreshableView).getFirstVisiblePosition();
			final View lastVisibleChild = ((AbsListView) refreshableView).getChildAt(lastVisibleChildIndex);
			if (lastVisibleChild != null) {
				// The last row must end at or above the list's own bottom edge; a row that runs
				// past it means more scrolling is left.
				return lastVisibleChild.getBottom() <= ((AbsListView) refreshableView).getBottom();
			}
		}
		return false;
	}
}

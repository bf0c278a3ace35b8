/*
 * Runs the pull-to-refresh gesture and its three states. The constructor measures the header and
 * hides it with a negative top padding, then lets a subclass create and attach the scrolling view.
 * While the view is at its top, a downward drag past the touch slop is taken from the children,
 * and pull() scrolls the header into view at half the finger's distance. Releasing past the header
 * height calls the refresh callback, and any other release slides the header back. While
 * refreshing, all touches are ignored until onRefreshComplete.
 */
package com.mivorio.dev67301.app69359;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * A header above a scrolling view: pulling the view down at its top moves the header in, and
 * releasing it once the header is fully shown starts a refresh.
 */
public abstract class PullToRefreshBase extends LinearLayout
{
    /**
     * The normal state, in which the header is hidden or only partly pulled in.
     */
    private static final int PULL_TO_REFRESH = 0;
    /**
     * Entered once the header has been pulled fully in.
     */
    private static final int RELEASE_TO_REFRESH = 1;
    /**
     * Entered from a release or from prepareForRefresh; onRefreshComplete is the way back to the
     * normal state.
     */
    private static final int REFRESHING = 2;
    /** The header moves half as far as the finger. */
    private static final float FRICTION = 2.0f;

    protected final View refreshableView;
    private final PullToRefreshHeader header;
    /**
     * Measured once in the constructor; both the hiding padding and the release threshold use it.
     */
    private final int headerHeight;
    private final int touchSlop;
    private final Handler handler = new Handler();
    private int state = PULL_TO_REFRESH;
    private boolean isBeingDragged = false;
    private float initialY;
    private float lastY;
    private RefreshCallback refreshCallback;
    private SmoothScrollRunnable scrollRunnable;

    public PullToRefreshBase(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = new PullToRefreshHeader(context, 1, context.getString(R.string.pull_to_refresh_release_label),
                context.getString(R.string.pull_to_refresh_pull_label),
                context.getString(R.string.pull_to_refresh_refreshing_label));
        header.showPullText();
        addView(header, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        header.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        headerHeight = header.getMeasuredHeight();
        // The header sits above the top edge until it is pulled in.
        setPadding(0, -headerHeight, 0, 0);
        refreshableView = createRefreshableView(context, attrs);
        attachRefreshableView(context, refreshableView);
    }

    protected abstract View createRefreshableView(Context context, AttributeSet attrs);

    protected abstract void attachRefreshableView(Context context, View refreshableView);

    protected abstract boolean isScrolledToTop();

    protected abstract boolean isScrolledToBottom();

    public final View getRefreshableView()
    {
        return refreshableView;
    }

    public final void setOnRefreshListener(RefreshCallback callback)
    {
        refreshCallback = callback;
    }

    public final boolean isRefreshing()
    {
        return state == REFRESHING;
    }

    /** Shows the refreshing state without calling back. */
    public final void prepareForRefresh()
    {
        // A refresh started in code shows the same header as one started by pulling, with the
        // whole header scrolled into view.
        state = REFRESHING;
        header.showRefreshing();
        smoothScrollTo(-headerHeight);
    }

    /** Ends a refresh and slides the header away. */
    public final void onRefreshComplete()
    {
        state = PULL_TO_REFRESH;
        // Also clears the drag flag, so a refresh that ends in the middle of a gesture does not
        // keep dragging.
        isBeingDragged = false;
        header.showPullText();
        smoothScrollTo(0);
    }

    final void setHeaderScroll(int y)
    {
        scrollTo(0, y);
    }

    private void smoothScrollTo(int y)
    {
        // A new scroll stops any running one first, so two animations never move the header at
        // once.
        if (scrollRunnable != null)
        {
            scrollRunnable.stop();
        }
        // No animation is posted when the header is already at the target.
        if (getScrollY() != y)
        {
            scrollRunnable = new SmoothScrollRunnable(this, handler, getScrollY(), y);
            handler.post(scrollRunnable);
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event)
    {
        // While refreshing, touches go through to the children.
        if (state == REFRESHING)
        {
            return false;
        }
        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                initialY = lastY = event.getY();
                isBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // lastY stays at the touch-down point until the finger moves down more than the
                // slop. Upward moves and lists that are not at their top are never intercepted.
                if (isScrolledToTop() && event.getY() - lastY > touchSlop)
                {
                    lastY = event.getY();
                    isBeingDragged = true;
                }
                break;
        }
        return isBeingDragged;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event)
    {
        if (state == REFRESHING)
        {
            return false;
        }
        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                onInterceptTouchEvent(event);
                // Keeps receiving the gesture only when the list is at its top, so a later move
                // can start a pull.
                return isScrolledToTop();
            case MotionEvent.ACTION_MOVE:
                // Touches that no child took reach only here, so the drag starts here too.
                if (isBeingDragged || onInterceptTouchEvent(event))
                {
                    lastY = event.getY();
                    pull();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isBeingDragged)
                {
                    isBeingDragged = false;
                    // A release without a refresh callback never refreshes; it just slides the
                    // header away.
                    if (state == RELEASE_TO_REFRESH && refreshCallback != null)
                    {
                        prepareForRefresh();
                        refreshCallback.onRefresh();
                    }
                    else
                    {
                        // A release short of the threshold also resets the state and hides the
                        // header.
                        onRefreshComplete();
                    }
                    return true;
                }
                break;
        }
        return false;
    }

    private void pull()
    {
        // Only downward travel counts, halved by FRICTION. For example, initialY 100 and lastY 250
        // give min(-150, 0) / 2 = -75, which scrolls the header 75 pixels in. An upward drag gives
        // 0.
        int scroll = Math.round(Math.min(initialY - lastY, 0) / FRICTION);
        setHeaderScroll(scroll);
        // With headerHeight 60, a scroll of -75 means 75 > 60, so the state becomes
        // RELEASE_TO_REFRESH. Dragging back to 60 or less returns it to PULL_TO_REFRESH.
        if (state == PULL_TO_REFRESH && -scroll > headerHeight)
        {
            state = RELEASE_TO_REFRESH;
            header.rotateToRelease();
        }
        else if (state == RELEASE_TO_REFRESH && -scroll <= headerHeight)
        {
            state = PULL_TO_REFRESH;
            header.rotateBack();
        }
    }
}

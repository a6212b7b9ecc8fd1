/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), not served here: wraps its first
 * child (the content). Pulling down at the content's top moves the content and the header down
 * (SpinnerStyle.Translate); released past the header height it refreshes. Dragging up at the
 * content's end loads more (no footer view). autoLoadMore starts loading more from code; the
 * finish calls end them. The header is told every state change.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    /**
     * The header receives an empty kernel, unlike the library's RefreshKernel, through which a
     * header can move the spinner or change the layout's state.
     */
    private final RefreshKernel kernel = new RefreshKernel() { };
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int touchSlop;
    private final int headerHeight = DensityUtil.dp2px(60);
    private final int maxDragHeight = headerHeight * 5 / 2;
    private RefreshHeader header;
    private View content;
    private OnRefreshLoadMoreListener listener;
    private RefreshState state = RefreshState.None;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean noMoreData;
    private boolean dragging;
    private float downY;
    private int spinner;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            content = getChildAt(0);
        }
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setRefreshHeader(@NonNull RefreshHeader header) {
        if (this.header != null) {
            removeView(this.header.getView());
        }
        this.header = header;
        addView(header.getView(), 0, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight));
        header.onInitialized(kernel, headerHeight, maxDragHeight);
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public boolean autoLoadMore() {
        if (state != RefreshState.None || !enableLoadMore || noMoreData) {
            return false;
        }
        setState(RefreshState.Loading);
        if (listener != null) {
            listener.onLoadMore(this);
        }
        return true;
    }

    private void startRefresh() {
        // The content and header jump straight to the header height, whereas the library animates
        // them there before reporting Refreshing.
        moveSpinner(headerHeight, false);
        if (header != null) {
            header.onReleased(this, headerHeight, maxDragHeight);
        }
        setState(RefreshState.Refreshing);
        if (header != null) {
            header.onStartAnimator(this, headerHeight, maxDragHeight);
        }
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    /** Shows the finished header for as long as it asks, then closes it. */
    @Override
    public RefreshLayout finishRefresh() {
        if (state == RefreshState.Refreshing) {
            setState(RefreshState.RefreshFinish);
            int delay = header != null ? header.onFinish(this, true) : 0;
            handler.postDelayed(() -> {
                if (state == RefreshState.RefreshFinish) {
                    // The header closes at once when the delay ends, whereas the library animates
                    // the spinner back to rest.
                    moveSpinner(0, false);
                    setState(RefreshState.None);
                }
            }, delay);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (state == RefreshState.Loading) {
            // Both states are set in one call, so the header hears LoadFinish and then None back
            // to back; the library keeps LoadFinish for the footer's finish delay.
            setState(RefreshState.LoadFinish);
            setState(RefreshState.None);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore();
        noMoreData = true;
        return this;
    }

    @Override
    public RefreshLayout resetNoMoreData() {
        noMoreData = false;
        return this;
    }

    @NonNull
    @Override
    public ViewGroup getLayout() {
        return this;
    }

    @NonNull
    @Override
    public RefreshState getState() {
        return state;
    }

    private void setState(RefreshState newState) {
        RefreshState old = state;
        if (old != newState) {
            state = newState;
            if (header != null) {
                header.onStateChanged(this, old, newState);
            }
        }
    }

    /** Moves content and header to offset px below their rest position. */
    private void moveSpinner(int offset, boolean isDragging) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).offsetTopAndBottom(offset - spinner);
        }
        spinner = offset;
        if (header != null) {
            header.onMoving(isDragging, offset / (float) headerHeight, offset, headerHeight,
                    maxDragHeight);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return track(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        track(e);
        return true;
    }

    private boolean track(MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = e.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = e.getY() - downY;
                if (!dragging && state == RefreshState.None && Math.abs(dy) > touchSlop) {
                    if (dy > 0 && enableRefresh && content != null
                            && !content.canScrollVertically(-1)) {
                        dragging = true;
                        downY = e.getY();
                        dy = 0;
                    } else if (dy < 0 && content != null && !content.canScrollVertically(1)) {
                        autoLoadMore();
                    }
                }
                if (dragging) {
                    // The pull is halved and capped at maxDragHeight, so a 150 px pull gives 75
                    // px; the library instead damps the offset along a curve that nears the max
                    // drag height.
                    int offset = (int) Math.max(0, Math.min(maxDragHeight, dy / 2));
                    moveSpinner(offset, true);
                    setState(offset >= headerHeight ? RefreshState.ReleaseToRefresh
                            : RefreshState.PullDownToRefresh);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (state == RefreshState.ReleaseToRefresh) {
                        startRefresh();
                    } else {
                        // Released short of the header height, the content snaps back at once,
                        // whereas the library animates it back.
                        moveSpinner(0, false);
                        setState(RefreshState.None);
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            if (header == null || child != header.getView()) {
                width = Math.max(width, child.getMeasuredWidth());
                height = Math.max(height, child.getMeasuredHeight());
            }
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int top = header != null && child == header.getView() ? spinner - headerHeight : spinner;
            child.layout(0, top, child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }
}

/*
 * Small replacement of SmartRefreshLayout (1.x API) for this project. Pull-to-refresh is handed
 * on to androidx SwipeRefreshLayout; load-more fires when the content is dragged or scrolled
 * up past its end. A header set with setRefreshHeader is shown above the content while
 * refreshing.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {

    private final View mSpinner;
    private final int mTouchSlop;
    private RefreshHeader mRefreshHeader;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableLoadMore = true;
    private boolean mLoadingMore;
    private float mDownY;
    private RecyclerView mWatchedList;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSpinner = getChildAt(0);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public SmartRefreshLayout setOnRefreshListener(final com.scwang.smartrefresh.layout.listener.OnRefreshListener listener) {
        super.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                showHeader(true);
                listener.onRefresh(SmartRefreshLayout.this);
            }
        });
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.mLoadMoreListener = listener;
        return this;
    }

    /**
     * Unlike SmartRefreshLayout, which adds the header as a child right away, this drops any old
     * header view and only records the new one; showHeader adds it once a refresh starts.
     */
    public SmartRefreshLayout setRefreshHeader(RefreshHeader header) {
        if (mRefreshHeader != null) {
            removeView(mRefreshHeader.getView());
        }
        this.mRefreshHeader = header;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        this.mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        // Removes the header at once, with no closing animation as in SmartRefreshLayout.
        setRefreshing(false);
        showHeader(false);
        return this;
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                finishRefresh();
            }
        }, delayed);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        // Only clears the flag that blocks checkLoadMore; there is no load-more footer to hide, as
        // SmartRefreshLayout has.
        mLoadingMore = false;
        return this;
    }

    private void showHeader(boolean show) {
        if (mRefreshHeader == null) {
            return;
        }
        View header = mRefreshHeader.getView();
        if (show && header.getParent() == null) {
            addView(header, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else if (!show) {
            removeView(header);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = getChildCount() - 1; i >= 0; i--) {
            if (getChildAt(i) instanceof RefreshHeader) {
                RefreshHeader header = (RefreshHeader) getChildAt(i);
                removeViewAt(i);
                setRefreshHeader(header);
            }
        }
    }

    /** The content view: the first child that is neither the spinner nor the header. */
    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mSpinner && (mRefreshHeader == null || child != mRefreshHeader.getView())) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mRefreshHeader != null && mRefreshHeader.getView().getParent() == this) {
            View header = mRefreshHeader.getView();
            header.measure(MeasureSpec.makeMeasureSpec(right - left, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // The header is placed over the top of the content at 0,0 rather than pushing the
            // content down as in SmartRefreshLayout.
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
        }
        View content = getContent();
        if (content instanceof RecyclerView && content != mWatchedList) {
            mWatchedList = (RecyclerView) content;
            mWatchedList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0) {
                        checkLoadMore();
                    }
                }
            });
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && mDownY - ev.getY() > mTouchSlop) {
            checkLoadMore();
        }
        return super.dispatchTouchEvent(ev);
    }

    private void checkLoadMore() {
        View content = getContent();
        if (mLoadMoreListener == null || !mEnableLoadMore || mLoadingMore || isRefreshing()
                || content == null || content.canScrollVertically(1)) {
            return;
        }
        mLoadingMore = true;
        mLoadMoreListener.onLoadMore(this);
    }
}

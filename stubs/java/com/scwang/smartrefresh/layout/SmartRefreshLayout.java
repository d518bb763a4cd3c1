// Stand-in for SmartRefreshLayout 1.x (not served by any registry): the members this app calls.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Holds one content view. Pulling down at the top (or autoRefresh) refreshes; pulling up at the
 * bottom, or scrolling a RecyclerView content to its end, loads more once a load-more listener is
 * set. The header and footer are plain text rows made here; the content slides to show them.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static final int IDLE = 0;
    private static final int REFRESHING = 1;
    private static final int LOADING = 2;

    /**
     * The header and footer are fixed text rows made by this stub, whereas the library lets the
     * app set its own RefreshHeader and RefreshFooter views.
     */
    private final TextView mHeader;
    private final TextView mFooter;
    private final int mHeaderHeight;
    private final int mFooterHeight;
    private final int mTouchSlop;

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableLoadMoreWhenContentNotFull = true;
    private boolean mNoMoreData;
    private int mState = IDLE;

    private float mDownY;
    private boolean mDragging;
    private View mScrollWatched;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mHeaderHeight = (int) (60 * density);
        mFooterHeight = (int) (50 * density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeader = newBar(context, mHeaderHeight, Gravity.TOP);
        mFooter = newBar(context, mFooterHeight, Gravity.BOTTOM);
        mFooter.setText("正在加载...");
    }

    private TextView newBar(Context context, int height, int gravity) {
        TextView bar = new TextView(context);
        bar.setGravity(Gravity.CENTER);
        bar.setTextColor(0xff666666);
        bar.setVisibility(INVISIBLE);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, height, gravity));
        return bar;
    }

    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeader && child != mFooter) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        View content = getContent();
        if (content instanceof RecyclerView && content != mScrollWatched) {
            mScrollWatched = content;
            ((RecyclerView) content).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                        startLoadMore();
                    }
                }
            });
        }
    }

    // ---- RefreshLayout ----

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        mEnableLoadMoreWhenContentNotFull = enabled;
        return this;
    }

    /** Shows the refreshing header and calls the refresh listener; false when already busy. */
    @Override
    public boolean autoRefresh() {
        if (mState != IDLE) {
            return false;
        }
        mState = REFRESHING;
        mHeader.setText("正在刷新...");
        mHeader.setVisibility(VISIBLE);
        slideContent(mHeaderHeight);
        post(() -> {
            if (mState == REFRESHING && mRefreshListener != null) {
                mRefreshListener.onRefresh(this);
            }
        });
        return true;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        if (mState == REFRESHING) {
            mState = IDLE;
            mHeader.setVisibility(INVISIBLE);
            slideContent(0);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishRefresh(int delayed) {
        if (delayed <= 0) {
            return finishRefresh();
        }
        postDelayed(this::finishRefresh, delayed);
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        if (mState == LOADING) {
            mState = IDLE;
            mFooter.setVisibility(INVISIBLE);
            slideContent(0);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore();
        mNoMoreData = true;
        return this;
    }

    @Override
    public SmartRefreshLayout resetNoMoreData() {
        mNoMoreData = false;
        return this;
    }

    private boolean canLoadMore() {
        View content = getContent();
        return mLoadMoreListener != null && !mNoMoreData && mState == IDLE && content != null
                && (mEnableLoadMoreWhenContentNotFull || content.canScrollVertically(-1));
    }

    private void startLoadMore() {
        if (!canLoadMore()) {
            return;
        }
        mState = LOADING;
        mFooter.setVisibility(VISIBLE);
        slideContent(-mFooterHeight);
        post(() -> {
            if (mState == LOADING && mLoadMoreListener != null) {
                mLoadMoreListener.onLoadMore(this);
            }
        });
    }

    /**
     * Moves the content to its new offset at once with no animation, unlike the library, which
     * animates the content to and from the header or footer height.
     */
    private void slideContent(float y) {
        View content = getContent();
        if (content != null) {
            content.setTranslationY(y);
        }
    }

    // ---- pull gestures ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = getContent();
        if (content == null || mState != IDLE) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (dy > mTouchSlop && !content.canScrollVertically(-1)
                        || dy < -mTouchSlop && !content.canScrollVertically(1) && canLoadMore()) {
                    mDragging = true;
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = getContent();
        if (content == null || mState != IDLE) {
            return super.onTouchEvent(ev);
        }
        float dy = ev.getY() - mDownY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dy > 0) {
                    mHeader.setVisibility(VISIBLE);
                    mHeader.setText(dy / 2 >= mHeaderHeight ? "释放立即刷新" : "下拉可以刷新");
                    content.setTranslationY(Math.min(dy / 2, mHeaderHeight * 2));
                } else if (canLoadMore()) {
                    content.setTranslationY(Math.max(dy / 2, -mFooterHeight * 2));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                mHeader.setVisibility(INVISIBLE);
                content.setTranslationY(0);
                if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    if (dy / 2 >= mHeaderHeight) {
                        autoRefresh();
                    } else if (-dy / 2 >= mFooterHeight) {
                        startLoadMore();
                    }
                }
                return true;
            default:
                return true;
        }
    }
}

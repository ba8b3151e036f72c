/*
 * Extends ListView with a pull-to-refresh header and a load-more footer. onTouchEvent anchors a
 * pull once the list stands at its top, grows the header by half the finger travel and, on release
 * past the header's height, calls onRefresh. The scroll listener calls onLoadMore when the last
 * row comes into view while load more is on. Both stay blocked until the owner calls
 * onRefreshComplete or onLoadMoreComplete.
 */
package com.evrorex.tp005.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView whose header row, pulled down from the top, starts a refresh, and whose footer row,
 * shown while load more is on, loads more when the list reaches its end.
 */
public class LikeNeteasePull2RefreshListView extends ListView {

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private final TextView header;
    private final TextView footer;
    private final int headerHeight;
    private final int padding;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean canLoadMore;
    private boolean loading;
    private boolean refreshing;
    /**
     * -1 means the current gesture has no anchor yet.
     */
    private float startY = -1;

    public LikeNeteasePull2RefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 16 dp in pixels; density 2 gives 32.
        padding = (int) (16 * getResources().getDisplayMetrics().density);
        header = row(context, "下拉刷新");
        // Zero specs are UNSPECIFIED, so the row measures at its natural height: text plus both
        // paddings.
        header.measure(0, 0);
        headerHeight = header.getMeasuredHeight();
        showHeader(0);
        addHeaderView(header, null, false);
        footer = row(context, "加载更多...");
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                // total counts header and footer too; visible > 0 skips calls made before any row
                // is laid out, and loading stays true until onLoadMoreComplete, so reaching the
                // end fires once.
                if (canLoadMore && !loading && loadMoreListener != null && visible > 0
                        && first + visible >= total) {
                    loading = true;
                    loadMoreListener.onLoadMore();
                }
            }
        });
    }

    private TextView row(Context context, String text) {
        TextView row = new TextView(context);
        row.setGravity(Gravity.CENTER);
        row.setText(text);
        row.setPadding(0, padding, 0, padding);
        return row;
    }

    /** Shows that many pixels of the header row; 0 hides it. */
    private void showHeader(int visible) {
        // With padding 32 and text 40, headerHeight is 104; showHeader(0) sets top padding -72 so
        // the row's height is 0, and showHeader(104) restores 32 for the full row.
        header.setPadding(0, visible - headerHeight + padding, 0, padding);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            startY = -1;
        }
        // The pull is measured from where the list first stands at its top during the gesture.
        if (startY < 0 && !refreshing && getFirstVisiblePosition() == 0
                && (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE)) {
            startY = ev.getY();
        }
        // The cast applies to the difference before integer division by 2; a 250 px drag gives
        // 125, past a 104 px header.
        int pulled = startY < 0 ? 0 : (int) (ev.getY() - startY) / 2;
        if (action == MotionEvent.ACTION_MOVE && startY >= 0) {
            header.setText(pulled >= headerHeight ? "松开刷新" : "下拉刷新");
            // Clamped to 0 through twice the header's height, so an upward drag hides it and a
            // long drag stops growing it.
            showHeader(Math.max(0, Math.min(pulled, 2 * headerHeight)));
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // CANCEL never starts a refresh; once refreshing, the header stays at full height
            // until onRefreshComplete.
            if (action == MotionEvent.ACTION_UP && pulled >= headerHeight) {
                refreshing = true;
                header.setText("正在刷新...");
                showHeader(headerHeight);
                if (refreshListener != null) {
                    refreshListener.onRefresh();
                }
            } else if (!refreshing) {
                showHeader(0);
            }
            startY = -1;
        }
        // The event still goes to ListView so normal scrolling keeps working.
        return super.onTouchEvent(ev);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
        // Adds the footer only while the list has no footer at all, so repeated true calls don't
        // add it twice.
        if (canLoadMore && getFooterViewsCount() == 0) {
            addFooterView(footer, null, false);
        } else if (!canLoadMore) {
            removeFooterView(footer);
        }
    }

    public void onRefreshComplete() {
        refreshing = false;
        header.setText("下拉刷新");
        showHeader(0);
    }

    public void onLoadMoreComplete() {
        loading = false;
    }
}

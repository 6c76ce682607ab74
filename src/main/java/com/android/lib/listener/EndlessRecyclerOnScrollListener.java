/*
 * Scroll listener that remembers the sign of the last non-zero vertical scroll. When scrolling
 * settles to idle after moving toward the end, it calls onLoadMore if the last item is visible.
 */
package com.android.lib.listener;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 上拉加载更多：向上滑动并停在最后一个 item 时回调 onLoadMore()。
 * 支持 LinearLayoutManager 和 GridLayoutManager（后者是前者的子类）。
 */
public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {
    private boolean mSlidingUpward = false;

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Only the change to idle counts, so one fling or drag triggers at most one onLoadMore.
        if (newState != RecyclerView.SCROLL_STATE_IDLE || !mSlidingUpward) {
            return;
        }
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            int lastVisible = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
            // Layout managers that are not a LinearLayoutManager or one of its subclasses never
            // trigger loading.
            if (lastVisible == manager.getItemCount() - 1) {
                onLoadMore();
            }
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // A zero dy, as reported on layout passes, keeps the previous direction.
        if (dy != 0) {
            mSlidingUpward = dy > 0;
        }
    }

    /** 加载更多数据 */
    public abstract void onLoadMore();
}

/*
 * Wraps another adapter, adding an optional header row at index 0 and one footer row that is
 * always last. Inner positions are shifted by the header count. Any change the inner adapter
 * reports, and every header or load-state change, triggers a full notifyDataSetChanged. The
 * footer's look comes from mLoadState and mShowFooter, both set through setLoadState. With a
 * GridLayoutManager, the header and footer span the whole row.
 */
package com.android.lib.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pelnovia.threebook.R;

/**
 * 包装一个 adapter，在末尾加上拉加载的底部布局，可选加一个头部 view。
 * 底部状态：1 正在加载，2 加载完成，3 没有更多了；setLoadState(state, 0) 时不显示底部布局。
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class LoadMoreWrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int LOADING = 1;
    public static final int LOADING_COMPLETE = 2;
    public static final int LOADING_END = 3;
    // The inner adapter must not use these two values as its own view types. If it did, its rows
    // would be created as the header or the footer.
    private static final int TYPE_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;

    private final RecyclerView.Adapter mAdapter;
    public View mHeaderView;
    // Starts as LOADING_COMPLETE, so before any setLoadState call the footer keeps its space but
    // shows nothing.
    private int mLoadState = LOADING_COMPLETE;
    private boolean mShowFooter = true;

    public LoadMoreWrapperAdapter(RecyclerView.Adapter adapter) {
        this.mAdapter = adapter;
        // 被包装的 adapter 自己 notify 时，同步刷新整个列表
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    public void addHeaderView(View headerView) {
        this.mHeaderView = headerView;
        notifyDataSetChanged();
    }

    public void removeHeaderView() {
        this.mHeaderView = null;
        notifyDataSetChanged();
    }

    public void setLoadState(int loadState) {
        // The one-argument form always makes the footer layout visible again.
        setLoadState(loadState, 1);
    }

    /** @param showFooter 0 不显示底部布局，其他值显示 */
    public void setLoadState(int loadState, int showFooter) {
        this.mLoadState = loadState;
        this.mShowFooter = showFooter != 0;
        notifyDataSetChanged();
    }

    private int headerCount() {
        return mHeaderView == null ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        // The footer row is always counted, even when hidden. For example, 10 inner rows plus a
        // header give 12.
        return mAdapter.getItemCount() + headerCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerCount()) {
            return TYPE_HEADER;
        }
        // With 10 inner rows and a header, index 0 is the header and index 11 is the footer. Index
        // 5 maps to inner type position 4.
        if (position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        return mAdapter.getItemViewType(position - headerCount());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The header type always reuses the one mHeaderView instance rather than inflating a new
        // view.
        if (viewType == TYPE_HEADER) {
            // 头部 view 多是 inflate(..., null) 得到的，没有布局参数时与列表同宽
            if (mHeaderView.getLayoutParams() == null) mHeaderView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new SimpleHolder(mHeaderView);
        }
        if (viewType == TYPE_FOOTER) {
            return new FooterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.lib_load_more_footer, parent, false));
        }
        return mAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A hidden footer is bound with state 0, which hides both the loading view and the end
        // view.
        if (holder instanceof FooterHolder) {
            ((FooterHolder) holder).show(mShowFooter ? mLoadState : 0);
        } else if (!(holder instanceof SimpleHolder)) {
            // Header holders are skipped because they wrap the caller's own view. Inner rows are
            // bound at their position minus the header offset.
            mAdapter.onBindViewHolder(holder, position - headerCount());
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Takes effect only if the RecyclerView already has its layout manager when this adapter
        // is attached.
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            // Keeps the previous lookup so inner rows still get their original span sizes, queried
            // with the header offset removed.
            final GridLayoutManager.SpanSizeLookup old = grid.getSpanSizeLookup();
            // 头部和底部占满一行
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = getItemViewType(position);
                    if (type == TYPE_HEADER || type == TYPE_FOOTER) {
                        return grid.getSpanCount();
                    }
                    return old.getSpanSize(position - headerCount());
                }
            });
        }
    }

    private static class SimpleHolder extends RecyclerView.ViewHolder {
        SimpleHolder(View itemView) {
            super(itemView);
        }
    }

    private static class FooterHolder extends RecyclerView.ViewHolder {
        final View loading;
        final View end;

        FooterHolder(View itemView) {
            super(itemView);
            loading = itemView.findViewById(R.id.lib_footer_loading);
            end = itemView.findViewById(R.id.lib_footer_end);
        }

        /** state 0 表示整个底部布局不显示 */
        void show(int state) {
            // LOADING shows the loading view. LOADING_COMPLETE keeps its space but makes it
            // invisible. LOADING_END shows only the end view. Zero or any other value hides both
            // views.
            loading.setVisibility(state == LOADING ? View.VISIBLE : state == LOADING_COMPLETE ? View.INVISIBLE : View.GONE);
            end.setVisibility(state == LOADING_END ? View.VISIBLE : View.GONE);
        }
    }
}

/*
 * Base adapter that inflates one fixed layout for every row and wraps it in a RecyclerViewHolder.
 * It then passes each row's element to the subclass's onBindData. Whole-row clicks are wired
 * during binding, and only when an OnItemClickListener is already set. mOnViewClickListener is
 * only stored here, for subclasses to call from child views. The data list is held by reference,
 * so a caller that changes it must notify the adapter itself.
 */
package com.android.lib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * RecyclerView adapter 基类：用 layoutId 建 item，数据交给 onBindData 绑定；
 * 整个 item 的点击走 OnItemClickListener，item 内子 view 的点击走 OnViewClickListener。
 */
public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {
    /**
     * Shared with the caller, not copied. A null list is treated as empty, because getItemCount
     * then returns 0 and no row is ever bound.
     */
    public List<T> mData;
    protected Context mContext;
    protected OnViewClickListener mOnViewClickListener;
    private final int mLayoutId;
    private OnItemClickListener mOnItemClickListener;

    public BaseRecyclerViewAdapter(Context context, List<T> data, int layoutId) {
        this(context, data, layoutId, null);
    }

    public BaseRecyclerViewAdapter(Context context, List<T> data, int layoutId, OnViewClickListener onViewClickListener) {
        this.mContext = context;
        this.mData = data;
        this.mLayoutId = layoutId;
        this.mOnViewClickListener = onViewClickListener;
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
        return new RecyclerViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, final int position) {
        // The listener is checked at bind time, so a listener set after rows are bound only
        // reaches those rows once they are rebound. The lambda captures the bind-time position.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(BaseRecyclerViewAdapter.this, v, position);
                }
            });
        }
        onBindData(holder, mData.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /** 数据绑定，由实现类实现 */
    protected abstract void onBindData(RecyclerViewHolder holder, T item, int position);

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void setmOnViewClickListener(OnViewClickListener onViewClickListener) {
        this.mOnViewClickListener = onViewClickListener;
    }

    public int dp2px(Context context, float dpValue) {
        // Rounds to the nearest pixel. For example, 10dp at density 2.75 gives 27.5 + 0.5 = 28.0,
        // which casts to 28.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** 整个 item 的点击 */
    public interface OnItemClickListener {
        void onItemClick(RecyclerView.Adapter adapter, View view, int position);
    }

    /** item 中子 view 的点击，type 由调用处区分是哪个 view */
    public interface OnViewClickListener {
        void onViewClick(int position, int type);
    }
}

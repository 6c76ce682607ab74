/*
 * Lists the user's collected items with a name and creation time. The row and its cancel button
 * are two separate click targets that share one OnViewClickListener and are told apart by a type
 * code. Both codes are sent by the nested ViewListener, which captures the row position at bind
 * time.
 */
package cn.pelnovia.threebook.activity_network.adapter;

import android.content.Context;
import android.view.View;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.entity.MyCollectionEntity;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;

import java.util.List;

/**
 * 我的收藏列表
 */
public class MyCollection_Adapter extends BaseRecyclerViewAdapter<MyCollectionEntity.DataBean.ResultBean> {

    /**
     * Holds the constructor's context; onBindData uses the base adapter's mContext instead.
     */
    private Context context;

    public MyCollection_Adapter(Context context, List<MyCollectionEntity.DataBean.ResultBean> data, OnViewClickListener onViewClickListener) {
        super(context, data, R.layout.adapter_mycollection_item, onViewClickListener);
        this.context = context;
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, MyCollectionEntity.DataBean.ResultBean data, final int position) {
        holder.setText(R.id.kc_title_text, String.valueOf(data.getShareName()));
        // The tv_progress view shows the creation time string.
        holder.setText(R.id.tv_progress, String.valueOf(data.getCreateTimeStr()));
        // Tapping the row reports type 2, and tapping the cancel view reports type 1. Listeners
        // must branch on type to tell opening an item from removing it.
        holder.getView(R.id.root_ly).setOnClickListener(new ViewListener(mOnViewClickListener, position, 2));
        holder.getView(R.id.tv_cancellearn).setOnClickListener(new ViewListener(mOnViewClickListener, position, 1));
    }

    static class ViewListener implements View.OnClickListener {
        private int position;
        private int type;
        private OnViewClickListener onViewClickListener;

        public ViewListener(OnViewClickListener onViewClickListener, int position, int type) {
            this.onViewClickListener = onViewClickListener;
            this.position = position;
            this.type = type;
        }

        @Override
        public void onClick(View v) {
            if (onViewClickListener != null)
                onViewClickListener.onViewClick(position, type);
        }
    }
}

/*
 * Shows each collected item as a row with its share name and creation time. It wires two buttons
 * back to the host through OnViewClickListener: tapping the row reports type 2, to open details,
 * and the cancel button reports type 1, to remove it from the collection. The host tells the
 * actions apart only by that type number and the row position.
 */
package cn.pelnovia.threebook.adapter;

import android.content.Context;
import android.view.View;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.entity.MyCollectionEntity;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;

import java.util.List;

/**
 * @描述: 我的主页-收藏
 */

public class MyCollection_Adapter extends BaseRecyclerViewAdapter<MyCollectionEntity.DataBean.ResultBean> {

    private Context context;

    public MyCollection_Adapter(Context mContext, List<MyCollectionEntity.DataBean.ResultBean> list, OnViewClickListener onViewClickListener) {
        super(mContext, list, R.layout.adapter_mycollection_item, onViewClickListener);
        context = mContext;
    }

    @Override
    protected void onBindData(final RecyclerViewHolder holder, final MyCollectionEntity.DataBean.ResultBean model, final int position) {
        // String.valueOf turns a null name or time into the text "null" instead of throwing.
        holder.setText(R.id.kc_title_text, String.valueOf(model.getShareName()));
        holder.setText(R.id.tv_progress, String.valueOf(model.getCreateTimeStr()));

        // Both listeners are rebuilt on every bind, so a recycled row always reports its current
        // position. Type 2 means the row body and type 1 means the cancel button.
        holder.getView(R.id.root_ly).setOnClickListener(new ViewListener(mOnViewClickListener, position, 2));//跳转详情
        holder.getView(R.id.tv_cancellearn).setOnClickListener(new ViewListener(mOnViewClickListener, position, 1));//取消收藏
    }

    /**
     * Forwards a click as (position, type) to the host listener, and does nothing if no listener
     * was given.
     */
    static class ViewListener implements View.OnClickListener {
        OnViewClickListener onViewClickListener;
        int position;
        int type;

        public ViewListener(OnViewClickListener onViewClickListener, int position, int type) {
            this.onViewClickListener = onViewClickListener;
            this.position = position;
            this.type = type;
        }

        @Override
        public void onClick(View view) {
            if (null != onViewClickListener)
                onViewClickListener.onViewClick(position, type);
        }
    }
}

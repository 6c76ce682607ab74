/*
 * Binds a user's collected courses into a list. Each row shows the course name, the collection
 * time and a selection marker whose visibility and checked state come from the bean's own flags.
 * Tapping the cancel-collection text reports the row position and type 1 to the listener.
 * Switching the list into a selection mode and handling the cancel action are left to the owner,
 * which changes the bean flags and rebinds.
 */
package cn.pelnovia.threebook.activity_school.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.entity.CollectionEntity;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;

import java.util.List;

public class scCollectionAdapter extends BaseRecyclerViewAdapter<CollectionEntity.DataBean.ResultBean> {
    public scCollectionAdapter(Context context, List<CollectionEntity.DataBean.ResultBean> items, OnViewClickListener listener) {
        super(context, items, R.layout.adapter_mysc_item, listener);
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, CollectionEntity.DataBean.ResultBean resultBean, int position) {

        holder.setText(R.id.kc_title_text, resultBean.getCourseName());
        holder.setText(R.id.tv_collection_date, resultBean.getCreateTimeStr());
        // Only the cancel text is clickable. The row itself has no listener.
        holder.getView(R.id.tv_cancel_collection).setOnClickListener(new ViewListener(mOnViewClickListener, position, 1));
        ImageView iv_select=((ImageView)holder.getView(R.id.iv_select_collection));
        // When the marker is hidden it uses INVISIBLE rather than GONE, so the row keeps its width
        // and alignment in and out of selection mode.
        if (resultBean.isVisible()){
            iv_select.setVisibility(View.VISIBLE);
        }else {
            iv_select.setVisibility(View.INVISIBLE);
        }
        // The marker's selected state follows the bean on each bind. A state-based drawable on the
        // marker can therefore show checked or unchecked without any extra code here.
        iv_select.setSelected(resultBean.isSelected());

    }

    private static class ViewListener implements View.OnClickListener {
        OnViewClickListener onViewClickListener;
        int position;
        int type;

        public ViewListener(OnViewClickListener onViewClickListener, int position, int type) {
            this.onViewClickListener = onViewClickListener;
            this.position = position;
            this.type = type;
        }


        @Override
        public void onClick(View v) {
            if (onViewClickListener != null) {
                onViewClickListener.onViewClick(position, type);
            }

        }

    }

}

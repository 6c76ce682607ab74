/*
 * Shows saved collection entries, each with a course name, a creation-time string, a cancel button
 * and a selection marker whose visibility and checked look come from flags on the entity. Cancel
 * taps go through ViewListener to the base adapter's listener with type 1 and the bound position.
 * To change visibility or selection, the caller updates the entities and rebinds the rows.
 */
package cn.pelnovia.threebook.activity_network.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.entity.CollectionEntity;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;

import java.util.List;

public class CollectionAdapter extends BaseRecyclerViewAdapter<CollectionEntity.DataBean.ResultBean> {
    public CollectionAdapter(Context context, List<CollectionEntity.DataBean.ResultBean> list, OnViewClickListener listener) {
        super(context, list, R.layout.adapter_mysc_item, listener);
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, CollectionEntity.DataBean.ResultBean entity, int position) {
        holder.setText(R.id.kc_title_text,entity.getCourseName());
        holder.setText(R.id.tv_collection_date,entity.getCreateTimeStr());
        // Only the cancel text is clickable here; the row itself gets no listener from this
        // adapter.
        holder.getView(R.id.tv_cancel_collection).setOnClickListener(new ViewListener(mOnViewClickListener,position,1));
        ImageView select = (ImageView) holder.getView(R.id.iv_select_collection);
        // INVISIBLE rather than GONE keeps the marker's space, so rows do not shift when edit mode
        // is toggled on or off.
        if (entity.isVisible()){
            select.setVisibility(View.VISIBLE);
        } else {
            select.setVisibility(View.INVISIBLE);
        }
        // The entity's selected flag sets the view's selected state, and a selector drawable can
        // use that state to change the marker's look.
        select.setSelected(entity.isSelected());
    }
    private static class ViewListener implements View.OnClickListener{
        OnViewClickListener onViewClickListener;
        int position;
        int type;
        public ViewListener(OnViewClickListener onViewClickListener,int position,int type){
            this.onViewClickListener=onViewClickListener;
            this.position=position;
            this.type = type;
        }
        @Override
        public void onClick(View v) {
            if (onViewClickListener!=null){
                onViewClickListener.onViewClick(position,type);
            }
        }
    }
}

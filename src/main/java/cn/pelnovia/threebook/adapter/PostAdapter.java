/*
 * Shows training-centre entries as image tiles with a price label. The label reads 免费 when the
 * current price is exactly zero and shows the member price otherwise. A tap anywhere on the tile
 * frame reports the row position with type 1 to the host's OnViewClickListener, the only action
 * these rows send.
 */
package cn.pelnovia.threebook.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.entity.TrainCentreEntity;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Bound to the adapter_manager_train layout. The context is kept for Glide image loads.
 */
public class PostAdapter extends BaseRecyclerViewAdapter<TrainCentreEntity.DataBean.ResultBean> {

    private Context context;

    public PostAdapter(Context context, List<TrainCentreEntity.DataBean.ResultBean> list, OnViewClickListener onViewClickListener) {
        super(context, list, R.layout.adapter_manager_train, onViewClickListener);
        this.context = context;
    }

    @Override
    protected void onBindData(final RecyclerViewHolder holder, TrainCentreEntity.DataBean.ResultBean model, final int position) {
        // Only an exact 0.0 counts as free. Any other value shows with its default string form, so
        // 12.5 becomes 会员￥12.5.
        if (0.0 == model.getCurrentPrice()) {
            holder.setText(R.id.tv_item_train_name, "免费");
        } else {
            holder.setText(R.id.tv_item_train_name, "会员￥" + String.valueOf(model.getCurrentPrice())); //会员价
        }
        ImageView img = (ImageView) holder.getView(R.id.gw_bg_image); // 图片
        // Center-crops the thumbnail into the tile and shows normal_image as the placeholder.
        Glide.with(context).load(model.getThumbnail()).centerCrop().placeholder(R.mipmap.normal_image).into(img);
        // The whole tile frame is the click target, and it always reports type 1.
        holder.getView(R.id.onclock_bg_frame).setOnClickListener(new ViewListener(mOnViewClickListener, position, 1));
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

/*
 * Shows training-centre results as clickable course tiles: a price label, a thumbnail and a click
 * frame. The constructor passes the click callback to the base adapter, which exposes it as
 * mOnViewClickListener. Each bind attaches a new ViewListener to the frame. The listener captures
 * that row's position and type 1, so clicks report which tile was tapped.
 */
package cn.pelnovia.threebook.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.entity.TrainCentreEntity;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * RecyclerView 适配器
 */

public class WorkAdapter extends BaseRecyclerViewAdapter<TrainCentreEntity.DataBean.ResultBean> {
    private Context context;

    public WorkAdapter(Context context, List<TrainCentreEntity.DataBean.ResultBean> list,
                       BaseRecyclerViewAdapter.OnViewClickListener onViewClickListener) {
        super(context, list, R.layout.adapter_manager_train, onViewClickListener);
        this.context = context;
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, TrainCentreEntity.DataBean.ResultBean bean, int position) {
        TextView tv_item_train_price = (TextView) holder.getView(R.id.tv_item_train_name);
        // Only a price exactly equal to 0.0 shows "免费"; any other value, such as 19.9, shows
        // "会员￥19.9".
        if (0.0 == bean.getCurrentPrice()) {
            tv_item_train_price.setText("免费");
        } else {
            tv_item_train_price.setText("会员￥" + String.valueOf(bean.getCurrentPrice()));
        }
        // The red colour is applied on every bind, so a recycled tile keeps it whatever text it
        // received.
        tv_item_train_price.setTextColor(Color.parseColor("#FF3C32"));
        ImageView gwImage = ((ImageView) holder.getView(R.id.gw_bg_image));
        Glide.with(context).load(bean.getThumbnail()).centerCrop().placeholder(R.mipmap.normal_image).into(gwImage);
        View onClockBgFrame = holder.getView(R.id.onclock_bg_frame);
        // The listener is replaced on each bind, so a recycled tile reports its new position
        // rather than the old one. Type 1 identifies this frame to the callback.
        onClockBgFrame.setOnClickListener(new ViewListener(mOnViewClickListener, position, 1));
    }

    /**
     * Forwards a click to the adapter's callback with the position and type captured at bind time.
     */
    static class ViewListener implements View.OnClickListener {
        int position;
        int type;
        BaseRecyclerViewAdapter.OnViewClickListener onViewClickListener;

        public ViewListener(BaseRecyclerViewAdapter.OnViewClickListener onViewClickListener, int position, int type) {
            this.onViewClickListener = onViewClickListener;
            this.position = position;
            this.type = type;
        }

        @Override
        public void onClick(View v) {
            // When the adapter was built with a null callback, the click does nothing.
            if (onViewClickListener != null) {
                onViewClickListener.onViewClick(position, type);
            }
        }
    }
}

/*
 * Lists training items as cards, each with a price label and a thumbnail. A price of exactly 0.0
 * is shown as a free label; any other price is shown after a member price prefix. The label is
 * always the same red. Glide loads the thumbnail center-cropped, with a placeholder and a
 * cross-fade. A tap on the card frame reports its position with type 1 to the OnViewClickListener.
 */
package cn.pelnovia.threebook.activity_network.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.entity.TrainCentreEntity;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.util.List;

public class WorkAdapter extends BaseRecyclerViewAdapter<TrainCentreEntity.DataBean.ResultBean> {
    private Context context;

    public WorkAdapter(Context context, List<TrainCentreEntity.DataBean.ResultBean> origoList, OnViewClickListener listener) {
        super(context, origoList, R.layout.adapter_manager_train, listener);
        this.context = context;
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, TrainCentreEntity.DataBean.ResultBean resultBean, int position) {
        TextView textView = ((TextView) holder.getView(R.id.tv_item_train_name));
        // The price is compared exactly with 0.0, so only a true zero counts as free; a price of
        // 12.5 is shown as the prefix followed by "12.5", using the double's default string form.
        if(0.0==resultBean.getCurrentPrice()){
            textView.setText("免费");
        }else {
            textView.setText("会员￥"+resultBean.getCurrentPrice());
        }
        // The color is set on every bind, so it does not depend on the state of a recycled view.
        textView.setTextColor(Color.parseColor("#FF3C32"));

        ImageView imageView = ((ImageView) holder.getView(R.id.gw_bg_image));

        // The placeholder shows while the image loads, which keeps a recycled card from showing
        // the previous item's thumbnail.
        Glide.with(context)
                .load(resultBean.getThumbnail())
                .centerCrop()
                .placeholder(R.mipmap.normal_image)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
        holder.getView(R.id.onclock_bg_frame).setOnClickListener(new ViewListener(mOnViewClickListener, position, 1));
    }

    /**
     * Passes clicks on to the listener as (position, type) and does nothing when no listener is
     * set.
     */
    static class ViewListener implements View.OnClickListener {
        int position;
        int type;
        OnViewClickListener onViewClickListener;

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

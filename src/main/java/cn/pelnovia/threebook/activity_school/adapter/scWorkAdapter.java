/*
 * Binds training entries to cards that show a price label and a thumbnail, and reports card taps
 * with their position. The label is chosen per item from its current price, and the image loads
 * through Glide into the card.
 */
package cn.pelnovia.threebook.activity_school.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.entity.TrainCentreEntity;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.util.List;

public class scWorkAdapter extends BaseRecyclerViewAdapter<TrainCentreEntity.DataBean.ResultBean> {
    /**
     * The same Context that was passed to the superclass; Glide loads are tied to it.
     */
    private  Context context;


    public scWorkAdapter(Context context , List<TrainCentreEntity.DataBean.ResultBean> data, OnViewClickListener onViewClickListener) {
        //接传入数据和点击事件的监听器以及布局文件ID
        super(context, data,R.layout.adapter_manager_train , onViewClickListener);
        this.context = context;
    }

    @Override
    protected void onBindData(final RecyclerViewHolder viewHolder, final TrainCentreEntity.DataBean.ResultBean item, final int position) {
        TextView tvPay = (TextView) viewHolder.getView(R.id.tv_item_train_name);
        // A current price of 0 shows the free label. Any other value, for example 30, shows the
        // member label followed by the yuan sign and String.valueOf of the price.
        if(0 == item.getCurrentPrice()){
            tvPay.setText("免费");
        }else{
            tvPay.setText("会员￥"+ String.valueOf(item.getCurrentPrice()));
        }
        // The color is set on every bind, so free and priced labels both show in this red whatever
        // the layout declares.
        tvPay.setTextColor(Color.parseColor("#FF3C32"));
        ImageView gwBgImage = (ImageView) viewHolder.getView(R.id.gw_bg_image);
        // centerCrop fills the view, and normal_image shows while the thumbnail loads.
        Glide.with(context)
                .load(item.getThumbnail())
                .centerCrop()
                .placeholder(R.mipmap.normal_image)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(gwBgImage);
        // The tap target is onclock_bg_frame rather than the whole item, and it reports type 1.
        viewHolder.getView(R.id.onclock_bg_frame).setOnClickListener(new  ViewListener(mOnViewClickListener,position,1));
    }

    /**
     * Wraps the listener, the bound position and the type; nothing is sent if the listener is
     * null.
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
        public void onClick(View v) {
            if (onViewClickListener != null) {
                onViewClickListener.onViewClick(position, type);
            }
        }
    }
}

/*
 * Binds each resource entry to a list row showing its learning status, name and cover image. A tap
 * on the row is passed to the adapter's click listener with the row position and type 1. A cover
 * loads through Glide when a picture path is present. Otherwise a fallback drawable is set as the
 * image's background.
 */
package cn.pelnovia.threebook.activity_school.activity.ManJuage;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.bean.ManPowerWDBean;
import cn.pelnovia.threebook.util.GlideRoundTransform;
import cn.pelnovia.threebook.util.LogUtils;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import common.android.https.config.HttpConfig;

import java.util.List;

public class RadarLearned_Adapter extends BaseRecyclerViewAdapter<ManPowerWDBean.ResourceListVosBean> {
    public RadarLearned_Adapter(Context mContext, List<ManPowerWDBean.ResourceListVosBean> mDatas, OnViewClickListener onViewClickListener) {
        super(mContext, mDatas, R.layout.adapter_man_radarlearned, onViewClickListener);
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder,ManPowerWDBean.ResourceListVosBean data, int position) {
        // An empty isLearn value means not started. Otherwise a completion of exactly 100.0 means
        // finished, and any other value, such as 99.5, means in progress.
        holder.setText(R.id.t1,TextUtils.isEmpty(data.getIsLearn())?"尚未学习":(data.getAlready()==100.0?"已学完":"学习中"));
        holder.setText(R.id.t2,data.getResourceName());

        ((ImageView)holder.getView(R.id.img)).setBackground(null);

        if(!TextUtils.isEmpty(data.getPicUrl())){
            LogUtils.e("!!!!!!!!!!!!!"+data.getPicUrl());
            // Builds the full URL from the configured prefix and the relative path, rounds the
            // corners with radius 8, and shows a solid colour while loading.
            Glide.with(mContext)
                    .load(HttpConfig.ImagePreViewUrl1+data.getPicUrl())
                    .transform(new GlideRoundTransform(mContext, 8))
                    .apply(new RequestOptions().dontAnimate()
                            .placeholder(new ColorDrawable(mContext.getResources().getColor(R.color.smokeWhite))))
                    .into((ImageView)holder.getView(R.id.img));
        } else {
            ((ImageView)holder.getView(R.id.img)).setBackground(mContext.getDrawable(R.drawable.kule_concer_bule_bg));
        }

        //用于响应
        ViewListener listener = new ViewListener(mOnViewClickListener, position,1);
        // The position is captured at bind time, so the click reports the index this row held when
        // it was last bound.
        holder.getView(R.id.item_ly).setOnClickListener(listener);
    }

    /**
     * 按钮点击监听
     */
    private static class ViewListener implements View.OnClickListener {

        /**
         * Listener, index and type to pass on; type is fixed at 1 by onBindData.
         */
        OnViewClickListener onViewClickListener;
        int position;
        int type;

        public ViewListener(OnViewClickListener listener, int position, int type) {
            this.onViewClickListener = listener;
            this.position = position;
            this.type = type;
        }

        @Override
        public void onClick(View v) {
            // With no listener attached, a tap does nothing.
            if (onViewClickListener != null) {
                onViewClickListener.onViewClick(position, type);
            }
        }
    }
}

/*
 * Lists scClassMyBean courses in adapter_cureiculum_item1 rows with a title and a rounded
 * thumbnail, in one of two modes chosen by ifshowcoll. With ifshowcoll set, each row shows a
 * cancel control and puts getCreateTime in tv_progress. Otherwise the control is gone, tv_progress
 * carries getSummary and txt_info shows getCreateTime. Taps on the row report type 1 and taps on
 * the cancel control report type 2, both with the position.
 */
package cn.pelnovia.threebook.activity_school.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.bean.scClassMyBean;
import cn.pelnovia.threebook.util.GlideRoundTransform;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import common.android.https.config.HttpConfig;

import java.util.List;

public class scLearnAdapter1 extends BaseRecyclerViewAdapter<scClassMyBean> {

    /**
     * Read on each bind; change it with setIfshowcoll and rebind to switch modes.
     */
    boolean ifshowcoll;
    public boolean isIfshowcoll() {
        return ifshowcoll;
    }

    public void setIfshowcoll(boolean ifshowcoll) {
        this.ifshowcoll = ifshowcoll;
    }

    public scLearnAdapter1(Context context, List<scClassMyBean> datas, OnViewClickListener onViewClickListener) {
        super(context, datas, R.layout.adapter_cureiculum_item1, onViewClickListener);
    }


    @Override
    protected void onBindData(RecyclerViewHolder holder, scClassMyBean data, int position) {

        holder.setText(R.id.kc_title_text,data.getName());

        // Same rule as the other list: a thumbnail that is empty or has no dot starts no load
        // and shows the placeholder colour.
        Glide.with(mContext).clear((View) holder.getView(R.id.class_img));
        ((ImageView) holder.getView(R.id.class_img)).setImageResource(R.color.tarin_gery);
        // The clear and placeholder above run first on every bind, so a recycled row never shows
        // the previous item's picture even when no new load starts.
        if(!TextUtils.isEmpty(data.getThumbnail())&&data.getThumbnail().contains(".")){
            Glide.with(mContext).load(HttpConfig.ImagePreViewUrl1+data.getThumbnail())
                    .transform(new GlideRoundTransform(mContext,5))
                    .placeholder(R.color.tarin_gery)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into((ImageView)holder.getView(R.id.class_img));
        }

        holder.getView(R.id.item_ly).setOnClickListener(new ViewListener(mOnViewClickListener, position, 1));
        holder.getView(R.id.cancle_coll).setVisibility(ifshowcoll?View.VISIBLE:View.GONE);
        // The two views swap, so exactly one of cancle_coll and txt_info is visible for either
        // value of ifshowcoll.
        holder.getView(R.id.txt_info).setVisibility(ifshowcoll?View.GONE:View.VISIBLE);
        holder.setText(R.id.tv_progress,ifshowcoll?data.getCreateTime():data.getSummary());
        holder.setText(R.id.txt_info,data.getCreateTime());
        // A separate type lets one listener tell a row tap (1) from a cancel tap (2) for the same
        // position.
        holder.getView(R.id.cancle_coll).setOnClickListener(new ViewListener(mOnViewClickListener, position, 2));

    }

    private static class ViewListener implements View.OnClickListener {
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

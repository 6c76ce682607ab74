/*
 * Binds course rows in one of two modes chosen by ifshowcoll. When true, the cancel-collection
 * view is shown, txt_info is hidden, and tv_progress shows createTime. When false, the cancel view
 * is hidden, txt_info shows createTime, and tv_progress shows the summary. Row taps report type 1
 * and cancel taps report type 2 to the shared OnViewClickListener.
 */
package cn.pelnovia.threebook.activity_network.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.bean.ClassMyBean;
import cn.pelnovia.threebook.util.GlideRoundTransform;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import common.android.https.config.HttpConfig;

import java.util.List;

public class LearnAdapter1 extends BaseRecyclerViewAdapter<ClassMyBean> {


    /**
     * Read only during binding, so rows show a new mode only once they are bound again.
     */
    boolean ifshowcoll;


    public boolean isIfshowcoll() {
        return ifshowcoll;
    }

    public void setIfshowcoll(boolean ifshowcoll) {
        this.ifshowcoll = ifshowcoll;
    }

    public LearnAdapter1(Context context, List<ClassMyBean> data, OnViewClickListener onViewClickListener) {
        super(context, data, R.layout.adapter_cureiculum_item1, onViewClickListener);
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, ClassMyBean data, int position) {
        holder.setText(R.id.kc_title_text, data.getName());
        // Clearing, then setting the grey colour, gives a recycled row the placeholder before a
        // new load, or in place of one.
        Glide.with(mContext).clear((View) holder.getView(R.id.class_img));
        ((ImageView) holder.getView(R.id.class_img)).setImageResource(R.color.tarin_gery);
        if (!TextUtils.isEmpty(data.getThumbnail())) {
            if (data.getThumbnail().contains(".")) {
                // "a.jpg" maps to ImagePreViewUrl + "a/a.jpg". An empty name or one without a dot
                // loads nothing and shows the placeholder colour.
                Glide.with(mContext).load(HttpConfig.ImagePreViewUrl +  data.getThumbnail().substring(0, data.getThumbnail().lastIndexOf("."))+ "/" +  data.getThumbnail()).centerCrop().centerCrop()
                        .transform(new GlideRoundTransform(mContext, 5)).placeholder(R.color.tarin_gery).transition(DrawableTransitionOptions.withCrossFade()).into((ImageView) holder.getView(R.id.class_img));
            }
        }

        // Type 1 is a tap on the whole row, with the position captured at this bind.
        holder.getView(R.id.item_ly).setOnClickListener(new ViewListener(mOnViewClickListener, position, 1));

        (holder.getView(R.id.cancle_coll)).setVisibility(ifshowcoll ? View.VISIBLE : View.GONE);
        (holder.getView(R.id.txt_info)).setVisibility(ifshowcoll ? View.GONE : View.VISIBLE);

        // tv_progress shows createTime in collection mode and the summary otherwise.
        holder.setText(R.id.tv_progress, ifshowcoll? data.getCreateTime():data.getSummary());
        // txt_info always receives createTime, even while it is hidden.
        holder.setText(R.id.txt_info, data.getCreateTime());
        // The type-2 listener is set even when cancle_coll is GONE; a GONE view receives no taps.
        holder.getView(R.id.cancle_coll).setOnClickListener(new ViewListener(mOnViewClickListener, position, 2));

    }


    /**
     * Fixes the position and type at bind time and forwards them on click; if the listener is
     * null, nothing happens.
     */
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
            if (null != onViewClickListener) {
                onViewClickListener.onViewClick(position, type);
            }
        }
    }

}

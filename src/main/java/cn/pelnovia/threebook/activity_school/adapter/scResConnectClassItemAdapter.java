/*
 * Shows linked courses with a title taken from extend4, a summary limited to two lines and a
 * thumbnail image. A price with a yuan sign is written into its view, which is then hidden. Taps
 * on the main layout reach the listener with the row position and type 1 through this class's own
 * ViewListener.
 */
package cn.pelnovia.threebook.activity_school.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.bean.scClassItemBean;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import common.android.https.config.HttpConfig;

import java.util.List;

public class scResConnectClassItemAdapter extends BaseRecyclerViewAdapter<scClassItemBean> {


    public scResConnectClassItemAdapter(Context context, List<scClassItemBean> list, OnViewClickListener onViewClickListener) {
        super(context, list, R.layout.adapter_resconnect_course, onViewClickListener);
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, scClassItemBean item, int position) {
        holder.setText(R.id.title_text, item.getExtend4());
        holder.setText(R.id.info_txt, item.getSummary());
        ((TextView) holder.getView(R.id.info_txt)).setMaxLines(2);
        // The price text is still filled before the view is hidden, so making money_txt visible
        // again would show the current item's price rather than stale text.
        holder.setText(R.id.money_txt, "¥" + item.getCurrentPrice());
        holder.getView(R.id.money_txt).setVisibility(View.GONE);

        holder.getView(R.id.ll_layout).setOnClickListener(new ViewListener(mOnViewClickListener, position, 1));
        ImageView imageView = (ImageView) holder.findView(R.id.people_image);
        // A thumbnail is requested only when the path is non-empty and contains a dot. Otherwise
        // any earlier load on the ImageView is cleared.
        if (!TextUtils.isEmpty(item.getThumbnail()) && item.getThumbnail().contains(".")) {
            // The URL is the configured preview prefix plus the thumbnail path; centerCrop fills
            // the view, the grey color shows while loading and the image cross-fades in.
            Glide.with(mContext).load(HttpConfig.ImagePreViewUrl1 + item.getThumbnail())
                    .centerCrop()
                    .placeholder(R.color.tarin_gery)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(imageView);
        } else {
            // Clearing matters because holders are recycled: without it a row whose course has no
            // usable thumbnail could keep showing the image loaded for an earlier course.
            Glide.with(mContext).clear(imageView);
        }
    }

    /**
     * Stores the position and click type given at bind time and passes both to onViewClick on a
     * tap; a null listener turns the click into a no-op.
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

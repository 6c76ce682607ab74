/*
 * Binds course items into a list for display, one row each with a title, a two-line summary, a
 * hidden price and a thumbnail loaded over the network. Tapping a row's layout forwards the row
 * position and the fixed type 1 to the listener passed to the constructor, through a small click
 * holder created on each bind. The thumbnail URL is formed by prefixing the item's thumbnail path
 * with the image preview base URL from the HTTP configuration.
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

public class scClassItemAdapter extends BaseRecyclerViewAdapter<scClassItemBean> {
    public scClassItemAdapter(Context context, List<scClassItemBean> items, OnViewClickListener listener) {
        super(context, items, R.layout.adapter_course, listener);
    }

    @Override
    protected void onBindData(final RecyclerViewHolder holder, scClassItemBean scClassItemBean, final int position) {
        // The title prefers extend4 and falls back to the name. An extend4 of "" or null shows the
        // name; an extend4 of "Intro" shows "Intro".
        holder.setText(R.id.title_text, TextUtils.isEmpty(scClassItemBean.getExtend4()) ? scClassItemBean.getName() : scClassItemBean.getExtend4());
        holder.setText(R.id.info_txt, scClassItemBean.getSummary());
        ((TextView) (holder.getView(R.id.info_txt))).setMaxLines(2);
        // The price text is still filled in, but INVISIBLE hides it while keeping its space in the
        // layout. Rows therefore stay the same height and alignment whether or not a price is
        // present.
        holder.setText(R.id.money_txt, "¥" + scClassItemBean.getCurrentPrice());
        holder.getView(R.id.money_txt).setVisibility(View.INVISIBLE);
        // A new listener is attached on every bind, so a recycled view reports the position of the
        // item it shows now, not one it showed earlier.
        holder.getView(R.id.ll_layout).setOnClickListener(new ViewListener(mOnViewClickListener, position, 1));

        final ImageView couserimage = (ImageView) holder.findView(R.id.people_image);
        // An image request is made only when the thumbnail is non-empty and contains a ".".
        // Any earlier request on the ImageView is cleared first, so otherwise the ImageView is left empty.
        Glide.with(mContext).clear(couserimage);
        if (!TextUtils.isEmpty(scClassItemBean.getThumbnail())){

            if (scClassItemBean.getThumbnail().contains(".")){
                Glide.with(mContext)
                        .load(HttpConfig.ImagePreViewUrl1+scClassItemBean.getThumbnail())
                        .centerCrop()
                        .placeholder(R.color.tarin_gery)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(couserimage);
            }
        }

    }

    /**
     * Captures the position and type when the row is bound and hands both to the adapter's
     * listener on click. A null listener makes clicks do nothing.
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

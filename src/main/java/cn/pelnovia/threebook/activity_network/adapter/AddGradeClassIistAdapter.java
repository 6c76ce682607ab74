/*
 * Binds AddGradeClassListItemBean rows into a RecyclerView. Each row shows extend1 and loads
 * extend2 as an image, and a tap on creat_txt is reported with type 1. A new ViewListener is made
 * on every bind, capturing that bind's position, and it forwards (position, type) to the shared
 * OnViewClickListener supplied at construction.
 */
package cn.pelnovia.threebook.activity_network.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.bean.AddGradeClassListItemBean;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import common.android.https.config.HttpConfig;

import java.util.List;

public class AddGradeClassIistAdapter extends BaseRecyclerViewAdapter<AddGradeClassListItemBean> {

    public AddGradeClassIistAdapter(Context context, List<AddGradeClassListItemBean> items, OnViewClickListener onViewClickListener) {
        super(context, items, R.layout.adapter_addgradeclasslistitem, onViewClickListener);
    }

    @Override
    protected void onBindData(RecyclerViewHolder viewHolder, AddGradeClassListItemBean item, int position) {
        // The title and info views both receive extend1, so the two show the same text.
        viewHolder.setText(R.id.title_text, item.getExtend1());
        viewHolder.setText(R.id.info_txt, item.getExtend1());
        // A fresh listener per bind means a recycled view always reports the position of the row
        // it currently shows.
        viewHolder.getView(R.id.creat_txt).setOnClickListener(new ViewListener(mOnViewClickListener, position, 1));
        ImageView courseimage = viewHolder.findView(R.id.people_image);
        // An image loads only when extend2 is non-empty and contains a dot; it is then appended to
        // ImagePreViewUrl1. Otherwise any earlier load on the ImageView is cleared.
        if (!TextUtils.isEmpty(item.getExtend2()) && (item.getExtend2().contains("."))) {
            Glide.with(mContext).load(HttpConfig.ImagePreViewUrl1 + item.getExtend2()).centerCrop()
                    .placeholder(R.color.tarin_gery)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(courseimage);
        } else {
            // Clearing cancels any pending load and empties the view, so a recycled row never
            // keeps the previous row's image.
            Glide.with(mContext).clear(courseimage);
        }
    }

    /**
     * Holds the position and type captured at bind time. A null listener makes the click a no-op
     * rather than throwing.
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

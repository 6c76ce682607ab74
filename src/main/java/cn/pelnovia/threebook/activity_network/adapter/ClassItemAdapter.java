/*
 * Binds course rows: name, summary and price text, plus a thumbnail loaded through Glide when its
 * path looks like a file name. A tap on ll_layout is reported with type 1 through a ViewListener
 * that captures the bound position and forwards it to the listener given at construction.
 */
package cn.pelnovia.threebook.activity_network.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.bean.ClassItemBean;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import common.android.https.config.HttpConfig;

import java.util.List;

public class ClassItemAdapter extends BaseRecyclerViewAdapter<ClassItemBean> {

    public ClassItemAdapter(Context context, List<ClassItemBean> items, OnViewClickListener onViewClickListener) {
        super(context, items, R.layout.adapter_course, onViewClickListener);
    }

    @Override
    protected void onBindData(RecyclerViewHolder viewHolder, ClassItemBean item, int position) {
        viewHolder.setText(R.id.title_text, item.getName());
        viewHolder.setText(R.id.info_txt, item.getSummary());
        // A price of exactly 0 shows a fixed free label. Any other value is appended after the yen
        // sign using Java's default number-to-string conversion, with no rounding applied here.
        viewHolder.setText(R.id.money_txt, item.getCurrentPrice()==0?"免费":"\u00a5"+item.getCurrentPrice());
        // A listener is created on each bind so a recycled row reports its current position.
        viewHolder.getView(R.id.ll_layout).setOnClickListener(new ViewListener(mOnViewClickListener, position, 1));
        ImageView courseimage = viewHolder.findView(R.id.people_image);
        // An image loads only when the thumbnail is non-empty and contains a dot. Otherwise any
        // earlier load on the ImageView is cleared.
        if (!TextUtils.isEmpty(item.getThumbnail()) && (item.getThumbnail().contains("."))) {
            Glide.with(mContext).load(HttpConfig.ImagePreViewUrl1 + item.getThumbnail()).centerCrop()
                    .placeholder(R.color.tarin_gery)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(courseimage);
        } else {
            // Clears the view so a recycled row does not keep the last row's thumbnail.
            Glide.with(mContext).clear(courseimage);
        }

    }

    /**
     * Forwards (position, type) to the stored listener; a null listener turns the click into a
     * no-op.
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

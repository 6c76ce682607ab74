/*
 * Binds one row per comment, showing the author's name, how long ago it was posted, the text and a
 * round avatar. The avatar comes from the server when the item carries a file name, and otherwise
 * it is the default head image. Clicking the row sends its position with type 1 to the shared
 * callback.
 */
package cn.pelnovia.threebook.activity_school.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.bean.scGradeClassBaseBean3;
import cn.pelnovia.threebook.util.GlideRoundTransform;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;
import com.android.lib.util.DateUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import common.android.https.config.HttpConfig;

import java.util.List;

public class scGradeClassBaseAdapter3 extends BaseRecyclerViewAdapter<scGradeClassBaseBean3> {
    boolean ifsele;

    public boolean isIfsele() {
        return ifsele;
    }

    public void setIfsele(boolean ifsele) {
        this.ifsele = ifsele;
    }

    /**
     * Registers the comment row layout and the click callback with the base adapter.
     */
    public scGradeClassBaseAdapter3(Context context, List<scGradeClassBaseBean3> list, OnViewClickListener onViewClickListener) {
        super(context, list, R.layout.adapter_gradeclassbase_item3, onViewClickListener);

    }

    @Override
    protected void onBindData(RecyclerViewHolder viewHolder, scGradeClassBaseBean3 item, int position) {

        // On the first row the top divider is INVISIBLE rather than GONE, so it still takes up
        // space and the first row lines up with the others.
        viewHolder.getView(R.id.v1).setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
        viewHolder.setText(R.id.name_txt, item.getUserName());
        // The creation time is compared with the current time, and both use the "yyyy-MM-dd
        // HH:mm:ss" pattern. A creation time in any other format will not match that pattern.
        viewHolder.setText(R.id.time_txt, DateUtils.dateDiff(item.getCreateTime(), DateUtils.getNow("yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm:ss"));
        viewHolder.setText(R.id.content_txt, item.getContent());
        CheckBox checkBox = (CheckBox) viewHolder.getView(R.id.checkbox);
        // Only a value containing "." is treated as an image file name and appended to
        // ImagePreViewUrl1. Otherwise the default head image is shown.
        if (!TextUtils.isEmpty(item.getExtend1()) && item.getExtend1().contains(".")) {
            // A radius of 100 in the round transform makes the cropped avatar appear as a circle
            // or a rounded square, depending on the view size.
            Glide.with(mContext).load(
                    HttpConfig.ImagePreViewUrl1 + item.getExtend1()).
                    centerCrop().
                    placeholder(R.mipmap.head_image).
                    transform(new GlideRoundTransform(mContext, 100)).
                    transition(DrawableTransitionOptions.withCrossFade()).
                    into((ImageView) viewHolder.getView(R.id.class_img));
        } else {
            // Cancelling the recycled view's pending request before setting the default keeps a
            // late avatar from an earlier row from replacing it.
            Glide.with(mContext).clear((View) viewHolder.getView(R.id.class_img));
            ((ImageView) viewHolder.getView(R.id.class_img)).setImageResource(R.mipmap.head_image);
        }
        // Type 1 is the only event this row sends.
        viewHolder.getView(R.id.item_ly).setOnClickListener(new ViewListener(mOnViewClickListener, position, 1));
    }

    private static class ViewListener implements View.OnClickListener {
        private OnViewClickListener onViewClickListener;
        private int position;
        private int type;

        public ViewListener(OnViewClickListener onViewClickListener, int position, int type) {
            this.onViewClickListener = onViewClickListener;
            this.position = position;
            this.type = type;
        }

        @Override
        public void onClick(View view) {
            if (onViewClickListener != null) {
                onViewClickListener.onViewClick(position, type);
            }

        }
    }
}

/*
 * Binds class rows from scGradeClassBean into adapter_gradeclass_item: the class name, the cover,
 * the creator and creation date, the class number and the membership count. A cover thumbnail with
 * a dot is loaded as a rounded preview; otherwise the view is cleared and painted the placeholder
 * grey. Taps on item_ly report the position and type 1 to the listener. The join-type text is
 * filled but then hidden on every bind, as is txt1.
 */
package cn.pelnovia.threebook.activity_school.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.bean.scGradeClassBean;
import cn.pelnovia.threebook.util.GlideRoundTransform;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import common.android.https.config.HttpConfig;

import java.util.List;

public class scGradeClassAdapter extends BaseRecyclerViewAdapter<scGradeClassBean> {

    public scGradeClassAdapter(Context context, List<scGradeClassBean> items, OnViewClickListener onViewClickListene) {

        super(context, items, R.layout.adapter_gradeclass_item, onViewClickListene);
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, scGradeClassBean item, final int position) {

        holder.setText(R.id.kc_title_text, item.getClassName());

        // 设置图标
        if (!TextUtils.isEmpty(item.getThumbnail()) && item.getThumbnail().contains(".")) {
            // The cover path follows the course row rule, so "c.jpg" gives ImagePreViewUrl +
            // "c/c.jpg". If the thumbnail is empty or has no dot, the image is cleared.
            Glide.with(mContext)
                    .load(HttpConfig.ImagePreViewUrl + item.getThumbnail().substring(0, item.getThumbnail().lastIndexOf(".")) + "/" + item.getThumbnail())
                    .centerCrop()
                    .transform(new GlideRoundTransform(mContext, 5))
                    .placeholder(R.color.tarin_gery)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into((ImageView) holder.getView(R.id.class_img));
        } else {
            // Clearing first cancels any load still aimed at this recycled view, so it cannot
            // later overwrite the grey fill set on the next line.
            Glide.with(mContext).clear((View) holder.getView(R.id.class_img));
            ((ImageView) holder.getView(R.id.class_img)).setImageResource(R.color.tarin_gery);
        }
        holder.getView(R.id.item_ly).setOnClickListener(new ViewListener(mOnViewClickListener, position, 1));
        // The creator name and spare1 are joined with no separator, followed by the first 10
        // characters of the creation time. A creation time that is null or shorter than 10
        // characters throws here.
        holder.setText(R.id.tv_progress, item.getUserName() + item.getSpare1() + " 创建于" + item.getCreateTime().substring(0, 10));

        // Shows membership as current/limit, so 12 members in a class of 50 gives "12/50 人".
        holder.setText(R.id.txt_info, "班级ID : " + item.getClassNo() + "        成员 : " + item.getCurrentNumber() + "/" + item.getClassNumber() + " 人");
        // joinType 1 selects the review-to-join label and any other value selects the free-join
        // label. The text is set even though the view is hidden two lines below.
        holder.setText(R.id.txt_info1, item.getJoinType() == 1 ? "审核加入" : "自由加入");

        holder.getView(R.id.txt_info1).setVisibility(View.GONE);
        holder.getView(R.id.txt1).setVisibility(View.GONE);
    }


    // 点击事件
    private static class ViewListener implements View.OnClickListener {
        /**
         * Forwards the position and type captured at bind time, and skips the call when the
         * callback is null.
         */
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

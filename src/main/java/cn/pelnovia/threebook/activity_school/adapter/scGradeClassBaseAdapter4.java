/*
 * Binds one row per class member, showing a gender icon beside the name, a phone icon beside the
 * number, the student number, the join time and a circular avatar. The icons are drawn through the
 * host BaseActivity's setTextviewDraw helper, so the context must be a BaseActivity. Two private
 * helpers show or hide a given view with a slide animation from the top. onBindData sets no click
 * listeners on the row.
 */
package cn.pelnovia.threebook.activity_school.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.bean.scGradeClassBaseBean4;
import cn.pelnovia.threebook.util.LogUtils;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import common.android.https.config.HttpConfig;

import java.util.List;

public class scGradeClassBaseAdapter4 extends BaseRecyclerViewAdapter<scGradeClassBaseBean4> {
    public scGradeClassBaseAdapter4(Context context, List<scGradeClassBaseBean4> list, OnViewClickListener onViewClickListener) {
        super(context, list, R.layout.adapter_mygrade_member, onViewClickListener);
    }

    @Override
    protected void onBindData(RecyclerViewHolder viewHolder, scGradeClassBaseBean4 item, int position) {
        ((BaseActivity) mContext).setTextviewDraw("right", 100, 40, (TextView) viewHolder.getView(R.id.t1), item.getSex().equals("0") ? R.mipmap.icon_scmygrade_member_man : R.mipmap.icon_scmygrade_member_woman);
        ((BaseActivity) mContext).setTextviewDraw("left", 38, (TextView) viewHolder.getView(R.id.t3), R.mipmap.icon_scmygrade_member_phone);
        // Sets the name after its right-hand icon has been attached, and each TextView keeps its
        // text and its compound drawable separately.
        viewHolder.setText(R.id.t1, item.getStudentName());
        // The student number is prefixed with "学号:", so 2021001 shows as "学号:2021001".
        viewHolder.setText(R.id.t2, "学号:" + item.getStudentNo());
        viewHolder.setText(R.id.t3, item.getPhone());
        viewHolder.setText(R.id.t4, "于 " + item.getCreateTime() + " 加入");

        // Only a value containing "." is loaded as an image file name, appended to
        // ImagePreViewUrl1.
        if (!TextUtils.isEmpty(item.getSpare1()) && item.getSpare1().contains(".")) {
            // CircleCrop makes the avatar round, and a failed load shows a solid grey fill
            // instead.
            Glide.with(mContext).load(HttpConfig.ImagePreViewUrl1 + item.getSpare1()).
                    centerCrop().apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .error(R.color.tarin_gery)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into((ImageView) viewHolder.getView(R.id.img));
        } else {
            // Without a file name the pending load is cancelled and no placeholder is set.
            Glide.with(mContext).clear((View) viewHolder.getView(R.id.img));
        }

    }


    /**
     * Forwards the captured position and type to the callback, and does nothing if the callback is
     * null.
     */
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

    /**
     * Sets the slide-in animation before making the view visible.
     */
    private void showFilterView(View filterView) {
        LogUtils.e("正在执行隐藏操作的说");
        filterView.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.abc_slide_in_top));
        filterView.setVisibility(View.VISIBLE);
    }

    /**
     * Sets the slide-out animation and then marks the view GONE.
     */
    private void dismissFilterView(View filterView) {
        LogUtils.e("正在执行显示操作的说");
        filterView.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.abc_slide_out_top));
        filterView.setVisibility(View.GONE);
    }
}

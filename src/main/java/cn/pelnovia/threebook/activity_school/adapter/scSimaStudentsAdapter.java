/*
 * Lists students as cards with name, sex, phone number and a round avatar. Whether the phone
 * number is shown in full depends on the user type in the BaseActivity's login bean, so mContext
 * must be a BaseActivity. Cards get 40-pixel margins with a bottom margin only on the last, and
 * taps report the position with type 1 through the nested ViewListener. The two filter-view
 * helpers animate a view in or out from the top.
 */
package cn.pelnovia.threebook.activity_school.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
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

public class scSimaStudentsAdapter extends BaseRecyclerViewAdapter<scGradeClassBaseBean4> {
    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);

    public scSimaStudentsAdapter(Context context, List<scGradeClassBaseBean4> mData, OnViewClickListener listener) {
        super(context, mData, R.layout.scadapter_sima_student_item, listener);
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, final scGradeClassBaseBean4 object, int position) {
        holder.setText(R.id.name_txt, object.getStudentName());
        // Sex "0" and "1" map to the two labels and anything else to the unknown label; a null sex
        // throws.
        holder.setText(R.id.sex_txt, object.getSex().equals("0") ? "男" : object.getSex().equals("1") ? "女" : "未知");
        // phone_txt is hidden and phone_txt1 is restyled as plain black text to carry the number.
        holder.getView(R.id.phone_txt).setVisibility(View.GONE);
        ((TextView) (holder.getView(R.id.phone_txt1))).setBackground(null);
        ((TextView) (holder.getView(R.id.phone_txt1))).setTextColor(mContext.getResources().getColor(R.color.black));
        // User type 1 sees the full number; others see characters 0 to 3, four stars, then
        // everything from index 8, so "13812345678" shows "1381****5678". Numbers shorter than 8
        // characters throw.
        holder.setText(R.id.phone_txt1, ((BaseActivity) mContext).appl.scloginbean.getUserType() == 1 ? object.getPhone() : object.getPhone().substring(0, 4) + "****" + object.getPhone().substring(8));
        // Same URL rule as the other adapters, with a circle crop and the grey colour on a failed
        // load; without a usable name any pending load on the view is cleared.
        if (!TextUtils.isEmpty(object.getSpare1()) && object.getSpare1().contains(".")) {
            ImageView img = (ImageView) holder.getView(R.id.class_img);
            Glide.with(mContext).load(HttpConfig.ImagePreViewUrl + object.getSpare1().substring(0, object.getSpare1().lastIndexOf(".")) + "/" + object.getSpare1()).centerCrop().apply(RequestOptions.bitmapTransform(new CircleCrop())).error(R.color.tarin_gery) .
                    transition(DrawableTransitionOptions.withCrossFade()).into(img);
        } else {
            Glide.with(mContext).clear((View) holder.getView(R.id.class_img));
        }
        // each row needs its own params so margins are not shared between rows
        layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // The last row alone keeps a 40-pixel bottom margin.
        if (position==mData.size()-1){
         layoutParams.setMargins(40,40,40,40);
        }else{
         layoutParams.setMargins(40,40,40,0);
        }
        holder.getView(R.id.rootly).setLayoutParams(layoutParams);
        holder.getView(R.id.rootly).setOnClickListener(
                new ViewListener(mOnViewClickListener, position, 1));
    }

    /**
     * Slides the view out toward the top and sets it GONE.
     */
    private void dismissFilterView(View mfilterview) {
        LogUtils.e("正在执行显示操作的说");
        Animation ani_In =
                AnimationUtils.loadAnimation(mContext, R.anim.abc_slide_out_top);
        mfilterview.setAnimation(ani_In);
        mfilterview.setVisibility(View.GONE);
    }

    /**
     * Slides the view in from the top and sets it VISIBLE.
     */
    private void showFilterView(View mfilterview) {
        LogUtils.e("正在执行隐藏操作的说");
        Animation ani_In =
                AnimationUtils.loadAnimation(mContext, R.anim.abc_slide_in_top);
        mfilterview.setAnimation(ani_In);
        mfilterview.setVisibility(View.VISIBLE);
    }

    /**
     * Forwards the position and type captured at bind time; a null listener makes the click a
     * no-op.
     */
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

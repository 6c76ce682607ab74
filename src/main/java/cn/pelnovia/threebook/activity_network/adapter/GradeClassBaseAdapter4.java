/*
 * Binds one class-member row per GradeClassBaseBean4, showing name, sex label, join date, avatar
 * and a phone number that is masked unless the hosting GradeClassActivity reports a teacher. The
 * bean's ifshowbottom flag decides on every bind whether a bottom panel slides in or out, so the
 * panel's state is carried by the data rather than by the recycled view. Taps on the whole row and
 * on the teacher-only t2 view go to the shared OnViewClickListener with the row position and type
 * 1 or 2. The context passed in must be a GradeClassActivity, because binding casts it to read
 * ifTeacher.
 */
package cn.pelnovia.threebook.activity_network.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.activity.Classes.GradeClassActivity;
import cn.pelnovia.threebook.activity_network.bean.GradeClassBaseBean4;
import cn.pelnovia.threebook.util.LogUtils;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import common.android.https.config.HttpConfig;

import java.util.List;

public class GradeClassBaseAdapter4 extends BaseRecyclerViewAdapter<GradeClassBaseBean4> {


    public GradeClassBaseAdapter4(Context context, List<GradeClassBaseBean4> data, OnViewClickListener onViewClickListener) {
        super(context, data, R.layout.adapter_gradeclassbase_item4, onViewClickListener);
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, GradeClassBaseBean4 data, int position) {
        holder.setText(R.id.name_txt, data.getStudentName());
        // Sex code "0" gives the first label, "1" the second, and any other value the third.
        holder.setText(R.id.sex_txt, data.getSex().equals("0")?"男":data.getSex().equals("1")?"女":"未知");
        // The number is shown in out_txt instead, so phone_txt stays hidden for every row.
        holder.getView(R.id.phone_txt).setVisibility(View.GONE);
        // Both branches run on each bind, so a recycled holder never keeps the panel state of the
        // row it showed before.
        if (data.isIfshowbottom()){
            showFilterView(holder.getView(R.id.bottom_ly));
        }else{
            dismissFilterView(holder.getView(R.id.bottom_ly));
        }
        (holder.getView(R.id.out_txt)).setBackground(null);
        ((TextView) holder.getView(R.id.out_txt)).setTextColor(mContext.getResources().getColor(R.color.black));
        // only teachers see the full phone number
        holder.setText(R.id.out_txt, ((GradeClassActivity)mContext).ifTeacher?data.getPhone():data.getPhone().substring(0,4)+"****"+data.getPhone().substring(8));

        // Type 1 is a tap anywhere on the row; the position is the one captured at this bind.
        holder.getView(R.id.item_ly).setOnClickListener(new ViewListener(mOnViewClickListener, position, 1) );
        holder.getView(R.id.t2).setOnClickListener(new ViewListener(mOnViewClickListener, position, 2));
        // Only teachers see t2, so only they can raise type 2.
        holder.getView(R.id.t2).setVisibility(((GradeClassActivity)mContext).ifTeacher?View.VISIBLE:View.GONE);
        holder.getView(R.id.t1).setVisibility(View.GONE);
        // Keeps the first ten characters of createTime, the date part of a "yyyy-MM-dd HH:mm:ss"
        // value.
        holder.setText(R.id.jointime_txt,"加入日期:"+data.getCreateTime().substring(0, 10));
        // t1 gets a type-3 listener, but the line above hides it, so it can't be tapped from this
        // row as bound here.
        holder.getView(R.id.t1).setOnClickListener(new ViewListener(mOnViewClickListener, position, 3));



        // A name such as "a.png" is fetched from ImagePreViewUrl + "a/a.png": the name without its
        // last extension becomes a folder. The image is cropped to a circle over a grey
        // placeholder.
        if (!TextUtils.isEmpty(data.getSpare1())) {
            if (data.getSpare1().contains(".")) {
                Glide.with(mContext).load(HttpConfig.ImagePreViewUrl + data.getSpare1().substring(0, data.getSpare1().lastIndexOf(".")) + "/" + data.getSpare1()).centerCrop()
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))

                        .placeholder(R.color.tarin_gery).transition(DrawableTransitionOptions.withCrossFade()).into((ImageView) holder.getView(R.id.class_img));
            } else {
                // Clearing cancels any pending load and empties the view, so a recycled row
                // doesn't keep the avatar of a previous row.
                Glide.with(mContext).clear((View) holder.getView(R.id.class_img));
            }
        } else {
            Glide.with(mContext).clear((View) holder.getView(R.id.class_img));
        }
    }


    /**
     * Fixes the position and type at bind time and passes them to the listener on click; if the
     * listener is null, clicks do nothing.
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

    /**
     * Starts a slide-out-to-top animation and hides the view; it runs on every bind where the flag
     * is false.
     */
    private void dismissFilterView(View view) {
        LogUtils.e("正在执行显示操作的说");
            view.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.abc_slide_out_top));
            view.setVisibility(View.GONE);
    }

    /**
     * Mirror of dismissFilterView: slides the panel in from the top and makes it visible.
     */
    private void showFilterView(View view) {
        LogUtils.e("正在执行隐藏操作的说");
            view.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.abc_slide_in_top));
            view.setVisibility(View.VISIBLE);
    }

}

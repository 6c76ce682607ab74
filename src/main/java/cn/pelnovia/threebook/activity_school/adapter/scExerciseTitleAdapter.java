/*
 * Lays out a row of title entries, each an image loaded through Glide plus a name, and gives each
 * entry an equal share of the width. Taps report the bound position with type 1 to
 * mOnViewClickListener.
 */
package cn.pelnovia.threebook.activity_school.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.bean.scExerHomeTitleBean;
import cn.pelnovia.threebook.util.ScreenUtil;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.util.List;

public class scExerciseTitleAdapter extends BaseRecyclerViewAdapter<scExerHomeTitleBean> {
    public scExerciseTitleAdapter(Context context, List<scExerHomeTitleBean> dates, OnViewClickListener onViewClickListener) {
        super(context, dates, R.layout.adapter_exercise_title_, onViewClickListener);
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, scExerHomeTitleBean bean, int position) {
        // The image source is getImg parsed with Integer.valueOf, so Glide loads it as a resource
        // id, centered inside and cross-faded in. A non-numeric value makes Integer.valueOf throw.
        ImageView img=(ImageView) holder.getView(R.id.img);
        TextView textView=(TextView) holder.getView(R.id.txt);
        textView.setText(bean.getName());

        ((RequestBuilder) Glide.with(mContext)
                .load(Integer.valueOf(bean.getImg()))
                .centerInside())
        .transition(DrawableTransitionOptions.withCrossFade())
        .into(img);

        // Each cell is the screen width minus ScreenUtil.dip2px(mContext, 40), divided by the item
        // count. For example, a 1080-pixel screen where that call returns 120, with four items,
        // gives (1080 − 120) / 4 = 240 pixels, and integer division drops any remainder.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((mContext.getResources().getDisplayMetrics().widthPixels-ScreenUtil.dip2px(mContext, 40))/mData.size(), LinearLayout.LayoutParams.WRAP_CONTENT);
        holder.getView(R.id.rootly).setLayoutParams(params);
        holder.getView(R.id.rootly).setOnClickListener(new ViewListener(mOnViewClickListener, position, 1));
    }

    /**
     * Forwards the position and type fixed at construction to the given listener, and ignores a
     * null listener.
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
        public void onClick(View view) {
            if (onViewClickListener != null) {
                onViewClickListener.onViewClick(position, type);
            }
        }
    }
}

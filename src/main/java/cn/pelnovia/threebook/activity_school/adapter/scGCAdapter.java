/*
 * Binds class rows from scGCBean: the class name, the creation time and the student count go into
 * three text views, and every row shows the same bundled logo. Each bind also rebuilds the root's
 * layout params, so every row gets 40-pixel side and top margins and only the last row adds a
 * 40-pixel bottom margin. Clicks on rootly go to the listener with the row position and type 1.
 * The nested ViewListener is also used by scGCExamAdapter.
 */
package cn.pelnovia.threebook.activity_school.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.bean.scGCBean;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.util.List;

public class scGCAdapter extends BaseRecyclerViewAdapter<scGCBean> {


    public scGCAdapter(Context context, List<scGCBean> items, OnViewClickListener onViewClickListener) {
        super(context, items, R.layout.sc_adapter_testscore_teachergclist, onViewClickListener);
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, scGCBean item, final int position) {
        holder.setText(R.id.txt1, item.getClassName());
        holder.setText(R.id.txt2, "创建于" + item.getCreateTime());
        holder.setText(R.id.txt3, "学生 " + item.getCurrentNumber() + " 人");

        // 点击事件
        holder.getView(R.id.rootly).setOnClickListener(new ViewListener(mOnViewClickListener, position, 1));
        Glide.with(mContext).load(R.mipmap.ic_scgc_logo).fitCenter().transition(DrawableTransitionOptions.withCrossFade()).into((ImageView) holder.getView(R.id.logoimg));

        // 设置margin
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Both branches set margins because rows are recycled. With three rows, positions 0 and 1
        // get bottom 0 and position 2 gets bottom 40, so a view reused from the last slot loses
        // its extra margin.
        if (position == mData.size() - 1) {
            layoutParams.setMargins(40, 40, 40, 40);
        } else {
            layoutParams.setMargins(40, 40, 40, 0);
        }
        holder.getView(R.id.rootly).setLayoutParams(layoutParams);

    }


    // 点击事件
    static class ViewListener implements View.OnClickListener {


        /**
         * Holds the callback, the position bound when the listener was created and a caller-chosen
         * type; onClick forwards both ints only when the callback is non-null.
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

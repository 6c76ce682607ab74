/*
 * Binds exam rows from scGCExamBean into the same row layout the class list uses: the exam name,
 * the number of students taking it and the start time. The icon is picked from the exam type.
 * Margins follow the scGCAdapter rule, where only the last row gets a bottom margin. Clicks on
 * rootly are reported with the position and type 1 through scGCAdapter.ViewListener, so changes to
 * that listener affect this list too.
 */
package cn.pelnovia.threebook.activity_school.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.bean.scGCExamBean;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.util.List;

public class scGCExamAdapter extends BaseRecyclerViewAdapter<scGCExamBean> {


    public scGCExamAdapter(Context context, List<scGCExamBean> items, OnViewClickListener onViewClickListener) {
        super(context, items, R.layout.sc_adapter_testscore_teachergclist, onViewClickListener);
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, scGCExamBean item, final int position) {
        holder.setText(R.id.txt1, item.getName());
        holder.setText(R.id.txt2, "考试学生" + item.getSummary() + "人");
        holder.setText(R.id.txt3, item.getStartTime());

        // 点击事件
        holder.getView(R.id.rootly).setOnClickListener(new scGCAdapter.ViewListener(mOnViewClickListener, position, 1));
        // 设置图标
        Resources resources = mContext.getResources();
        // Exam type 0 selects the theory icon, and any other value selects the other icon. The
        // resolved Drawable is then handed to Glide for fit-center loading with a cross-fade.
        Drawable drawable = resources.getDrawable(item.getExamType() == 0?R.mipmap.ic_test_thery:R.mipmap.ic_test_shixun);
        Glide.with(mContext).load(drawable).fitCenter().transition(DrawableTransitionOptions.withCrossFade()).into((ImageView) holder.getView(R.id.logoimg));

        // 设置margin
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // With two exams, position 0 gets margins (40, 40, 40, 0) and position 1, being last, gets
        // (40, 40, 40, 40). Rows therefore sit 40 pixels apart, with 40 pixels below the end of
        // the list.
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
         * Uses the same forwarding logic as scGCAdapter.ViewListener: the bound position and type
         * are passed on click, and nothing happens when the callback is null.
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

/*
 * Binds one student row of a goal-attainment list, using the same row layout as the class student
 * list with equal-width columns. onBindData first sets each child of item_ly to the total width
 * over the child count. That total comes from lpwidth when it is non-zero, or from a one-time
 * layout callback, and each computed width is logged. It then fills a 1-based rank, the student
 * name and the score, alternates the row colours and routes taps on t4 to the constructor's
 * listener.
 */
package cn.pelnovia.threebook.activity_school.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.bean.ManTeacher_Goal_attrainingStuBean;
import cn.pelnovia.threebook.util.LogUtils;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;

import java.util.List;

//目标达成度:学生
public class scManGoalAttainingStudentsListAdapter extends BaseRecyclerViewAdapter<ManTeacher_Goal_attrainingStuBean> {

    @Override
    protected void onBindData(RecyclerViewHolder holder, ManTeacher_Goal_attrainingStuBean bean, int position) {

        // Before measure, item_ly can report width 0, so with no stored total the split waits for
        // the next global layout, when the real width is available.
        if (lpwidth==0){
            ((LinearLayout)holder.getView(R.id.item_ly)).getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // 移除监听器，避免多次调用
                    ((LinearLayout)holder.getView(R.id.item_ly)).getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    // 在这里可以获取控件的尺寸并进行相应处理
                    int width = ((LinearLayout)holder.getView(R.id.item_ly)).getWidth();
                    // The callback removes itself before resizing, so it runs once for this
                    // registration. Each child gets width / childCount with integer division, e.g.
                    // 1080 over 4 columns gives 270 each. The measured width stays local and is
                    // not written to lpwidth.
                    for (int i = 0; i <  ((LinearLayout)holder.getView(R.id.item_ly)).getChildCount(); i++) {
                        View childView = ((LinearLayout)holder.getView(R.id.item_ly)).getChildAt(i);
                        ViewGroup.LayoutParams lp = childView.getLayoutParams(); // 获取子控件的布局参数
                        lp.width = width / ((LinearLayout)holder.getView(R.id.item_ly)).getChildCount(); // 计算子控件的宽度并设置
                        // Logs at error level with row and column numbered from 1, e.g. position
                        // 0, child 0 logs as group 1, item 1.
                        LogUtils.e("第"+(position+1)+"组数据"+(i+1)+"的宽度是"+lp.width);
                        ((LinearLayout)holder.getView(R.id.item_ly)).getChildAt(i).setLayoutParams(lp); // 设置子控件的布局参数
                    }
                }
            });
        }
        else{
            // With a stored total, the split is done straight away: lpwidth 900 over 3 children
            // gives 300 each.
            for (int i = 0; i < ((LinearLayout)holder.getView(R.id.item_ly)).getChildCount(); i++) {
                View childView = ((LinearLayout)holder.getView(R.id.item_ly)).getChildAt(i);
                ViewGroup.LayoutParams lp = childView.getLayoutParams(); // 获取子控件的布局参数
                lp.width = lpwidth/ ((LinearLayout)holder.getView(R.id.item_ly)).getChildCount(); // 计算子控件的宽度并设置
                LogUtils.e("第"+(position+1)+"组数据"+(i+1)+"的宽度是"+lp.width);
                ((LinearLayout)holder.getView(R.id.item_ly)).getChildAt(i).setLayoutParams(lp); // 设置子控件的布局参数
            }
        }


        // The rank is position + 1, so the first row shows 1.
        holder.setText(R.id.t1,(position+1)+"");

        holder.setText(R.id.t2,bean.getStudentName());
        // The score is turned into text by string concatenation.
        holder.setText(R.id.t3,bean.getScore()+"");

        ((LinearLayout)holder.getView(R.id.item_ly)).setBackgroundColor(mContext.getResources().getColor( position%2==0?R.color.white:R.color.smokeWhite));


        // Only t4 takes clicks; the listener gets the position from this bind and type 1.
        holder.getView(R.id.t4).setOnClickListener(new ViewListener(mOnViewClickListener,position,1));
    }

    /**
     * Total row width; 0 selects the wait-for-layout path in onBindData.
     */
    int lpwidth=0;
    public scManGoalAttainingStudentsListAdapter(Context mContext, List<ManTeacher_Goal_attrainingStuBean> mList, OnViewClickListener onItemClickListener) {
        super(mContext, mList, R.layout.adapter_man_banji_studentslist, onItemClickListener);
    }

    /**
     * Forwards a click as (position, type) when a listener was supplied.
     */
    static class ViewListener implements View.OnClickListener{
        public ViewListener(OnViewClickListener onViewClickListener, int position, int type) {
            this.onViewClickListener = onViewClickListener;
            this.position = position;
            this.type = type;
        }
        OnViewClickListener onViewClickListener;
        int position,type;

        @Override
        public void onClick(View v) {
            if(onViewClickListener!=null){
                onViewClickListener.onViewClick(position, type);
            }
        }
    }

}

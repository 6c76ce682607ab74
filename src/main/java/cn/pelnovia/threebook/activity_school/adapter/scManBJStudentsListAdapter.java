/*
 * Binds one row of a class's student list, where the row's child columns get equal widths. Before
 * filling in text, onBindData sets each child of item_ly to the row width divided by the child
 * count. It takes that width from lpwidth when lpwidth is non-zero, and otherwise from a one-time
 * layout callback. ifClassStudentsList is set through its setter and decides whether the first and
 * third columns show a running number and a major, or a student number and a score. Tapping t4
 * reports the row position, with type 1, to the listener given to the constructor.
 */
package cn.pelnovia.threebook.activity_school.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.bean.ManTeacher_JuageStudentBean;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;

import java.util.List;

//班级全体学生(学习成绩)
public class scManBJStudentsListAdapter extends BaseRecyclerViewAdapter<ManTeacher_JuageStudentBean> {
    /**
     * Column mode, read on every bind, so changing it affects only rows bound afterwards.
     */
    boolean ifClassStudentsList=false;
    public void setIfClassStudentsList(boolean ifClassStudentsList){
        this.ifClassStudentsList=ifClassStudentsList;
    }
    public scManBJStudentsListAdapter(Context mContext, List<ManTeacher_JuageStudentBean> mList, OnViewClickListener onItemClickListener) {
        super(mContext, mList, R.layout.adapter_man_banji_studentslist, onItemClickListener);
    }
    /**
     * Total row width used to split the columns; 0 means no width is known yet, so the bind waits
     * for layout to measure item_ly.
     */
    int lpwidth=0;
    @Override
    protected void onBindData(RecyclerViewHolder holder, ManTeacher_JuageStudentBean bean, int position) {
        // At bind time the row may not be measured yet, so getWidth could return 0; the global
        // layout callback runs after layout, when the real width is known.
        if (lpwidth==0){
            ((LinearLayout)holder.getView(R.id.item_ly)).getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // 移除监听器，避免多次调用
                    ((LinearLayout)holder.getView(R.id.item_ly)).getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    // 在这里可以获取控件的尺寸并进行相应处理
                    int width = ((LinearLayout)holder.getView(R.id.item_ly)).getWidth();
                    // The listener removes itself first, so it fires once per registration. It
                    // then splits the width evenly with integer division: a 1000 px row with 3
                    // children gives 333 px each and leaves 1 px unused. Setting the params starts
                    // another layout pass, and by then this listener is already detached.
                    for (int i = 0; i <  ((LinearLayout)holder.getView(R.id.item_ly)).getChildCount(); i++) {
                        View childView = ((LinearLayout)holder.getView(R.id.item_ly)).getChildAt(i);
                        ViewGroup.LayoutParams lp = childView.getLayoutParams(); // 获取子控件的布局参数
                        lp.width = width / ((LinearLayout)holder.getView(R.id.item_ly)).getChildCount(); // 计算子控件的宽度并设置
                        ((LinearLayout)holder.getView(R.id.item_ly)).getChildAt(i).setLayoutParams(lp); // 设置子控件的布局参数
                    }
                }
            });
        }
        else{
            // With a known total, the same even split is applied at once without waiting for
            // layout; e.g. lpwidth 900 over 4 columns gives 225 each.
            for (int i = 0; i < ((LinearLayout)holder.getView(R.id.item_ly)).getChildCount(); i++) {
                View childView = ((LinearLayout)holder.getView(R.id.item_ly)).getChildAt(i);
                ViewGroup.LayoutParams lp = childView.getLayoutParams(); // 获取子控件的布局参数
                lp.width = lpwidth/ ((LinearLayout)holder.getView(R.id.item_ly)).getChildCount(); // 计算子控件的宽度并设置
                ((LinearLayout)holder.getView(R.id.item_ly)).getChildAt(i).setLayoutParams(lp); // 设置子控件的布局参数
            }
        }
        // Class-list mode numbers rows from 1 (position 0 shows 1) and shows the major. Otherwise
        // t1 holds the student number and t3 the score, turned into text by string concatenation.
        if (ifClassStudentsList){
            holder.setText(R.id.t1,(position+1)+"");
            holder.setText(R.id.t3,bean.getMajorName());
        }
        else{
            holder.setText(R.id.t1,bean.getStudentNo());
            holder.setText(R.id.t3,bean.getScore()+"");
        }

        // The name column is the same in both modes; after it, rows alternate background, with
        // even positions white and odd positions smokeWhite.
        holder.setText(R.id.t2,bean.getStudentName());

        ((LinearLayout)holder.getView(R.id.item_ly)).setBackgroundColor(mContext.getResources().getColor( position%2==0?R.color.white:R.color.smokeWhite));


        // Only t4 is clickable; the position is fixed when the row binds, so the listener receives
        // the index from that bind.
        holder.getView(R.id.t4).setOnClickListener(new ViewListener(mOnViewClickListener,position,1));
    }

    /**
     * Forwards a click as (position, type) to the adapter's view listener, and does nothing when
     * none was given.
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

/*
 * Binds one row of a class's student list, where three columns take a fixed width supplied by the
 * caller. The caller sets lpwidth through setLpwidth and the column mode through
 * setIfClassStudentsList. onBindData reads both on every bind, so changes reach only rows bound
 * afterwards. Tapping anywhere on the row reports its position with type 1.
 */
package cn.pelnovia.threebook.activity_school.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.bean.ManTeacher_JuageStudentBean;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;

import java.util.List;

//班级全体学生(成绩评定推荐)
public class scManBJStudentsListAdapter1 extends BaseRecyclerViewAdapter<ManTeacher_JuageStudentBean> {
    boolean ifClassStudentsList=false;
    public void setIfClassStudentsList(boolean ifClassStudentsList){
        this.ifClassStudentsList=ifClassStudentsList;
    }
    public scManBJStudentsListAdapter1(Context mContext, List<ManTeacher_JuageStudentBean> mList, OnViewClickListener onItemClickListener) {
        super(mContext, mList, R.layout.adapter_man_banji_studentslist1, onItemClickListener);
    }
    /**
     * Width in pixels given to each of the three columns, not a total to divide; at the default 0,
     * each column receives 0.
     */
    int lpwidth=0;

    public int getLpwidth() {
        return lpwidth;
    }

    public void setLpwidth(int lpwidth) {
        this.lpwidth = lpwidth;
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, ManTeacher_JuageStudentBean bean, int position) {

        // Exactly the first three children of item_ly are resized, so the layout must have at
        // least three; getChildAt returns null past the last child.
        for (int i = 0; i < 3; i++) {
            View childView = ((LinearLayout)holder.getView(R.id.item_ly)).getChildAt(i);
            ViewGroup.LayoutParams lp = childView.getLayoutParams(); // 获取子控件的布局参数
            lp.width = lpwidth; // 计算子控件的宽度并设置
            ((LinearLayout)holder.getView(R.id.item_ly)).getChildAt(i).setLayoutParams(lp); // 设置子控件的布局参数
        }

        // Both modes show the student number in t1; only t3 differs, showing the major in
        // class-list mode and the score otherwise.
        if (ifClassStudentsList){
            holder.setText(R.id.t1,bean.getStudentNo());
            holder.setText(R.id.t3,bean.getMajorName());
        }
        else{
            holder.setText(R.id.t1,bean.getStudentNo());
            holder.setText(R.id.t3,bean.getScore()+"");
        }

        holder.setText(R.id.t2,bean.getStudentName());

        ((LinearLayout)holder.getView(R.id.item_ly)).setBackgroundColor(mContext.getResources().getColor( position%2==0?R.color.white:R.color.smokeWhite));


        // The whole item_ly row is the click target; the position captured here is what the
        // listener receives, with type 1.
        holder.getView(R.id.item_ly).setOnClickListener(new ViewListener(mOnViewClickListener,position,1));
    }

    /**
     * Passes a click on as (position, type), ignoring it when no listener was supplied.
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

/*
 * Binds one student's exam result per row from scGCExamStudentScoreBean: a rank-prefixed user name
 * and the total score with a points suffix. The rank comes from the list position, so the order of
 * the list handed to the constructor decides the numbering. Margins are rebuilt on every bind in
 * the same pattern as the other list adapters.
 */
package cn.pelnovia.threebook.activity_school.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.bean.scGCExamStudentScoreBean;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;

import java.util.List;

public class scGCExamStudentScoreAdapter extends BaseRecyclerViewAdapter<scGCExamStudentScoreBean> {


    public scGCExamStudentScoreAdapter(Context context, List<scGCExamStudentScoreBean> items, OnViewClickListener onViewClickListener) {
        super(context, items, R.layout.sc_adapter_gcexam_studentscore, onViewClickListener);
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, scGCExamStudentScoreBean item, final int position) {
        // Position 0 shows as "1" plus two spaces and then the name; a null user name would print
        // as "null".
        holder.setText(R.id.name, (position + 1) + "  " + item.getUserName());
        holder.setText(R.id.score, item.getScoreAll() + "分");
        // 设置margin
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Only the last row gets a bottom margin of 40 pixels; every row keeps 40 on the left, top
        // and right.
        if (position == mData.size() - 1) {
            layoutParams.setMargins(40, 40, 40, 40);
        } else {
            layoutParams.setMargins(40, 40, 40, 0);
        }
        holder.getView(R.id.rootly).setLayoutParams(layoutParams);
    }


    // 点击事件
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
        public void onClick(View v) {
            if (null != onViewClickListener) {
                onViewClickListener.onViewClick(position, type);
            }
        }
    }
}

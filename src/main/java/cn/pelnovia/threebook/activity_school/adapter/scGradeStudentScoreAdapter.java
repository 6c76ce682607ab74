/*
 * Binds a list of scGradeStudentScoresBean rows into the adapter_grade_scores layout through
 * BaseRecyclerViewAdapter, which supplies the holder and calls onBindData for each position. Each
 * row shows a name, an optional chapter id and a score label whose text and colour depend on
 * whether getExtend1 is empty.
 */
package cn.pelnovia.threebook.activity_school.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.bean.scGradeStudentScoresBean;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;

import java.util.List;

public class scGradeStudentScoreAdapter extends BaseRecyclerViewAdapter<scGradeStudentScoresBean> {
    public scGradeStudentScoreAdapter(Context context, List<scGradeStudentScoresBean> datas, OnViewClickListener onViewClickListener) {
        super(context, datas, R.layout.adapter_grade_scores, onViewClickListener);
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, scGradeStudentScoresBean data, int position) {
        holder.setText(R.id.txt1, data.getName());
        holder.setText(R.id.txt2, data.getChapterCuid());
        // An empty or null extend1 means no score, shown as the fixed not-learned label in
        // black70. Otherwise the value gets the unit suffix and shows in red, so "85" becomes
        // "85分".
        holder.setText(R.id.txt3, TextUtils.isEmpty(data.getExtend1()) ? "未学习" : data.getExtend1()+"分");
        ((TextView) holder.getView(R.id.txt3)).setTextColor(mContext.getResources().getColor(TextUtils.isEmpty(data.getExtend1())?R.color.black70:R.color.red_color));

        ((TextView) holder.getView(R.id.txt2)).setVisibility(TextUtils.isEmpty(data.getChapterCuid())?View.GONE:View.VISIBLE);

        ((TextView) holder.getView(R.id.line1)).setVisibility(position==0?View.GONE:View.VISIBLE);
    }

    /**
     * Forwards a click to the listener with the position and type fixed at construction. A null
     * listener makes the click do nothing.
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

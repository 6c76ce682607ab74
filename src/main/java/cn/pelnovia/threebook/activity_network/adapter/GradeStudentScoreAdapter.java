/*
 * Binds one student-score row: name, an optional chapter id, and a score cell. An empty extend1
 * means the chapter was not studied and is shown in black70. Otherwise the value is shown with a
 * score suffix in red. No listeners are set, so the ViewListener class goes unused here.
 */
package cn.pelnovia.threebook.activity_network.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.bean.GradeStudentScoresBean;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;

import java.util.List;

public class GradeStudentScoreAdapter extends BaseRecyclerViewAdapter<GradeStudentScoresBean> {


    public GradeStudentScoreAdapter(Context context, List<GradeStudentScoresBean> data, OnViewClickListener onViewClickListener) {
        super(context, data, R.layout.adapter_grade_scores, onViewClickListener);
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, GradeStudentScoresBean data, int position) {
        holder.setText(R.id.txt1, data.getName());
        // The text is set even when empty. The following lines then hide txt2 when chapterCuid is
        // empty and show line1 only for rows after the first, so line1 acts as a divider.
        holder.setText(R.id.txt2, data.getChapterCuid());
        // For example, extend1 "85" shows "85分", and a null or empty value shows "未学习".
        holder.setText(R.id.txt3, TextUtils.isEmpty(data.getExtend1())?"未学习":data.getExtend1()+"分");
        (( TextView) holder.getView(R.id.txt3)).setTextColor(mContext.getResources().getColor(TextUtils.isEmpty(data.getExtend1())?R.color.black70:R.color.red_color));
        (( TextView) holder.getView(R.id.txt2)).setVisibility(TextUtils.isEmpty(data.getChapterCuid())?View.GONE:View.VISIBLE);
        ((TextView) holder.getView(R.id.line1)).setVisibility(position!=0?View.VISIBLE:View.GONE);
    }


    /**
     * Fixes the position and type at bind time and forwards them on click; if the listener is
     * null, the tap does nothing.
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

}

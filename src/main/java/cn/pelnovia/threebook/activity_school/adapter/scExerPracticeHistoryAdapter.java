/*
 * Binds practice-history records into rows that show the exam name, practice time, counts of done
 * and correct questions, the score and a circular progress ring. Colors switch on the correct
 * rate: below 60 gives red_color, and anything else gives bg_bule1. This applies to the score
 * label, the score text and both ring colors. The ring's progress value comes from the score as a
 * percent of the total score. Row taps go through scClassItemAdapter.ViewListener with type 0.
 */
package cn.pelnovia.threebook.activity_school.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.activity.exercise.CircularProgressView;
import cn.pelnovia.threebook.activity_school.bean.ExerPractice_HistoryBean;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;

import java.util.List;

public class scExerPracticeHistoryAdapter extends BaseRecyclerViewAdapter<ExerPractice_HistoryBean> {
    /**
     * Flag that callers can set and read back; it starts false.
     */
    boolean ifshowAnswer = false;
    public scExerPracticeHistoryAdapter(Context context, List<ExerPractice_HistoryBean> list, OnViewClickListener onViewClickListener){
        super(context, list, R.layout.adapter_exertest_history_item, onViewClickListener);
    }

    public boolean isIfshowAnswer() {
        return ifshowAnswer;
    }

    public void setIfshowAnswer(boolean ifshowAnswer) {
        this.ifshowAnswer = ifshowAnswer;
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, final ExerPractice_HistoryBean bean, int position) {
        holder.setText(R.id.txt1, bean.getExamName());
        holder.setText(R.id.txt4,  "得分");
        // Keeps characters 5 to 15 of the practice time, so a string shorter than 16 characters
        // makes substring throw StringIndexOutOfBoundsException.
        holder.setText(R.id.txt2, bean.getPracticeTime().substring(5,16));
        holder.setText(R.id.txt3,"共做"+bean.getTotal()+"道，做对"+bean.getCorrect()+"道");
        // The ring's progress below is score*100/totalScore, so 45 of 60 gives 75, and a score of
        // 0 is passed as 1. The colors use getCorrectRate instead, and 60 itself counts as the
        // bg_bule1 case.
        holder.setText(R.id.rightrate,  bean.getScore()+"分");
        ((TextView)holder.getView(R.id.txt4)).setTextColor(mContext.getResources().getColor(bean.getCorrectRate()<60?R.color.red_color:R.color.bg_bule1));
        ((TextView)holder.getView(R.id.rightrate)).setTextColor(mContext.getResources().getColor(bean.getCorrectRate()<60?R.color.red_color:R.color.bg_bule1));
        ((CircularProgressView) holder.getView(R.id.circureprogress)).setBackColor (bean.getCorrectRate()<60?R.color.red_color:R.color.bg_bule1);
        ((CircularProgressView) holder.getView(R.id.circureprogress)).setProgColor(bean.getCorrectRate()>=60?R.color.bg_bule1:R.color.red_color);
        ((CircularProgressView) holder.getView(R.id.circureprogress)).setProgress((bean.getScore()==0?1:((bean.getScore()*100)/bean.getTotalScore())),1000L);
        // The position is fixed at bind time and sent with type 0.
        holder.getView(R.id.root_ly).setOnClickListener(new scClassItemAdapter.ViewListener(mOnViewClickListener,position,0));
    }

    /**
     * Passes a click on as onViewClick(position, type) when a listener exists.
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
        public void onClick(View v) {
            if (onViewClickListener != null) {
                onViewClickListener.onViewClick(position, type);
            }
        }
    }
}

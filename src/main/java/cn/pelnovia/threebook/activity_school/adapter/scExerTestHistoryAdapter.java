/*
 * Binds exercise-history groups into the same row layout used for practice history: name, group
 * time, done and correct counts, correct rate as a percent, and a circular progress ring. The
 * correct rate drives the rest of the row. Under 60 gives red_color and anything else gives
 * bg_bule1, for the label, the rate text and both ring colors, and the rate is also the ring's
 * progress value. Row taps use scClassItemAdapter.ViewListener with type 0.
 */
package cn.pelnovia.threebook.activity_school.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.activity.exercise.CircularProgressView;
import cn.pelnovia.threebook.activity_school.bean.scExerHistoryListBean;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;

import java.util.List;

public class scExerTestHistoryAdapter extends BaseRecyclerViewAdapter<scExerHistoryListBean> {
    /**
     * Flag that callers can set and read back; it starts false.
     */
    boolean ifshowAnswer = false;
    public scExerTestHistoryAdapter(Context context, List<scExerHistoryListBean> list, OnViewClickListener onViewClickListener){
        super(context, list, R.layout.adapter_exertest_history_item, onViewClickListener);
    }

    public boolean isIfshowAnswer() {
        return ifshowAnswer;
    }

    public void setIfshowAnswer(boolean ifshowAnswer) {
        this.ifshowAnswer = ifshowAnswer;
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, final scExerHistoryListBean bean, int position) {
        holder.setText(R.id.txt1, bean.getName());
        holder.setText(R.id.txt1, bean.getName());
        // Keeps characters 5 to 15 of the group time, so a string shorter than 16 characters makes
        // substring throw StringIndexOutOfBoundsException.
        holder.setText(R.id.txt2, bean.getGroupTime().substring(5,16));
        holder.setText(R.id.txt3,"共做"+bean.getTotal()+"道，做对"+bean.getRight()+"道");
        // The rate is shown as given with a percent sign, and the ring below gets the same value,
        // so 75 shows 75% with progress 75, while 0 is passed to the ring as 1.
        holder.setText(R.id.rightrate,  bean.getCorrectRate()+"%");
        ((TextView)holder.getView(R.id.txt4)).setTextColor(mContext.getResources().getColor(bean.getCorrectRate()<60?R.color.red_color:R.color.bg_bule1));
        ((TextView)holder.getView(R.id.rightrate)).setTextColor(mContext.getResources().getColor(bean.getCorrectRate()<60?R.color.red_color:R.color.bg_bule1));
        ((CircularProgressView) holder.getView(R.id.circureprogress)).setBackColor (bean.getCorrectRate()<60?R.color.red_color:R.color.bg_bule1);
        ((CircularProgressView) holder.getView(R.id.circureprogress)).setProgColor(bean.getCorrectRate()>=60?R.color.bg_bule1:R.color.red_color);
        ((CircularProgressView) holder.getView(R.id.circureprogress)).setProgress((bean.getCorrectRate()==0?1:bean.getCorrectRate()),1000L);
        // The position is captured now, and the later click reports it with type 0.
        holder.getView(R.id.root_ly).setOnClickListener(new scClassItemAdapter.ViewListener(mOnViewClickListener,position,0));
    }

    /**
     * Hands a click to onViewClick(position, type) only when a listener exists.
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

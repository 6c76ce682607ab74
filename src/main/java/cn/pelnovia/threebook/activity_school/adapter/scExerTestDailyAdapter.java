/*
 * Lists daily tests, each row showing the test name and how many people practised it. Taps are
 * sent through scClassItemAdapter.ViewListener as the row position with type 0.
 */
package cn.pelnovia.threebook.activity_school.adapter;

import android.content.Context;
import android.view.View;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.bean.scExerTest_daily_bean;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;

import java.util.List;

public class scExerTestDailyAdapter extends BaseRecyclerViewAdapter<scExerTest_daily_bean> {
    /**
     * Flag that callers can set and read back; it starts false.
     */
    boolean ifshowAnswer = false;
    public scExerTestDailyAdapter(Context context, List<scExerTest_daily_bean> list, OnViewClickListener onViewClickListener){
        super(context, list, R.layout.adapter_exerdailytest_item, onViewClickListener);
    }

    public boolean isIfshowAnswer() {
        return ifshowAnswer;
    }

    public void setIfshowAnswer(boolean ifshowAnswer) {
        this.ifshowAnswer = ifshowAnswer;
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, final scExerTest_daily_bean bean, int position) {
        holder.setText(R.id.txt1, bean.getName());
        // The date is cut to the first 10 characters, so createTime must be at least that long
        // even though txt2 is hidden by the GONE below.
        holder.setText(R.id.txt2, bean.getCreateTime().substring(0,10));
        holder.setText(R.id.txt3,  "练习人数:" + bean.getCount() + "人");
        // GONE also frees txt2's space in the row layout.
        holder.getView(R.id.txt2).setVisibility(View.GONE);
        holder.getView(R.id.root_ly).setOnClickListener(new scClassItemAdapter.ViewListener(mOnViewClickListener,position,0));
    }

    /**
     * Sends (position, type) to the listener if one was given, and otherwise ignores the click.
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

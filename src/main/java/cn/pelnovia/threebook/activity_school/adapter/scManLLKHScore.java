/*
 * Lists score strings as numbered exam rows. Only the score comes from the data; the exam name,
 * date and time are fixed literals picked by position. Positions 0 and 1 get their own literals,
 * and every later row repeats the third set. onBindData attaches no click listener.
 */
package cn.pelnovia.threebook.activity_school.adapter;

import android.content.Context;
import android.view.View;

import cn.pelnovia.threebook.R;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;

import java.util.List;

/**
 *成绩展示
 */
public class scManLLKHScore extends BaseRecyclerViewAdapter<String> {


    public scManLLKHScore(Context context, List<String> data, OnViewClickListener onViewClickListener) {
        super(context, data, R.layout.adapter_man_llkh_score, onViewClickListener);


    }


    @Override
    protected void onBindData(RecyclerViewHolder holder, String bean, int position) {

        // Numbering starts at 1, so position 0 shows "1、".
        holder.setText(R.id.t1,(position+1)+"、");
       // Position 0 gives 高级考试, position 1 gives 中级考试 and any other position gives 初级考试; the date
       // and time lines use the same three-way choice.
       holder.setText(R.id.t2,position==0?"高级考试":(position==1?"中级考试":"初级考试"));
       holder.setText(R.id.t3,bean+"分");
        holder.setText(R.id.t4,position==0?"2021-11-01":(position==1?"2021-09-12":"2021-07-25"));
       holder.setText(R.id.t5,position==0?"8:00":(position==1?"11:00":"10:00"));

    }

    /**
     * Forwards (position, type) to the callback when it is not null.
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
        public void onClick(View view) {
            if (onViewClickListener != null)
                onViewClickListener.onViewClick(position, type);
        }
    }
}

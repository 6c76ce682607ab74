/*
 * Binds the test sets of a class into rows: a numbered title, the score, the time window and a
 * status, and it decides for each row whether the action button shows and whether clicks go
 * through. The status is worked out from the start and end times against TimeUtils.getnowdate()
 * and written into the status TextView. Later steps read that text back to pick the badge
 * background and the click handling. The teacher flag is read by casting mContext to
 * GradeClassActivity, so the adapter must be built with that activity as its context.
 */
package cn.pelnovia.threebook.activity_network.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.activity.Classes.GradeClassActivity;
import cn.pelnovia.threebook.activity_network.bean.GradeClassBaseBean1;
import cn.pelnovia.threebook.util.TimeUtils;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;

import java.util.List;

public class GradeClassBaseAdapter1 extends BaseRecyclerViewAdapter<GradeClassBaseBean1> {

    boolean ifsele;

    public boolean isIfsele() {
        return ifsele;
    }

    public void setIfsele(boolean ifsele) {
        this.ifsele = ifsele;
    }

    public GradeClassBaseAdapter1(Context context, List<GradeClassBaseBean1> list, OnViewClickListener listener) {
        super(context, list, R.layout.adapter_gradeclassbase_item1, listener);
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, GradeClassBaseBean1 data, int position) {

        holder.setText(R.id.txt_title, "第" + (position + 1) + "套题" +"  "+ data.getName());
        // extend1 holds the score and must not be null, since trim is called on it. Blank means no
        // attempt; otherwise it goes through Double.parseDouble, so "90" shows as "90.0分". The
        // text colour follows the same blank check.
        holder.setText(R.id.score_txt,TextUtils.isEmpty(data.getExtend1().trim())?"未测验":Double.parseDouble(data.getExtend1())+"分" );
        ((TextView)holder.getView(R.id.score_txt)).setTextColor(mContext.getResources().getColor(TextUtils.isEmpty(data.getExtend1().trim())?R.color.black40:R.color.red_color));

        // With no end time the test counts as running, and the action button is shown.
        if(TextUtils.isEmpty(data.getEndTime())){
            holder.setText(R.id.status, "进行中");
            holder.getView(R.id.actionBut).setVisibility(View.VISIBLE);
            holder.setText(R.id.time_txt, "不限时");
        }else{
            String status="进行中";

            // The status starts as "进行中". The end-time check turns it into "已结束"; failing that,
            // the start-time check can turn it into "未开始".
            if(TimeUtils.isDate2Bigger_HHMM(data.getEndTime(), TimeUtils.getnowdate())){
                status="已结束";
            }else if(!TimeUtils.isDate2Bigger_HHMM(data.getStartTime(), TimeUtils.getnowdate())){
                status="未开始";
            }

            holder.setText(R.id.status, status);

            // The same two checks run again, so the button is GONE exactly when the status just
            // set is "已结束" or "未开始".
            holder.getView(R.id.actionBut).setVisibility(TimeUtils.isDate2Bigger_HHMM(data.getEndTime(), TimeUtils.getnowdate())?View.GONE:(!TimeUtils.isDate2Bigger_HHMM(data.getStartTime(), TimeUtils.getnowdate())?View.GONE:View.VISIBLE));
            // The window is shown as start~end, exactly as the two strings arrive.
            holder.setText(R.id.time_txt, data.getStartTime() + "~" + data.getEndTime());
        }

        // This comes after both branches, so for teachers it overrides any GONE set above.
        if(((GradeClassActivity)mContext).ifTeacher){
            holder.getView(R.id.actionBut).setVisibility(View.VISIBLE);
        }

        // The badge reads the status text that was just set: "已结束" gets the black corner
        // background and every other status gets the green one.
        holder.getView(R.id.status).setBackground( mContext.getResources().getDrawable(((TextView)holder.getView(R.id.status)).getText().toString().contains("已结束")?R.drawable.kule_corner_black_bg:R.drawable.kule_corner_green_bg));
        // Teachers always see "查看成绩". Students see "开始测试" while extend1 is blank and "重新测试" once a
        // score exists.
        holder.setText(R.id.actionBut,((GradeClassActivity)mContext).ifTeacher?"查看成绩":(TextUtils.isEmpty(data.getExtend1().trim()) ? "开始测试" : "重新测试"));

        // The divider is hidden only on the first row.
        holder.getView(R.id.line1).setVisibility(position==0?View.GONE:View.VISIBLE);
        if(!((GradeClassActivity)mContext).ifTeacher) {
            // students can only open tests that are currently running
            if (((TextView) holder.getView(R.id.status)).getText().toString().contains("已结束") || ((TextView) holder.getView(R.id.status)).getText().toString().contains("未开始")) {
                // Null listeners have to be set explicitly, because a recycled view may still hold
                // the listener of an earlier running row.
                holder.getView(R.id.actionBut).setOnClickListener(null);
                holder.getView(R.id.item_ly).setOnClickListener(null);
            } else {
                holder.getView(R.id.actionBut).setOnClickListener(new ViewListener(mOnViewClickListener, position, 1));
                holder.getView(R.id.item_ly).setOnClickListener(new ViewListener(mOnViewClickListener, position, 1));
            }
        }else{
            // Teachers can click at any status. The button and the whole row both report type 1,
            // so the receiver cannot tell which one was tapped.
            holder.getView(R.id.actionBut).setOnClickListener(new ViewListener(mOnViewClickListener, position, 1));
            holder.getView(R.id.item_ly).setOnClickListener(new ViewListener(mOnViewClickListener, position, 1));
        }

    }

    private static class ViewListener implements View.OnClickListener {
        OnViewClickListener onViewClickListener;
        int position, type;

        public ViewListener(OnViewClickListener listener, int position, int type) {
            this.onViewClickListener = listener;
            this.position = position;
            this.type = type;
        }

        @Override
        public void onClick(View v) {
            if (onViewClickListener != null)
                onViewClickListener.onViewClick(position, type);
        }
    }

}

/*
 * Binds one row per test set in a class, drawing on the host activity's teacher flag and each
 * item's score and time window. onBindData first fills the title, score and time, then works out a
 * status text, and later steps read that text back from the view to pick the badge background and
 * decide whether clicks are wired. Clicks on the button or the row report the row position with
 * type 1 through a shared callback. The context must be a scGradeClassActivity, because onBindData
 * casts it to that class.
 */
package cn.pelnovia.threebook.activity_school.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.activity.Classes.scGradeClassActivity;
import cn.pelnovia.threebook.activity_school.bean.scGradeClassBaseBean1;
import cn.pelnovia.threebook.util.TimeUtils;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;

import java.util.List;

public class scGradeClassBaseAdapter1 extends BaseRecyclerViewAdapter<scGradeClassBaseBean1> {
    boolean ifsele;

    public boolean isIfsele() {
        return ifsele;
    }

    public void setIfsele(boolean ifsele) {
        this.ifsele = ifsele;
    }

    /**
     * Hands the list and the row layout to the base adapter, which keeps the click callback as
     * mOnViewClickListener.
     */
    public scGradeClassBaseAdapter1(Context context, List<scGradeClassBaseBean1> list, OnViewClickListener onViewClickListener) {
        super(context, list, R.layout.adapter_gradeclassbase_item1, onViewClickListener);

    }

    @Override
    protected void onBindData(RecyclerViewHolder viewHolder, scGradeClassBaseBean1 item, int position) {

        // Numbering comes from the list position and not from the item, so the first row reads
        // "第1套题  " followed by the name.
        viewHolder.setText(R.id.txt_title, "第" + (position + 1) + "套题  " + item.getName());
        // extend1 must be blank or a number, because any other text makes parseDouble throw. For
        // example "85" is shown as "85.0分", since a double always prints with a decimal part,
        // while a blank value shows "未测验" and the grey colour.
        viewHolder.setText(R.id.score_txt, TextUtils.isEmpty(item.getExtend1().trim()) ? "未测验" : Double.parseDouble(item.getExtend1()) + "分");
        ((TextView) viewHolder.getView(R.id.score_txt)).setTextColor(mContext.getResources().getColor(TextUtils.isEmpty(item.getExtend1().trim()) ? R.color.black40 : R.color.red_color));
        // An empty end time means the test has no time limit, so it always counts as running and
        // the action button is shown.
        if (TextUtils.isEmpty(item.getEndTime())) {
            viewHolder.setText(R.id.status, "进行中");
            viewHolder.setText(R.id.time_txt, "不限时");
            viewHolder.getView(R.id.actionBut).setVisibility(View.VISIBLE);
        } else {
            // The end-time check comes first and wins, so an item it matches reads "已结束" whatever
            // the start time is. Otherwise the start-time check picks "进行中" when true and "未开始"
            // when false.
            viewHolder.setText(R.id.status, TimeUtils.isDate2Bigger_HHMM(item.getEndTime(), TimeUtils.getnowdate()) ? "已结束" : TimeUtils.isDate2Bigger_HHMM(item.getStartTime(), TimeUtils.getnowdate()) ? "进行中" : "未开始");
            // Uses the same two checks as the status line, so the button is hidden exactly when
            // the status is "已结束" or "未开始".
            viewHolder.getView(R.id.actionBut).setVisibility(TimeUtils.isDate2Bigger_HHMM(item.getEndTime(), TimeUtils.getnowdate()) || !TimeUtils.isDate2Bigger_HHMM(item.getStartTime(), TimeUtils.getnowdate()) ? View.GONE : View.VISIBLE);
            viewHolder.setText(R.id.time_txt, item.getStartTime() + "~" + item.getEndTime());
        }
        // Teachers see the button in every state, which overrides the hiding done just above.
        if (((scGradeClassActivity) mContext).ifTeacher) {
            viewHolder.getView(R.id.actionBut).setVisibility(View.VISIBLE);
        }
        // Reads back the status text set above, so these steps must stay in this order: ended rows
        // get the black badge and all others get the green one.
        viewHolder.getView(R.id.status).setBackground(mContext.getResources().getDrawable(
                ((TextView) viewHolder.getView(R.id.status)).getText().toString().contains("已结束") ? R.drawable.kule_corner_black_bg : R.drawable.kule_corner_green_bg));
        // The label for students depends only on whether a score exists. Teachers always get the
        // grade-viewing label.
        viewHolder.setText(R.id.actionBut, ((scGradeClassActivity) mContext).ifTeacher ?
                "查看成绩" :
                TextUtils.isEmpty(item.getExtend1().trim()) ? "开始测试" : "重新测试"
        );
        // The separator is hidden on the first row only.
        viewHolder.getView(R.id.line1).setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        // A recycled row may still hold listeners from an earlier bind, so the student branch sets
        // them to null for rows that are ended or not yet started.
        if (!((scGradeClassActivity) mContext).ifTeacher) {
            if (!(((TextView) viewHolder.getView(R.id.status)).getText().toString().contains("已结束") || ((TextView) viewHolder.getView(R.id.status)).getText().toString().contains("未开始"))) {
                viewHolder.getView(R.id.actionBut).setOnClickListener(new ViewListener(mOnViewClickListener, position, 1));
                viewHolder.getView(R.id.item_ly).setOnClickListener(new ViewListener(mOnViewClickListener, position, 1));
            } else {
                viewHolder.getView(R.id.actionBut).setOnClickListener(null);
                viewHolder.getView(R.id.item_ly).setOnClickListener(null);
            }
        } else {
            viewHolder.getView(R.id.actionBut).setOnClickListener(new ViewListener(mOnViewClickListener, position, 1));
            viewHolder.getView(R.id.item_ly).setOnClickListener(new ViewListener(mOnViewClickListener, position, 1));
        }
    }

    /**
     * Keeps the position from bind time and passes it with the type to the callback. A null
     * callback makes the click do nothing.
     */
    private static class ViewListener implements View.OnClickListener {
        private OnViewClickListener onViewClickListener;
        private int position;
        private int type;

        public ViewListener(OnViewClickListener onViewClickListener, int position, int type) {
            this.onViewClickListener = onViewClickListener;
            this.position = position;
            this.type = type;
        }

        @Override
        public void onClick(View view) {
            if (onViewClickListener != null) {
                onViewClickListener.onViewClick(position, type);
            }

        }
    }
}

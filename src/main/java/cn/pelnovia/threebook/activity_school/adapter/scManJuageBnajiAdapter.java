/*
 * Binds each class's assessment counts to a row with a pie chart and three legend lines.
 * onBindData builds three PieData slices from one bean and passes them to the PieView1. It then
 * reads the same slice values back for the legend texts, so the chart and the labels show the same
 * numbers. The hosting Context must be a BaseActivity, because the legend icons are set through
 * it. A tap anywhere on the row reports (position, 1) to the listener given to the constructor.
 */
package cn.pelnovia.threebook.activity_school.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.activity.ManJuage.PieData;
import cn.pelnovia.threebook.activity_school.activity.ManJuage.PieView1;
import cn.pelnovia.threebook.activity_school.bean.ManTeacher_JuageInfoBean;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 班级列表
 */
public class scManJuageBnajiAdapter extends BaseRecyclerViewAdapter<ManTeacher_JuageInfoBean> {
    public scManJuageBnajiAdapter(Context context, List<ManTeacher_JuageInfoBean> data, OnViewClickListener onViewClickListener) {
        super(context, data, R.layout.adapter_manjuage_banji_item, onViewClickListener);
    }


    @Override
    protected void onBindData(RecyclerViewHolder holder, ManTeacher_JuageInfoBean bean, int position) {

        ArrayList<PieData> list = new ArrayList<>();


        // Each slice takes one count from the bean (centerNum, excellentNum, generallyNum) and
        // gets its own colour resource below.
        PieData pieData0 = new PieData("良好",bean.getCenterNum());
        PieData pieData1 = new PieData("优秀",bean.getExcellentNum());
        PieData pieData2 = new PieData("不及格人数",bean.getGenerallyNum());
        pieData0.setColor(mContext.getResources().getColor(R.color.sq_corlor3));
        pieData1.setColor(mContext.getResources().getColor(R.color.sq_corlor4));
        pieData2.setColor(mContext.getResources().getColor(R.color.sq_corlor2));
        list.add(pieData0);
        list.add(pieData1);
        list.add(pieData2);
        ((PieView1)holder.getView(R.id.pieview)).setData(list);
        ((PieView1)holder.getView(R.id.pieview)).setStartAngle(270);
        // The legend icons for t3, t4 and t5 are set through the host activity; the cast fails
        // unless mContext is a BaseActivity.
        holder.setText(R.id.t1,bean.getJobsName());
        ((BaseActivity) mContext).setTextviewDraw("left",40,28,(TextView)holder.getView(R.id.t4),R.mipmap.ic_manjauge_tuoyuan1);
        ((BaseActivity) mContext).setTextviewDraw("left",40,28,(TextView)holder.getView(R.id.t3),R.mipmap.ic_manjauge_tuoyuan2);
        ((BaseActivity) mContext).setTextviewDraw("left",40,28,(TextView)holder.getView(R.id.t5),R.mipmap.ic_manjauge_tuoyuan3);

        holder.setText(R.id.t2,"总人数："+bean.getTotalNum()+"人");
        // t3 shows pieData2's value (generallyNum), t4 shows pieData0's (centerNum) and t5 shows
        // pieData1's (excellentNum). For example, counts of 12, 5 and 3 give t4 "…12人", t5 "…5人"
        // and t3 "…3人".
        holder.setText(R.id.t3,"薄弱(60%以下)："+pieData2.getValue()+"人");
        holder.setText(R.id.t4,"合格(60%～90%)："+pieData0.getValue()+"人");
        holder.setText(R.id.t5,"优秀(90%以上)："+pieData1.getValue()+"人");

        // The listener is the ViewListener nested in scManBJStudentsListAdapter, not the one
        // below; it reports (position, 1) with the position fixed at bind time.
        holder.getView(R.id.item_ly).setOnClickListener(new scManBJStudentsListAdapter.ViewListener(mOnViewClickListener, position, 1));

    }

    /**
     * Forwards a click as the (position, type) pair captured when the row was bound; a null
     * callback makes the click do nothing.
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

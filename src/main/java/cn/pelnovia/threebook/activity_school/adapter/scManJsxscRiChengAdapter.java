/*
 * Binds one course row on the schedule page from a DemoBean: three text fields shown as they are,
 * then two counts labelled as groups (组) and people (人). Tapping the row reports its position,
 * with type 1, to the constructor's listener.
 */
package cn.pelnovia.threebook.activity_school.adapter;

import android.content.Context;
import android.view.View;

import cn.pelnovia.threebook.Base_element.DemoBean;
import cn.pelnovia.threebook.R;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;

import java.util.List;

//日程页面 的老师课程列表
public class scManJsxscRiChengAdapter extends BaseRecyclerViewAdapter<DemoBean> {
    public scManJsxscRiChengAdapter(Context mContext, List<DemoBean> mList, OnViewClickListener onItemClickListener) {
        super(mContext, mList, R.layout.adapter_man_sxscricheng_item, onItemClickListener);
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, DemoBean bean,int position) {

        holder.setText(R.id.t1,bean.getS1());
        holder.setText(R.id.t2,bean.getS2());
        holder.setText(R.id.t3,bean.getS3());
        // The counts get their unit suffixes by concatenation, e.g. an I1 of 3 shows 3组 and an I2
        // of 25 shows 25人.
        holder.setText(R.id.t4,bean.getI1()+"组");
        holder.setText(R.id.t5,bean.getI2()+"人");
        // The whole row is clickable; the position captured at this bind is what the listener
        // receives.
        holder.getView(R.id.item_ly).setOnClickListener(new ViewListener(mOnViewClickListener,position,1));
    }

    /**
     * Private, so only this adapter creates it; it forwards (position, type) when a listener is
     * present.
     */
    private static class ViewListener implements View.OnClickListener{
        public ViewListener(OnViewClickListener onViewClickListener, int position, int type) {
            this.onViewClickListener = onViewClickListener;
            this.position = position;
            this.type = type;
        }
        OnViewClickListener onViewClickListener;
        int position,type;

        @Override
        public void onClick(View v) {
            if(onViewClickListener!=null){
                onViewClickListener.onViewClick(position, type);
            }
        }
    }
}

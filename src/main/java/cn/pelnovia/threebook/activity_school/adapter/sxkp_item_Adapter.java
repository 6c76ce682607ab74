/*
 * Binds each SX_FragmentItem_Bean to one row of the adapter_sxkp_item layout, filling six text
 * views and a button label from the item's fields. Taps on the row's item_ly view go through a
 * ViewListener, which carries the row position and a fixed type of 1 to the shared
 * mOnViewClickListener.
 */
package cn.pelnovia.threebook.activity_school.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.bean.SX_FragmentItem_Bean;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;

import java.util.List;

/**
 * 实训考评列表
 */
public class sxkp_item_Adapter extends BaseRecyclerViewAdapter<SX_FragmentItem_Bean> {
    public sxkp_item_Adapter(Context context, List<SX_FragmentItem_Bean> data, OnViewClickListener listener) {
        super(context, data, R.layout.adapter_sxkp_item, listener);
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, SX_FragmentItem_Bean item, final int position) {
        holder.setText(R.id.t1, item.getName());
        // A null or empty remark shows the placeholder "暂无简介" instead.
        holder.setText(R.id.t2, (TextUtils.isEmpty(item.getRemark()) ? "暂无简介" : item.getRemark()));
        holder.setText(R.id.t3, "实训教师:" + item.getTeacherName());
        holder.setText(R.id.t4, "实训人数:" + item.getUserNum());
        holder.setText(R.id.t5, "组员人数:" + item.getGroupNum());
        // A start time longer than 10 characters keeps only its first 10, so a 19-character value
        // shows 10. Shorter ones show unchanged.
        holder.setText(R.id.t6, item.getStartTime().length()>10?item.getStartTime().substring(0,10):item.getStartTime());

        // A status below 20 labels the button "去考评". A status of 20 or more labels it "去查看".
        holder.setText(R.id.button, item.getStatus() < 20?"去考评":"去查看");
        holder.getView(R.id.item_ly).setOnClickListener(new ViewListener(mOnViewClickListener,position,1));
    }
    /**
     * Static, so it holds only the listener, position and type captured at bind time, and no
     * reference to the adapter.
     */
    static class ViewListener implements View.OnClickListener {
        OnViewClickListener onViewClickListener;
        int position,type;
        public ViewListener(OnViewClickListener onViewClickListener,int position,int type) {
            this.onViewClickListener = onViewClickListener;
            this.position = position;
            this.type = type;
        }

        @Override
        public void onClick(View v) {
            // When no listener was supplied, a tap does nothing.
            if (onViewClickListener != null) {
                onViewClickListener.onViewClick(position,type);
            }
        }
    }
}

/*
 * Binds order rows showing order number, name, time, amount and buyer, and makes the whole row
 * clickable. A tap on the row layout reaches ViewListener. ViewListener then calls the
 * constructor's listener with the row's position and action type 1.
 */
package cn.pelnovia.threebook.activity_network.adapter;

import android.content.Context;
import android.view.View;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.bean.TGOrderlistBean;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;

import java.util.List;

public class TGOrderListAdapter extends BaseRecyclerViewAdapter<TGOrderlistBean> {

     /**
      * Defaults to true, and only setifCanOut changes it.
      */
     boolean ifCanOut=true;

    public TGOrderListAdapter(Context context, List<TGOrderlistBean> list, OnViewClickListener listener) {
        super(context, list, R.layout.adapter_tg_orderlist,listener);
    }

    public boolean isifCanOut() {
        return  ifCanOut;
    }

    public void setifCanOut(boolean ifCanOut) {
        this.ifCanOut =ifCanOut;
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, TGOrderlistBean bean , int position) {
        // The labels are joined with plain concatenation, so a null order number or nickname shows
        // as "null".
        holder.setText(R.id.txt,"订单号:"+bean.getOrderNo());
        holder.setText(R.id.txt1,bean.getOrderName());
        holder.setText(R.id.txt2,bean.getOrderTime());
        holder.setText(R.id.txt3,"¥"+bean.getAmount());
        holder.setText(R.id.buyer,"购买人:"+bean.getNickname());

        // Each bind installs a fresh listener holding this position, which replaces the one left
        // from the view's previous item. This makes a recycled row report the item it now shows.
        holder.getView(R.id.item_ly).setOnClickListener(new ViewListener(mOnViewClickListener, position, 1));
    }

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
        public void onClick(View view) {
            // Without a listener the tap is ignored.
            if (onViewClickListener != null) {
                onViewClickListener.onViewClick(position,type);
            }
        }
    }
}

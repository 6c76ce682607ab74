/*
 * Lists distributor orders, one row per scTGOrderlistBean, showing order number, name, time,
 * amount and buyer, and makes the whole row tappable. Taps go through the nested ViewListener. It
 * captures the row position and the fixed type 1 at bind time and passes both to the adapter's
 * OnViewClickListener.
 */
package cn.pelnovia.threebook.activity_school.adapter;

import android.content.Context;
import android.view.View;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.bean.scTGOrderlistBean;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;

import java.util.List;

/*
 * 分销商订单列表
 *
 * */
public class scTGOrderListAdapter extends BaseRecyclerViewAdapter<scTGOrderlistBean> {
    boolean ifCanOut = true;

    public scTGOrderListAdapter(Context context, List<scTGOrderlistBean> data, OnViewClickListener onViewClickListener) {
        super(context, data, R.layout.adapter_tg_orderlist, onViewClickListener);
    }

    public boolean isifCanOut() {
        return ifCanOut;
    }

    public void setifCanOut(boolean ifCanOutt) {
        this.ifCanOut = ifCanOutt;
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, scTGOrderlistBean item, int position) {
        holder.setText(R.id.txt, "订单号:" + item.getOrderNo());
        holder.setText(R.id.txt1, item.getOrderName());
        holder.setText(R.id.txt2, item.getOrderTime());
        holder.setText(R.id.txt3, "¥" + item.getAmount());
        holder.setText(R.id.buyer, "购买人:" + item.getNickname());
        // A new listener is built on every bind so that it carries the position of the item this
        // recycled row now shows. A listener left over from an earlier bind would report a stale
        // position.
        holder.getView(R.id.item_ly).setOnClickListener(new ViewListener(mOnViewClickListener, position, 1));
    }

    /**
     * Holds a callback, a position and a type, all fixed at construction. onClick forwards the
     * position and type only when the callback is non-null, so with a null callback taps do
     * nothing.
     */
    private static class ViewListener implements View.OnClickListener {

        OnViewClickListener onViewClickListener;
        int position;
        int type;

        public ViewListener(OnViewClickListener onViewClickListener, int position, int type) {
            super();
            this.onViewClickListener = onViewClickListener;
            this.position = position;
            this.type = type;
        }

        @Override
        public void onClick(View v) {
            if (null != onViewClickListener) {
                onViewClickListener.onViewClick(position, type);
            }
        }

    }

}

/*
 * Lists commission income rows as plain text: order name, pay time, order amount, a label for the
 * commission kind, and the commission itself. onBindData attaches no images or click handlers.
 * ViewListener can forward a position and type to the listener given to the constructor.
 */
package cn.pelnovia.threebook.activity_network.adapter;

import android.content.Context;
import android.view.View;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.bean.TGIncomesBean;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;

import java.util.List;

public class TGIncomesAdapter extends BaseRecyclerViewAdapter<TGIncomesBean> {

    /**
     * Starts true, and only setifCanOut changes it.
     */
    boolean ifCanOut=true;

    public TGIncomesAdapter(Context context, List<TGIncomesBean> list, OnViewClickListener listener) {
        super(context, list, R.layout.adapter_tg_incomes,listener);
    }

    public boolean isifCanOut() {
        return  ifCanOut;
    }

    public void setifCanOut(boolean ifCanOut) {
        this.ifCanOut =ifCanOut;
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, TGIncomesBean bean , int position) {
        holder.setText(R.id.txt,bean.getOrderName());
        holder.setText(R.id.txt1,bean.getPayTime());
        // Amount and commission are prefixed with the yuan sign and appended just as the getters
        // return them. Nothing is rounded or formatted here.
        holder.setText(R.id.txt2,"¥"+bean.getAmount());
        // Type 1 shows the direct-commission label. Every other value, such as 0 or 2, shows the
        // indirect-commission label.
        holder.setText(R.id.txt3,bean.getType()==1?"直接佣金：":"间接佣金：");
        holder.setText(R.id.txt4,"¥"+bean.getCommission());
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
            // A missing listener turns the click into a no-op.
            if (onViewClickListener != null) {
                onViewClickListener.onViewClick(position,type);
            }
        }
    }
}

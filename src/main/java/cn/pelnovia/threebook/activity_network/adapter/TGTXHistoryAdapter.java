/*
 * Lists withdrawal requests: amount, application time, a status label, and an action view shown
 * only for status 3. Taps on that view go through ViewListener to the constructor's listener as
 * action type 1 with the row position.
 */
package cn.pelnovia.threebook.activity_network.adapter;

import android.content.Context;
import android.view.View;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.bean.TGTXHistoryBean;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;

import java.util.List;

public class TGTXHistoryAdapter extends BaseRecyclerViewAdapter<TGTXHistoryBean> {

    /**
     * Starts true and is changed only via setifCanOut.
     */
    boolean ifCanOut=true;

    public TGTXHistoryAdapter(Context context, List<TGTXHistoryBean> list, OnViewClickListener listener) {
        super(context, list, R.layout.adapter_tx_history,listener);
    }

    public boolean isifCanOut() {
        return  ifCanOut;
    }

    public void setifCanOut(boolean ifCanOut) {
        this.ifCanOut =ifCanOut;
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, TGTXHistoryBean bean , int position) {
        // The yuan sign and amount are wrapped in a font tag carrying a colour value. The label
        // text stays outside the tag.
        holder.setText(R.id.txt,"提现金额:<font color='#f14645'>¥"+bean.getTakeAmount()+"</font>");
        holder.setText(R.id.txt1,"申请时间:"+bean.getApplicationTime());
        // Status 1 shows the in-application label and 2 the withdrawn label. Any other value, 3
        // included, shows the rejected label.
        holder.setText(R.id.txt2,bean.getStatus()==1?"申请中":(bean.getStatus()==2?"已提现":"已拒绝"));
        // INVISIBLE keeps the view's space so rows line up. A hidden view takes no taps, so the
        // listener below only fires on status 3 rows.
        holder.getView(R.id.txt3).setVisibility(bean.getStatus()==3?View.VISIBLE:View.INVISIBLE);
        holder.getView(R.id.txt3).setOnClickListener(new ViewListener(mOnViewClickListener, position, 1));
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
            // Skipped when no listener was given.
            if (onViewClickListener != null) {
                onViewClickListener.onViewClick(position,type);
            }
        }
    }
}

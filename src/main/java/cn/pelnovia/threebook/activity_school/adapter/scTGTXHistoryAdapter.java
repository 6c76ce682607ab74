/*
 * Shows withdrawal history. Each scTGTXHistoryBean row gets the amount, the application time and a
 * status label, and a rejected request also shows a tappable reason view. Taps on that view go
 * through the nested ViewListener to the adapter's OnViewClickListener, as type 1 with the row
 * position.
 */
package cn.pelnovia.threebook.activity_school.adapter;

import android.content.Context;
import android.view.View;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.bean.scTGTXHistoryBean;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;

import java.util.List;

/*
 * 提现历史
 *
 * */
public class scTGTXHistoryAdapter extends BaseRecyclerViewAdapter<scTGTXHistoryBean> {
    boolean ifCanOut = true;

    public scTGTXHistoryAdapter(Context context, List<scTGTXHistoryBean> data, OnViewClickListener onViewClickListener) {
        super(context, data, R.layout.adapter_tx_history, onViewClickListener);
    }

    public boolean isifCanOut() {
        return ifCanOut;
    }

    public void setifCanOut(boolean ifCanOutt) {
        this.ifCanOut = ifCanOutt;
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, scTGTXHistoryBean item, int position) {
        // The amount sits inside an HTML font tag with a red colour value, so 100 produces
        // "提现金额:<font color='#f14645'>¥100</font>".
        holder.setText(R.id.txt, "提现金额:<font color='#f14645'>¥" + item.getTakeAmount() + "</font>");
        holder.setText(R.id.txt1, "申请时间:" + item.getApplicationTime());
        // Status 1 maps to the pending label and 2 to the withdrawn label. Any other value, 3
        // included, shows the rejected label.
        holder.setText(R.id.txt2, item.getStatus() == 1 ? "申请中" : (item.getStatus() == 2 ? "已提现" : "已拒绝"));

        //审核拒绝，显示理由
        holder.getView(R.id.txt3).setVisibility(item.getStatus() == 3 ? View.VISIBLE : View.INVISIBLE);
        // For statuses other than 3 the reason view is INVISIBLE rather than GONE, so it keeps its
        // space in the row. An invisible view gets no touches, so although the listener is
        // attached on every bind, only rejected rows report taps.
        holder.getView(R.id.txt3).setOnClickListener(new ViewListener(mOnViewClickListener, position, 1));
    }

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

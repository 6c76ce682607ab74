/*
 * Binds income records to rows, filling five text views from each scTGIncomesBean: order name, pay
 * time, amount, commission kind and commission. Binding only copies bean getters into views, with
 * no clicks wired.
 */
package cn.pelnovia.threebook.activity_school.adapter;

import android.content.Context;
import android.view.View;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.bean.scTGIncomesBean;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;

import java.util.List;

/*
 * 收益记录
 *
 * */
public class scTGIncomesAdapter extends BaseRecyclerViewAdapter<scTGIncomesBean> {
    boolean ifCanOut = true;

    public scTGIncomesAdapter(Context context, List<scTGIncomesBean> data, OnViewClickListener onViewClickListener) {
        super(context, data, R.layout.adapter_tg_incomes, onViewClickListener);
    }

    public boolean isifCanOut() {
        return ifCanOut;
    }

    public void setifCanOut(boolean ifCanOutt) {
        this.ifCanOut = ifCanOutt;
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, scTGIncomesBean item, int position) {
        holder.setText(R.id.txt, item.getOrderName());
        holder.setText(R.id.txt1, item.getPayTime());
        // Amounts get a yen sign prefixed to the getter's string form, so 12.5 shows as "¥12.5".
        // No rounding or number formatting happens here.
        holder.setText(R.id.txt2, "¥" + item.getAmount());
        // Type 1 gets the direct-commission label. Every other value, including 0 or an unknown
        // code, falls to the indirect label.
        holder.setText(R.id.txt3, item.getType() == 1 ? "直接佣金：" : "间接佣金：");
        holder.setText(R.id.txt4, "¥" + item.getCommission());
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

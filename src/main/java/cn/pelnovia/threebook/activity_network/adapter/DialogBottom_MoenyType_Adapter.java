/*
 * Lists purchase tiers in a bottom dialog, labeling each one as single-user or institution edition
 * and showing its computed price, and reports taps with the row position and type 1. The unit
 * price is read from the hosting ShoppingOrder_Activity, so the adapter must be built with that
 * activity as its context, or binding fails with a ClassCastException.
 */
package cn.pelnovia.threebook.activity_network.adapter;

import android.content.Context;
import android.view.View;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.activity.shopping.ShoppingOrder_Activity;
import cn.pelnovia.threebook.activity_network.bean.SchoolClassMoneyTypeBean;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;

import java.util.List;

public class DialogBottom_MoenyType_Adapter extends BaseRecyclerViewAdapter<SchoolClassMoneyTypeBean> {
    private Context context;

    public DialogBottom_MoenyType_Adapter(final Context context, List<SchoolClassMoneyTypeBean> list, OnViewClickListener listener) {
        super(context, list, R.layout.adapter_moneytype_item, listener);
        this.context=context;
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, SchoolClassMoneyTypeBean bean, int position) {
        holder.getView(R.id.line).setVisibility(position==0?View.INVISIBLE:View.VISIBLE);//设置线的隐藏
        // A class number of 1 gives the single-user label; any other value gives the institution
        // label with the count. Price is seleprice × classNumber × discount / 100, formatted to
        // two decimals. For example, seleprice 50, classNumber 10 and discount 80 give 50 × 10 ×
        // 80 / 100 = 400, shown as "¥400.00". The label reads seleprice at bind time, so a price
        // change shows only after the rows are rebound.
        holder.setText(R.id.moneytype_txt,(bean.getClassNumber()==1?"单人版":"院校版: "+bean.getClassNumber()+"人")+"    ¥"+String.format("%.2f",((ShoppingOrder_Activity)mContext).seleprice*bean.getClassNumber()*bean.getDiscount()/100.0));
        holder.getView(R.id.root_ly).setOnClickListener(new ViewListener(mOnViewClickListener, position,1));
    }
    static class ViewListener implements View.OnClickListener {
        OnViewClickListener onViewClickListener;
        int position;
        int type;

        public ViewListener(OnViewClickListener onViewClickListener, int position,int type) {
            this.onViewClickListener = onViewClickListener;
            this.position = position;
            this.type=type;
        }
        @Override
        public void onClick(View view) {
            if (onViewClickListener != null) {
                onViewClickListener.onViewClick(position,type);
            }
        }
    }
}

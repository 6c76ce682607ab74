/*
 * Lists the price options of a bottom dialog, one row per scSchoolClassMoneyTypeBean, priced from
 * the seleprice of the hosting scShoppingOrder_Activity. Tapping a row passes its position with
 * type 1 to the OnViewClickListener given to the constructor.
 */
package cn.pelnovia.threebook.activity_school.adapter;

import android.content.Context;
import android.view.View;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.activity.shopping.scShoppingOrder_Activity;
import cn.pelnovia.threebook.activity_school.bean.scSchoolClassMoneyTypeBean;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;

import java.util.List;

public class scDialogBottom_MoenyType_Adapter extends BaseRecyclerViewAdapter<scSchoolClassMoneyTypeBean> {
    private Context  context;

    public scDialogBottom_MoenyType_Adapter(Context context, List<scSchoolClassMoneyTypeBean> list, OnViewClickListener onViewClickListener){
        super(context, list, R.layout.adapter_moneytype_item, onViewClickListener);
        this.context = context;
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, final scSchoolClassMoneyTypeBean bean, int position) {
        // The first row hides its divider, and INVISIBLE keeps that row's height equal to the
        // other rows.
        holder.getView(R.id.line).setVisibility(position==0?View.INVISIBLE:View.VISIBLE);
        // A class number of 1 reads as the single edition; any other number reads as the
        // institution edition with that head count. The price is seleprice times count times
        // discount over 100.0, shown to two decimals, so 50, 30 and 80 give 1200.00. The cast
        // throws ClassCastException unless mContext is a scShoppingOrder_Activity.
        holder.setText(R.id.moneytype_txt,
                (bean.getClassNumber()==1?"单人版":("院校版: "+bean.getClassNumber()+"人"))
                        +"    ¥"+String.format("%.2f",((scShoppingOrder_Activity)mContext).seleprice*bean.getClassNumber()*bean.getDiscount()/100.0));
        holder.getView(R.id.root_ly).setOnClickListener(new ViewListener(mOnViewClickListener,position,1));
    }

    /**
     * Reports a click as the position and type fixed at bind time, and drops it when the listener
     * is null.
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
        public void onClick(View v) {
            if (onViewClickListener != null) {
                onViewClickListener.onViewClick(position, type);
            }
        }
    }
}

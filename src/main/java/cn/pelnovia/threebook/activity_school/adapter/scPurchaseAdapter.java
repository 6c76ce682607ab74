/*
 * Binds purchased items into rows showing the name, the creation time, and a continue button that
 * reports type 1 with the row position. The cancel button is always hidden. For activated items,
 * tv_act shows an expiry date read from extend1.
 */
package cn.pelnovia.threebook.activity_school.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.entity.PurchaseEntity;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class scPurchaseAdapter extends BaseRecyclerViewAdapter<PurchaseEntity.DataBean.ResultBean> {

    public scPurchaseAdapter(Context context, List<PurchaseEntity.DataBean.ResultBean> list, OnViewClickListener onViewClickListener) {
        super(context, list, R.layout.adapter_mysc_item, onViewClickListener);
    }

    protected void onBindData(RecyclerViewHolder holder, PurchaseEntity.DataBean.ResultBean rectsBean, int position) {
        holder.setText(R.id.kc_title_text, rectsBean.getName());
        holder.setText(R.id.tv_collection_date, rectsBean.getCreateTimeStr());
        // This row reuses a layout that has a cancel button, so the button is hidden here.
        holder.getView(R.id.tv_cancel_collection).setVisibility(View.GONE);
        TextView textView = (TextView) holder.getView(R.id.tv_continue_learn_details);
        // The continue button is shown and wired on every bind, so a recycled row always has the
        // current position.
        textView.setVisibility(View.VISIBLE);
        textView.setOnClickListener(new ViewListener(this.mOnViewClickListener, position, 1));
        TextView tv_act = (TextView) holder.getView(R.id.tv_act);
        // getIsactivated is checked for null before the compare, so a null value is treated like
        // any value other than 1 and hides tv_act.
        if(rectsBean.getIsactivated() != null && rectsBean.getIsactivated() ==  1  ){
            tv_act.setVisibility(View.VISIBLE);
            try {
                // extend1 must match "yyyy-MM-dd HH:mm:ss". It is shown cut to its "yyyy-MM-dd"
                // part. Text that does not parse is logged, and tv_act is hidden as for an item
                // with no date. A null extend1 makes parse throw, and that exception is not caught
                // here.
                SimpleDateFormat forLongTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                SimpleDateFormat forSmapleTime = new SimpleDateFormat("yyyy-MM-dd");
                // The parsed time is converted back to a Date only so it can be formatted again.
                Long date = forLongTime.parse(rectsBean.getExtend1()).getTime() ;
                tv_act.setText("有效期至: "+forSmapleTime.format(new Date(date)));
            } catch (ParseException e) {
                e.printStackTrace();
                tv_act.setVisibility(View.INVISIBLE);
            }
        }else {
            // INVISIBLE hides the text but keeps its space, so rows with and without a date keep
            // the same layout.
            tv_act.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Forwards the bound position and type on click, and does nothing when the listener is null.
     */
    private static class ViewListener implements View.OnClickListener {
        OnViewClickListener onViewClickListener;

        int position;

        int type;

        public ViewListener(OnViewClickListener onViewClickListener, int position, int type) {
            this.onViewClickListener = onViewClickListener;
            this.position = position;
            this.type = type;
        }

        public void onClick(View view) {
            if (this.onViewClickListener != null)
                this.onViewClickListener.onViewClick(this.position, this.type);
        }
    }
}

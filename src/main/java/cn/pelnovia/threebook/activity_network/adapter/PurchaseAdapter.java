/*
 * Binds purchase records into the shared course-item row layout, one row per ResultBean. Each bind
 * fills the title and date and swaps the cancel button for a continue button. It shows a validity
 * line only for activated items, reformatting the extend1 timestamp to a plain date. Clicks on the
 * continue button reach the OnViewClickListener given to the constructor as (position, 1) through
 * the nested ViewListener.
 */
package cn.pelnovia.threebook.activity_network.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.entity.PurchaseEntity;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class PurchaseAdapter extends BaseRecyclerViewAdapter<PurchaseEntity.DataBean.ResultBean> {


    public PurchaseAdapter(Context context, List<PurchaseEntity.DataBean.ResultBean> datas, OnViewClickListener onViewClickListener) {
        super(context, datas, R.layout.adapter_mysc_item, onViewClickListener);

    }


    @Override
    protected void onBindData(RecyclerViewHolder holder, PurchaseEntity.DataBean.ResultBean recordBean, int position) {
        holder.setText(R.id.kc_title_text, recordBean.getName());
        holder.setText(R.id.tv_collection_date, recordBean.getCreateTimeStr());
        holder.getView(R.id.tv_cancel_collection).setVisibility(View.GONE);
        TextView tv = (TextView) holder.getView(R.id.tv_continue_learn_details);
        tv.setVisibility(View.VISIBLE);
        tv.setOnClickListener(new ViewListener(mOnViewClickListener, position, 1));

        TextView textView = (TextView) holder.getView(R.id.tv_act);
        // The null check comes first because getIsactivated is unboxed for the == 1 comparison; a
        // null value takes the else branch.
        if (recordBean.getIsactivated() != null && recordBean.getIsactivated() == 1) {
            textView.setVisibility(View.VISIBLE);
            try {
                SimpleDateFormat sdfff = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // extend1 must match "yyyy-MM-dd HH:mm:ss". If parsing fails, the line is hidden
                // as for an item with no date.
                Date same = sdfff.parse(recordBean.getExtend1());

                // The parsed time is formatted again without hours, minutes and seconds, so only
                // the day part is shown.
                String sameTimeStr =
                        new SimpleDateFormat("yyyy-MM-dd").format(new Date(same.getTime()));

                textView.setText("有效期至: " + sameTimeStr);
            } catch (ParseException e1) {
                e1.printStackTrace();
                textView.setVisibility(View.INVISIBLE);
            }
        } else {
            // INVISIBLE keeps the line's space, so rows with and without a validity date keep the
            // same height.
            textView.setVisibility(View.INVISIBLE);
        }

    }



    /**
     * Holds the listener, position and type captured when the row was bound. A click reports that
     * stored position, and does nothing when no listener was given.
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

        @Override
        public void onClick(View view) {
            if (onViewClickListener != null) {
                onViewClickListener.onViewClick(position, type);
            }

        }
    }
}

/*
 * Shows consumption records as read-only rows with a remark, a creation time and the score spent,
 * and no click handling.
 */
package cn.pelnovia.threebook.activity_network.adapter;

import android.content.Context;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.entity.ConsumptionRecordEntity;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;

import java.util.List;

public class ConsumerRecord_Adapter extends BaseRecyclerViewAdapter<ConsumptionRecordEntity> {

    public ConsumerRecord_Adapter(Context context, List<ConsumptionRecordEntity> list) {
        // Calls the base constructor without a listener, so rows report no taps.
        super(context, list, R.layout.adapter_consumerrecord_item);
    }


    @Override
    protected void onBindData(RecyclerViewHolder holder, ConsumptionRecordEntity bean, int position) {
        holder.setText(R.id.consumer_title_text,bean.getRemark());
        // The mode field is cleared on each bind.
        holder.setText(R.id.tv_mode,"");
        holder.setText(R.id.tv_date,bean.getCreateTime());
        // A minus sign is placed before the raw score, so a score of 20 displays as "-20".
        holder.setText(R.id.tv_consumption,"-"+bean.getScore());
    }

}

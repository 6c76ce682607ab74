/*
 * Binds consumption records into a list, filling each row with the service type as the title, the
 * service content, the creation time and the score shown as a deduction. Rows have no click
 * handling.
 */
package cn.pelnovia.threebook.activity_school.adapter;

import android.content.Context;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.entity.ConsumptionRecordEntity;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;

import java.util.List;

public class scConsumerRecord_Adapter extends BaseRecyclerViewAdapter<ConsumptionRecordEntity.DataBean.ResultBean> {
    public scConsumerRecord_Adapter(Context context, List<ConsumptionRecordEntity.DataBean.ResultBean> items) {
        super(context, items, R.layout.adapter_consumerrecord_item);
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, ConsumptionRecordEntity.DataBean.ResultBean scConsumerRecord_Been, int position) {

        holder.setText(R.id.consumer_title_text, scConsumerRecord_Been.getServiceType());
        holder.setText(R.id.tv_mode, scConsumerRecord_Been.getServiceContent());
        holder.setText(R.id.tv_date, scConsumerRecord_Been.getCreateTimeStr());
        // The score is shown with a leading minus sign as a spend; a score of 30, for example,
        // displays as "-30".
        holder.setText(R.id.tv_consumption, "-"+scConsumerRecord_Been.getScore());

    }

}

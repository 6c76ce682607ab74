/*
 * Binds reward-point records into a list for display, one row per record. Each row reuses the
 * recharge-record layout: the record's creation time and score fill the date and price fields, the
 * service content fills the remarks, and the title and unit labels are always set to the fixed
 * texts "奖励积分" and "积分". Rows have no click handling, so the adapter is built without a listener.
 */
package cn.pelnovia.threebook.activity_school.adapter;

import android.content.Context;
import android.widget.TextView;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.entity.RewardIntegralEntity;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;

import java.util.List;

public class scBonusPointsAdapter extends BaseRecyclerViewAdapter<RewardIntegralEntity.DataBean.ResultBean> {
    public scBonusPointsAdapter(Context context, List<RewardIntegralEntity.DataBean.ResultBean> items) {
        super(context, items, R.layout.adapter_recharge_record);
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, RewardIntegralEntity.DataBean.ResultBean scBonusPointsBeen, int position) {

        holder.setText(R.id.tv_date, scBonusPointsBeen.getCreateTimeStr());
        ((TextView)holder.getView(R.id.consumer_title_text)).setText("奖励积分");
        ((TextView)holder.getView(R.id.tv_integral)).setText("积分");
        // The score is passed to setText as a String, converted with String.valueOf; a score of
        // 15, for example, shows as "15".
        holder.setText(R.id.tv_price,  String.valueOf(scBonusPointsBeen.getScore()));
        ((TextView)holder.getView(R.id.tv_marks)).setText(scBonusPointsBeen.getServiceContent());

    }

}

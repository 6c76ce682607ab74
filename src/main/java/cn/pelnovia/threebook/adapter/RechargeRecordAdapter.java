/*
 * Shows each top-up record with its creation time, paid amount and order number. The rows take no
 * clicks.
 */
package cn.pelnovia.threebook.adapter;

import android.content.Context;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.entity.RechargeRecordEntity;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;

import java.util.List;

/**
 * 充值记录
 */

public class RechargeRecordAdapter extends BaseRecyclerViewAdapter<RechargeRecordEntity.DataBean.ResultBean> {

    public RechargeRecordAdapter(Context context, List<RechargeRecordEntity.DataBean.ResultBean> list) {
        super(context, list, R.layout.adapter_recharge_record);
    }


    @Override
    protected void onBindData(final RecyclerViewHolder holder, RechargeRecordEntity.DataBean.ResultBean model, final int position) {

        holder.setText(R.id.tv_date, model.getCreateTimeStr());

        // String.valueOf turns the amount into text with no currency sign or fixed number of
        // decimals.
        holder.setText(R.id.tv_price, String.valueOf(model.getPayAmount()));

        // The order number is shown after the prefix 充值单号:.
        holder.setText(R.id.tv_marks, "充值单号: " + model.getOrderNo());
    }

}

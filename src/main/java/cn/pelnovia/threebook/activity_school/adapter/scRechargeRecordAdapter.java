package cn.pelnovia.threebook.activity_school.adapter;

import android.content.Context;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.bean.scScoreChageHistoryBean;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;

import java.util.List;

public class scRechargeRecordAdapter extends BaseRecyclerViewAdapter<scScoreChageHistoryBean> {

    public scRechargeRecordAdapter(Context context, List<scScoreChageHistoryBean> datas ) {
        super(context, datas, R.layout.adapter_recharge_record );
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, scScoreChageHistoryBean entity, int position ) {
        // Keeps one character after the first dot and appends "积分", so "12.345" becomes "12.3积分".
        // No dot gives an empty string. A remark ending in its first dot, such as "12.", becomes "12.积分".
        String str = entity.getRemark().contains(".") ? entity.getRemark().substring(0 ,Math.min(entity.getRemark().indexOf(".") +2, entity.getRemark().length()))+"积分" : "";
        holder.setText(R.id.tv_date,entity.getCreateTime());
        // Converts points to yuan for display, e.g. 50 points becomes 5.
        holder.setText(R.id.tv_price, String.valueOf(entity.getScore()/10));//1积分=0.1元
        holder.setText(R.id.tv_marks, ""+str);
    }
}

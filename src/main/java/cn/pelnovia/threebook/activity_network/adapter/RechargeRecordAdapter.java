/*
 * Shows score change history rows: the creation time, the score divided by 10, and the remark cut
 * to one decimal place with "积分" appended.
 */
package cn.pelnovia.threebook.activity_network.adapter;

import android.content.Context;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.bean.ScoreChageHistoryBean;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;

import java.util.List;

public class RechargeRecordAdapter extends BaseRecyclerViewAdapter<ScoreChageHistoryBean>{

	public RechargeRecordAdapter(Context context, List<ScoreChageHistoryBean> list) {
		super(context, list, R.layout.adapter_recharge_record);
	}

	@Override
	protected void onBindData(RecyclerViewHolder holder, ScoreChageHistoryBean entity, int position) {
		String marks="";
		// A remark without a dot leaves marks empty. With a dot, the cut ends at the dot index +
		// 2, clamped to the length. "12.345" gives "12.3", and "12." stays "12." because the end
		// is clamped to 3.
		if(entity.getRemark().contains(".")){
			// keep one digit after the decimal point
			marks=entity.getRemark().substring(0,Math.min(entity.getRemark().indexOf(".")+2, entity.getRemark().length()))+"积分";
		}
		holder.setText(R.id.tv_date, entity.getCreateTime());
		holder.setText(R.id.tv_price, entity.getScore()/10+"");

		holder.setText(R.id.tv_marks, marks+"");
	}
}

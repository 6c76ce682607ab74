/*
 * Lists recharge options, each showing an integral amount and a price in yuan. The last entry
 * becomes a custom-amount entry whose price is hidden, and each row's selected state comes from
 * the entity's flag.
 */
package cn.pelnovia.threebook.activity_network.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.entity.RechargeEntity;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;

import java.util.List;

public class RechargeIntegralAdapter extends BaseRecyclerViewAdapter<RechargeEntity>{
	/**
	 * Read once in the constructor, so the custom entry is whichever item was last at that time;
	 * items added or removed later don't move it. With a one-item list, position 0 is the custom
	 * entry; with an empty list, no position matches.
	 */
	int size;
	public RechargeIntegralAdapter(Context context, List<RechargeEntity> list) {
		super(context, list, R.layout.adapter_recharge_lntegral);
        size=list.size();
	}

	@Override
	protected void onBindData(RecyclerViewHolder holder, RechargeEntity entity, int position) {
		// the last item is the custom amount entry
		holder.setText(R.id.tv_recharge,position==size-1?"自定义":entity.getIntegral()+"积分");
		holder.setText(R.id.tv_price, entity.getPrice()+"元");
		holder.getView(R.id.tv_price).setVisibility(position==size-1?View.GONE:View.VISIBLE);
		LinearLayout ly= (LinearLayout) holder.getView(R.id.ll_recharge);
		// Set on both branches because a recycled row may still carry another item's selection.
		if(entity.isFlag()){
			ly.setSelected(true);
		}else{
			ly.setSelected(false);
		}
	}
}

/*
 * Shows recharge choices as selectable rows of points and price. The last row is always labelled
 * "自定义", and its price is hidden. Each row's selected state comes from its entity's flag.
 */
package cn.pelnovia.threebook.activity_school.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.entity.RechargeEntity;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;

import java.util.List;

public class scRechargeIntegralAdapter extends BaseRecyclerViewAdapter<RechargeEntity> {

    int size;//列表长度

    public scRechargeIntegralAdapter(Context context, List<RechargeEntity> datas) {
        super(context, datas, R.layout.adapter_recharge_lntegral);
        // size is read once here, so later changes to the list do not move the custom row.
        size = datas.size();
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, RechargeEntity entity, int position) {
        // The last position is the custom row: with 4 entries, position 3 shows "自定义" and
        // positions 0 to 2 show their points followed by "积分".
        holder.setText(R.id.tv_recharge, position == size - 1 ? "自定义" : entity.getIntegral() + "积分");
        holder.setText(R.id.tv_price, entity.getPrice() + "元");
        holder.getView(R.id.tv_price).setVisibility(position == size - 1 ? View.GONE : View.VISIBLE);
        LinearLayout ll_recharge = (LinearLayout) holder.getView(R.id.ll_recharge);
        // The flag is written on every bind, so a recycled row never keeps an old selection.
        if(entity.isFlag()){
            ll_recharge.setSelected(true);
        }else {
            ll_recharge.setSelected(false);
        }
    }
}

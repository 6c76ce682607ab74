/*
 * Lists point top-up options, each showing a point amount and a price, and highlights selected
 * rows through the item's flag. The last row is the custom-amount option: it reads 自定义 and hides
 * its price.
 */
package cn.pelnovia.threebook.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.entity.RechargeEntity;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;

import java.util.List;

/**
 * 充值积分
 */

public class RechargeIntegralAdapter extends BaseRecyclerViewAdapter<RechargeEntity> {

    /**
     * Set once from the list given to the constructor. Items added or removed later do not move
     * the custom row's index.
     */
    int size;
    public RechargeIntegralAdapter(Context context, List<RechargeEntity> list) {
        super(context, list, R.layout.adapter_recharge_lntegral);

        size = list.size();
    }


    @Override
    protected void onBindData(final RecyclerViewHolder holder, RechargeEntity model, final int position) {

        // With 4 options, size is 4, so position 3 shows 自定义 and positions 0 to 2 show their
        // points with the 积分 suffix.
        holder.setText(R.id.tv_recharge, position == size - 1 ? "自定义" : model.getIntegral() + "积分");

        holder.setText(R.id.tv_price, model.getPrice() + "元");

        // The price text is still set on the last row, but it is hidden there.
        holder.getView(R.id.tv_price).setVisibility(position == size-1 ? View.GONE : View.VISIBLE);

        LinearLayout ll = (LinearLayout) holder.getView(R.id.ll_recharge);
        // The row's selected state follows the model flag, so the layout's selector background
        // shows which option is chosen.
        if (model.isFlag()) {
            ll.setSelected(true);
        } else {
            ll.setSelected(false);
        }

    }

}

/*
 * Binds each address result to the address item row: the name, the mobile number, city and street
 * joined by an underscore, a default badge, and an edit button. Taps on the edit button go to the
 * OnViewClickListener handed to the base adapter as the row position with type 1, so the host
 * screen decides what editing does.
 */
package cn.pelnovia.threebook.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.entity.AddressEntity;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;

import java.util.List;

/**
 * @描述: 地址适配器
 */

public class MyAddressAdapter extends BaseRecyclerViewAdapter<AddressEntity.DataBean.ResultBean> {

    /**
     * The row layout is fixed to adapter_myaddress_item. The listener passed to the base class
     * comes back as mOnViewClickListener in onBindData.
     */
    public MyAddressAdapter(Context context, List<AddressEntity.DataBean.ResultBean> list, OnViewClickListener onViewClickListener) {
        super(context, list, R.layout.adapter_myaddress_item, onViewClickListener);
    }

    @Override
    protected void onBindData(final RecyclerViewHolder holder, AddressEntity.DataBean.ResultBean model, final int position) {

        holder.setText(R.id.address_name_text, model.getName());
        holder.setText(R.id.tv_address_phone, model.getMobile());
        // Plain string concatenation, so city "A" and address "B" show as "A_B". A null part
        // prints as "null".
        holder.setText(R.id.tv_address, model.getCity() + "_" + model.getAddress());

        TextView tvEdit = ((TextView) holder.getView(R.id.tv_address_edit));
        TextView tvMoren = ((TextView) holder.getView(R.id.tv_default));//默认为“0”
        // Only state 0 shows the default badge; any other value hides it. Both branches set
        // visibility because recycled holders keep the last row's state.
        if (model.getState()==0) {
            tvMoren.setVisibility(View.VISIBLE);
        } else {
            tvMoren.setVisibility(View.GONE);
        }
        // The position is captured at bind time, so the callback reports the slot the row held
        // when it was last bound.
        tvEdit.setOnClickListener(new ViewListener(mOnViewClickListener, position, 1));//编辑
    }

    /**
     * Carries the listener, position and type into the click. The null check lets the adapter run
     * without a listener.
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
            if (null != onViewClickListener)
                onViewClickListener.onViewClick(position, type);
        }
    }

}

/*
 * Shows delivery addresses with name, phone, and city plus street, marks the default entry, and
 * hides the divider under the final row. Only the edit button gets a click handler: it reports
 * (position, 1) to the OnViewClickListener given at construction.
 */
package cn.pelnovia.threebook.activity_network.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.bean.AddressBean;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;

import java.util.List;

/**
 * 地址列表
 */
public class MyAddressAdapter extends BaseRecyclerViewAdapter<AddressBean> {

    public MyAddressAdapter(Context context, List<AddressBean> data, OnViewClickListener onViewClickListener) {
        super(context, data, R.layout.adapter_myaddress_item, onViewClickListener);
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, AddressBean data, final int position) {

        // The last row hides its divider with INVISIBLE, not GONE, so row height stays the same as
        // the others. The else branch restores it when a recycled view moves up.
        if(position==mData.size()-1){
            holder.getView(R.id.v1).setVisibility(View.INVISIBLE);
        }else {
            holder.getView(R.id.v1).setVisibility(View.VISIBLE);
        }
        holder.setText(R.id.address_name_text, data.getName());
        holder.setText(R.id.tv_address_phone, data.getMobile());
        // City and street are joined with a single space, e.g. a city and street of "A" and "B"
        // show "A B".
        holder.setText(R.id.tv_address, (data.getCity()+" "+data.getAddress()));
        TextView editTv = holder.getView(R.id.tv_address_edit);
        TextView tvDefault = holder.getView(R.id.tv_default);
        // State 0 shows the default-address label; any other value hides it.
        if (data.getState() == 0){
            tvDefault.setVisibility(View.VISIBLE);
        }else {
            tvDefault.setVisibility(View.GONE);
        }
        editTv.setOnClickListener(new ViewListener(mOnViewClickListener, position, 1));
    }

    /**
     * Sends a tap on the edit button as (position, type) to the listener; a null listener makes
     * the tap a no-op.
     */
    private static class ViewListener implements View.OnClickListener {
        private int position;
        private int type;
        private OnViewClickListener onViewClickListener;

        public ViewListener(OnViewClickListener onViewClickListener, int position, int type) {
            this.onViewClickListener = onViewClickListener;
            this.position = position;
            this.type = type;
        }

        @Override
        public void onClick(View v) {
            if (onViewClickListener != null)
                onViewClickListener.onViewClick(position, type);
        }
    }
}

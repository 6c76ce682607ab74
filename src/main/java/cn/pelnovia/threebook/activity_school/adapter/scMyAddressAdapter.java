/*
 * Binds saved addresses into rows showing name, phone, and city plus address. A label is shown on
 * entries whose state is 0, and the view v1 is hidden on the last row. Only the edit text view
 * reports clicks, sending the row position to the listener as type 1.
 */
package cn.pelnovia.threebook.activity_school.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.bean.scAddressBean;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;

import java.util.List;

/**
 * 我的地址
 */
public class scMyAddressAdapter extends BaseRecyclerViewAdapter<scAddressBean> {

    public scMyAddressAdapter(Context context, List<scAddressBean> data, OnViewClickListener onViewClickListener) {
        super(context, data, R.layout.adapter_myaddress_item, onViewClickListener);
    }

    @Override
    protected void onBindData(final RecyclerViewHolder holder, scAddressBean model, int position) {
        // Uses mData size at bind time; INVISIBLE hides v1 but still keeps its space in the
        // layout.
        if (position == mData.size() - 1) {
            holder.getView(R.id.v1).setVisibility(View.INVISIBLE);
        } else {
            // Set again on other rows so that a recycled last-row holder does not stay hidden.
            holder.getView(R.id.v1).setVisibility(View.VISIBLE);
        }
        holder.setText(R.id.address_name_text, model.getName());
        holder.setText(R.id.tv_address_phone, model.getMobile());
        // City and address are joined with a single space, for example "CityA" and "Road 1" give
        // "CityA Road 1".
        holder.setText(R.id.tv_address, model.getCity() + " " + model.getAddress());
        TextView edit = (TextView) holder.getView(R.id.tv_address_edit);
        TextView tv_dft = (TextView) holder.getView(R.id.tv_default);
        // State 0 shows the tv_default label and any other value removes it with GONE.
        if (model.getState()==0) {
            tv_dft.setVisibility(View.VISIBLE);
        } else {
            tv_dft.setVisibility(View.GONE);
        }
        edit.setOnClickListener(new scMyAddressAdapter.ViewListener(mOnViewClickListener, position, 1));
    }


    /**
     * Private click forwarder that passes the bound position and type to the listener when the
     * listener is not null.
     */
    private static class ViewListener implements View.OnClickListener {
        int type;
        int position;
        OnViewClickListener onViewClickListener;

        public ViewListener(OnViewClickListener onViewClickListener, int position, int type) {
            this.onViewClickListener = onViewClickListener;
            this.position = position;
            this.type = type;
        }

        @Override
        public void onClick(View view) {
            if (onViewClickListener != null) {
                onViewClickListener.onViewClick(position, type);
            }
        }
    }
}

/*
 * Renders training-centre result beans in the same row layout that ShoppingAdapter uses, adding a
 * selection mark driven by each bean's status. onBindData sets the price text, then the select
 * image, then starts the Glide thumbnail load.
 */
package cn.pelnovia.threebook.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.entity.TrainCentreEntity;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * RecyclerView 适配器
 */

public class ShoppingCarListAdapter extends BaseRecyclerViewAdapter<TrainCentreEntity.DataBean.ResultBean> {
    private Context context;

    public ShoppingCarListAdapter(Context context, List<TrainCentreEntity.DataBean.ResultBean> list) {
        super(context, list, R.layout.adapter_shopping_item);
        this.context = context;
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, TrainCentreEntity.DataBean.ResultBean bean, int position) {
        TextView itemName = (TextView) holder.getView(R.id.qr_order_item_name);
        // The goods price is appended directly after the "会员 币" prefix, using Java's default
        // string form.
        itemName.setText("会员 币" + bean.getGoodsPrice());

        ImageView gwImage = ((ImageView) holder.getView(R.id.qr_order_bg_image));
        ImageView onClockBgFrame = ((ImageView) holder.getView(R.id.shopping_select_image));
        // ShoppingAdapter binds this same layout without touching this image, so it is made
        // visible here explicitly.
        onClockBgFrame.setVisibility(View.VISIBLE);
        // Only the exact status "0" shows the unselected mark; any other string, including "",
        // shows the selected one. A null status throws here.
        if (bean.getStatus().equals("0")) {
            onClockBgFrame.setImageResource(R.mipmap.shopping_unselect_image);
        } else {
            onClockBgFrame.setImageResource(R.mipmap.shopping_select_image);
        }
        Glide.with(context).load(bean.getGoodsImg()).centerCrop().placeholder(R.mipmap.normal_image).into(gwImage);

    }

}

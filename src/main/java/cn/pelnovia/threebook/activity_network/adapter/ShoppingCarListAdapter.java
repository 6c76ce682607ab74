/*
 * Shows one shopping-cart row per result entry. onBindData writes a price label, picks the
 * selection icon from the entry's status and loads the goods image with Glide. The list and the
 * row layout go to the base adapter, which calls onBindData for each row it binds.
 */
package cn.pelnovia.threebook.activity_network.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.entity.TrainCentreEntity;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.util.List;

public class ShoppingCarListAdapter extends BaseRecyclerViewAdapter<TrainCentreEntity.DataBean.ResultBean> {

    /**
     * Kept from the constructor so that Glide can be bound to it when rows load their images.
     */
    private Context context;

    public ShoppingCarListAdapter(Context context, List<TrainCentreEntity.DataBean.ResultBean> list) {
        super(context, list, R.layout.adapter_shopping_item);
        this.context = context;
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, TrainCentreEntity.DataBean.ResultBean list, int position) {
        TextView itemName = (TextView) holder.getView(R.id.qr_order_item_name);
        itemName.setText("会员 币" + list.getGoodsPrice());
        final ImageView bgImage = (ImageView) holder.getView(R.id.qr_order_bg_image);
        ImageView selectImage = (ImageView) holder.getView(R.id.shopping_select_image);
        selectImage.setVisibility(View.VISIBLE);
        // Only the exact string "0" shows the unselected icon, and any other status shows the
        // selected one. A null status throws here.
        if (list.getStatus().equals("0")) {
            selectImage.setImageResource(R.mipmap.shopping_unselect_image);
        } else {
            selectImage.setImageResource(R.mipmap.shopping_select_image);
        }

        // The goods image URL is loaded as given, while the TG adapters prepend a base URL.
        // centerCrop fills the view, and the placeholder shows until the image arrives.
        Glide.with(context).load(list.getGoodsImg()).centerCrop()
                .placeholder(R.mipmap.normal_image)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(bgImage);

    }

}

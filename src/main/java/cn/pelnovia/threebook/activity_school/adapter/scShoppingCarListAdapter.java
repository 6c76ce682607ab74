/*
 * Shows train-centre goods as selectable tiles in adapter_shopping_item, each with a price line, a
 * selection icon and a product image. Unlike its siblings it passes no click listener to the base
 * adapter and keeps its own context reference for Glide.
 */
package cn.pelnovia.threebook.activity_school.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.entity.TrainCentreEntity;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.util.List;

public class scShoppingCarListAdapter extends BaseRecyclerViewAdapter<TrainCentreEntity.DataBean.ResultBean> {
    /**
     * Same context passed to the base adapter; here it is used only for the Glide call.
     */
    private Context context;

    public scShoppingCarListAdapter(Context context, List<TrainCentreEntity.DataBean.ResultBean> list) {
        super(context, list, R.layout.adapter_shopping_item);
        this.context = context;
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, TrainCentreEntity.DataBean.ResultBean object, int position) {

        TextView money = (TextView) holder.getView(R.id.qr_order_item_name);
        money.setText("会员 币" + object.getGoodsPrice());
        ImageView img = (ImageView) holder.getView(R.id.qr_order_bg_image);
        ImageView imgselect = (ImageView) holder.getView(R.id.shopping_select_image);
        imgselect.setVisibility(View.VISIBLE);
        // Status "0" means unselected and any other value selected; a null status throws here.
        if (object.getStatus().equals("0")) {
            imgselect.setImageResource(R.mipmap.shopping_unselect_image);
        } else {
            imgselect.setImageResource(R.mipmap.shopping_select_image);
        }

        // The goods image string is loaded as given, with no base address prepended, and
        // normal_image shows while it loads.
        Glide.with(context).
                load(object.getGoodsImg()).
                centerCrop().placeholder(R.mipmap.normal_image).
                transition(DrawableTransitionOptions.withCrossFade())
                .into(img);
    }
}

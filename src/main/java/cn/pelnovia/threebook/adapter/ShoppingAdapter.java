/*
 * Shows each course detail bean as a shopping row: a member price label and a centre-cropped
 * thumbnail. The constructor keeps the context for Glide, and onBindData fills one recycled row at
 * a time.
 */
package cn.pelnovia.threebook.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.entity.CurriculumDetailsEntity;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * RecyclerView 适配器
 */

public class ShoppingAdapter extends BaseRecyclerViewAdapter<CurriculumDetailsEntity.DataBean> {
    private Context context;

    public ShoppingAdapter(Context context, List<CurriculumDetailsEntity.DataBean> list) {
        super(context, list, R.layout.adapter_shopping_item);
        this.context = context;
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, CurriculumDetailsEntity.DataBean bean, int position) {
        TextView qr_order_item_name = (TextView) holder.getView(R.id.qr_order_item_name);
        // String.valueOf keeps the double's default form, so a price of 20 reads "会员￥20.0".
        qr_order_item_name.setText("会员￥" + String.valueOf(bean.getCurrentPrice()));
        // The colour is reset on every bind, so a recycled row never keeps a colour set elsewhere.
        qr_order_item_name.setTextColor(Color.parseColor("#333333"));
        ImageView gwImage = ((ImageView) holder.getView(R.id.qr_order_bg_image));
        // The placeholder shows while the thumbnail loads, and the image is scaled with centerCrop
        // to fill the view.
        Glide.with(context).load(bean.getThumbnail()).centerCrop().placeholder(R.mipmap.normal_image).into(gwImage);
    }

}

/*
 * Shows the goods on the payment page, one row per course detail, with the member price and a
 * thumbnail loaded through Glide. The constructor passes no click listener to the base adapter,
 * and onBindData attaches none to the row.
 */
package cn.pelnovia.threebook.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.entity.CurriculumDetailsEntity;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * @描述: 支付页商品适配器
 *
 */
public class PayAdapter extends BaseRecyclerViewAdapter<CurriculumDetailsEntity.DataBean> {

    /**
     * Kept only for Glide.with when loading thumbnails.
     */
    private Context context;

    public PayAdapter(Context context, List<CurriculumDetailsEntity.DataBean> list) {
        super(context, list, R.layout.adapter_pay_item);
        this.context = context;
    }

    @Override
    protected void onBindData(final RecyclerViewHolder holder, CurriculumDetailsEntity.DataBean model, final int position) {
            // The price is appended after 会员￥ as getCurrentPrice returns it, with no formatting.
            holder.setText(R.id.qr_order_item_name, "会员￥" + model.getCurrentPrice());//会员价格

        final ImageView view = (ImageView) holder.getView(R.id.qr_order_bg_image);
        // Center-crops the thumbnail into the row image and shows normal_image while loading or
        // when no image arrives.
        Glide.with(context).load(model.getThumbnail()).centerCrop().placeholder(R.mipmap.normal_image).into(view);
    }

    /**
     * Forwards a click as (position, type) to an OnViewClickListener, and does nothing when the
     * listener is null.
     */
    static class ViewListener implements View.OnClickListener {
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

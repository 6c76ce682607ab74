/*
 * Binds the goods lines of a distributor order, one row per scTGOrderDetailBean. Each row gets a
 * description, a price with a yuan suffix, and a product image that Glide loads from the
 * configured preview prefix plus the item's image path. The constructor hands the row layout and
 * click callback to BaseRecyclerViewAdapter, and onBindData fills one recycled row for each
 * position.
 */
package cn.pelnovia.threebook.activity_school.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.bean.scTGOrderDetailBean;
import cn.pelnovia.threebook.util.GlideRoundTransform;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import common.android.https.config.HttpConfig;

import java.util.List;

/*
 * 分销商订单详情
 *
 * */
public class scTGOrderDetailAdapter extends BaseRecyclerViewAdapter<scTGOrderDetailBean> {
    boolean ifCanOut = true;

    public scTGOrderDetailAdapter(Context context, List<scTGOrderDetailBean> data, OnViewClickListener onViewClickListener) {
        super(context, data, R.layout.adapter_tgorderdetail_item, onViewClickListener);
    }

    public boolean isifCanOut() {
        return ifCanOut;
    }

    public void setifCanOut(boolean ifCanOutt) {
        this.ifCanOut = ifCanOutt;
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, scTGOrderDetailBean item, int position) {
        holder.setText(R.id.name, item.getGoodsContent());
        // The price is joined to "元" by plain string concatenation, so 9.9 shows as "9.9元" with no
        // formatting.
        holder.setText(R.id.money, item.getGoodsPrice() + "元");
        // A grey colour resource shows while the image loads, and the finished image cross-fades
        // in. GlideRoundTransform gets 7 here, against the 100 used for friend avatars.
        Glide.with(mContext)
                .load(HttpConfig.ImagePreViewUrl1 + item.getGoodsImg())
                .centerCrop()
                .placeholder(R.color.tarin_gery)
                .transform(new GlideRoundTransform(mContext, 7))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into((ImageView) holder.getView(R.id.image));
    }

    private static class ViewListener implements View.OnClickListener {

        OnViewClickListener onViewClickListener;
        int position;
        int type;

        public ViewListener(OnViewClickListener onViewClickListener, int position, int type) {
            super();
            this.onViewClickListener = onViewClickListener;
            this.position = position;
            this.type = type;
        }

        @Override
        public void onClick(View v) {
            if (null != onViewClickListener) {
                onViewClickListener.onViewClick(position, type);
            }
        }

    }

}

/*
 * Shows shopping-cart goods in the course row layout, with a visible checkbox that reflects each
 * good's selected flag. The title and info both show the goods content, the price gets a "¥"
 * prefix, and a click on the whole row reports (position, 1). The goods image is fetched from a
 * preview path built from its file name, with a grey placeholder while it loads.
 */
package cn.pelnovia.threebook.activity_network.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.bean.ShoppingCart_GoodBean;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import common.android.https.config.HttpConfig;

import java.util.List;

public class ShopCartGoodItemAdapter extends BaseRecyclerViewAdapter<ShoppingCart_GoodBean> {


    public ShopCartGoodItemAdapter(Context context, List<ShoppingCart_GoodBean> list, OnViewClickListener onViewClickListener) {
        super(context, list, R.layout.adapter_course, onViewClickListener);

    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, ShoppingCart_GoodBean shoppingCart_goodBean, int position) {
        ((CheckBox) holder.getView(R.id.checkbox)).setVisibility(View.VISIBLE);


        holder.setText(R.id.title_text, shoppingCart_goodBean.getGoodsContent());
        holder.setText(R.id.info_txt, shoppingCart_goodBean.getGoodsContent());
        holder.setText(R.id.money_txt, "¥" + shoppingCart_goodBean.getGoodsPrice());
        holder.getView(R.id.ll_layout).setOnClickListener(new ViewListener(mOnViewClickListener, position, 1));

        // With an empty image name, or one that has no dot, nothing is loaded and a reused row's
        // picture is cleared. For a valid name, "a.b.png" becomes ImagePreViewUrl +
        // "a.b/a.b.png" because the split is at the last dot.
        ImageView ima = (ImageView) holder.findView(R.id.people_image);
        // Set on both branches so a recycled row can't keep the previous item's check state. The
        // checkbox only displays the flag; no listener is attached to it here.
        if (shoppingCart_goodBean.isIfselec()) {
            ((CheckBox) holder.getView(R.id.checkbox)).setChecked(true);
        } else {
            ((CheckBox) holder.getView(R.id.checkbox)).setChecked(false);
        }
        // preview path is "<name without extension>/<full file name>"
        if (!TextUtils.isEmpty(shoppingCart_goodBean.getGoodsImg()) && shoppingCart_goodBean.getGoodsImg().contains(".")) {
            ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(mContext)
                    .load(HttpConfig.ImagePreViewUrl + shoppingCart_goodBean.getGoodsImg().substring(0, shoppingCart_goodBean.getGoodsImg().lastIndexOf(".")) + "/" + shoppingCart_goodBean.getGoodsImg())
                    .centerCrop())
                    .centerCrop())
                    .placeholder(R.color.tarin_gery))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(ima);
        } else {
            // Clearing cancels any pending load for this view, so an earlier request can't land in
            // the row after it is rebound.
            Glide.with(mContext).clear(ima);
            ima.setImageDrawable(null);
        }


    }


    /**
     * ShoppingAdapter also uses this class for its row clicks. It keeps the values given at bind
     * time and forwards them on click; a null listener is ignored.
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
            if (onViewClickListener != null) {
                onViewClickListener.onViewClick(position, type);
            }

        }
    }

}

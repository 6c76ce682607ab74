/*
 * Binds shopping-cart goods into rows of the adapter_course layout, with a visible checkbox that
 * mirrors each item's selection flag. The base adapter hands onBindData a holder, the item and its
 * position, and supplies mContext and mOnViewClickListener from the constructor. Tapping a row
 * reports its position with type 1 through the nested ViewListener, which scShoppingAdapter also
 * reuses.
 */
package cn.pelnovia.threebook.activity_school.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.bean.scShoppingCart_GoodBean;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import common.android.https.config.HttpConfig;

import java.util.List;

public class scShopCartGoodItemAdapter extends BaseRecyclerViewAdapter<scShoppingCart_GoodBean> {

    public scShopCartGoodItemAdapter(Context context, List<scShoppingCart_GoodBean> mData, OnViewClickListener listener) {
        super(context, mData, R.layout.adapter_course, listener);
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, final scShoppingCart_GoodBean object, final int position) {
        ((CheckBox) (holder.getView(R.id.checkbox))).setVisibility(View.VISIBLE);
        holder.setText(R.id.title_text, object.getGoodsContent());
        holder.setText(R.id.info_txt, object.getGoodsContent());
        holder.setText(R.id.money_txt, "¥" + object.getGoodsPrice());
        holder.getView(R.id.ll_layout).setOnClickListener(
                new ViewListener(mOnViewClickListener, position, 1));
        ImageView img = (ImageView) holder.findView(R.id.people_image);
        // Both states are set explicitly because holders are recycled; setting only true would
        // leave a tick from a previous item.
        if (object.isIfselec()) {
            ((CheckBox) (holder.getView(R.id.checkbox))).setChecked(true);
        } else {
            ((CheckBox) (holder.getView(R.id.checkbox))).setChecked(false);
        }
        // The preview URL is the base address, the name without its last extension, a slash, then
        // the full name: "a.jpg" becomes ImagePreViewUrl + "a/a.jpg". Names without a dot skip
        // loading.
        if (!TextUtils.isEmpty(object.getGoodsImg()) && object.getGoodsImg().contains(".")) {
            Glide.with(mContext).load(HttpConfig.ImagePreViewUrl + object.getGoodsImg().substring(0, object.getGoodsImg().lastIndexOf(".")) + "/" + object.getGoodsImg()).
                    centerCrop().centerCrop().placeholder(R.color.tarin_gery).transition(DrawableTransitionOptions.withCrossFade()).into(img);
        } else {
            // Clearing cancels any load still bound to this recycled view before the image is
            // emptied.
            Glide.with(mContext).clear(img);
            img.setImageDrawable(null);
        }
    }

    /**
     * Captures position and type when the row is bound and passes them to the listener on click; a
     * null listener makes the click do nothing.
     */
    static class ViewListener implements View.OnClickListener {
        int position;
        int type;
        OnViewClickListener onViewClickListener;

        public ViewListener(OnViewClickListener onViewClickListener, int position, int type) {
            this.onViewClickListener = onViewClickListener;
            this.position = position;
            this.type = type;
        }

        @Override
        public void onClick(View v) {
            if (onViewClickListener != null) {
                onViewClickListener.onViewClick(position, type);
            }
        }
    }
}

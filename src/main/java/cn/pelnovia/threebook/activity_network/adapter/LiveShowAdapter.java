/*
 * Lays out live-show items as a two-column grid. Each bind sets the title, sets mirrored margins
 * for even and odd positions, loads the promotional image with Glide and sizes it to a 35:20
 * ratio. The first row's image width is measured once after layout, and that height is reused for
 * all later binds. mContext must be a BaseActivity, because every margin goes through its dip2px.
 * When firstonesele is set, binding position 0 clicks that row, so the listener gets (0, 1)
 * without user input.
 */
package cn.pelnovia.threebook.activity_network.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.bean.LiveShowBean;
import cn.pelnovia.threebook.util.GlideRoundTransform;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import common.android.https.config.HttpConfig;

import java.util.List;

public class LiveShowAdapter extends BaseRecyclerViewAdapter<LiveShowBean> {
    /**
     * When true, each bind of position 0 fires its click, including a rebind after the row scrolls
     * back into view.
     */
    boolean firstonesele;

    public LiveShowAdapter(Context context,boolean firstonesele, List<LiveShowBean> data, OnViewClickListener onViewClickListener) {
        super(context, data, R.layout.adapter_liveshowvideo, onViewClickListener);
        this.firstonesele = firstonesele;
    }

    /**
     * Base spacing in dp; integer division makes ItemMaginValue / 4 equal 4 and ItemMaginValue / 2
     * equal 9.
     */
    int ItemMaginValue = 18;

    @Override
    protected void onBindData(RecyclerViewHolder holder, LiveShowBean data, final int position) {
        holder.setText(R.id.title_text, data.getTitleName());
        holder.getView(R.id.ll_layout).setOnClickListener(new ViewListener(mOnViewClickListener, position,
                1));
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Even positions (left column) get the larger share on the outer left edge and odd
        // positions mirror it on the right. If dip2px(18) returns 54, the outer margin is 54 * 2 /
        // 3 = 36 px, while the inner margin is dip2px(9) and the top and bottom are dip2px(4).
        if (position % 2 == 0)
            layoutParams.setMargins(((BaseActivity) mContext).dip2px(mContext, ItemMaginValue) * 2 / 3
                    , ((BaseActivity) mContext).dip2px(mContext, ItemMaginValue / 4), ((BaseActivity) mContext).dip2px(mContext, ItemMaginValue / 2),
                    ((BaseActivity) mContext).dip2px(mContext, ItemMaginValue / 4));
        else
            layoutParams.setMargins(((BaseActivity) mContext).dip2px(mContext, (ItemMaginValue / 2)), ((BaseActivity) mContext).dip2px(mContext, ItemMaginValue / 4),
                    ((BaseActivity) mContext).dip2px(mContext, ItemMaginValue) * 2 / 3, ((BaseActivity) mContext).dip2px(mContext, ItemMaginValue / 4));


        ((RelativeLayout) holder.getView(R.id.ll_layout)).setLayoutParams(layoutParams);


        final ImageView couserimage = holder.findView(R.id.people_image);
        // Only a non-empty name containing a dot is loaded, appended to the image preview base
        // URL. Otherwise Glide's pending request is cleared, so a recycled view does not finish
        // loading the previous row's picture.
        if (!TextUtils.isEmpty(data.getPromotionalGraphics()) && data.getPromotionalGraphics().contains("."))
            Glide.with(mContext)
                    .load(HttpConfig.ImagePreViewUrl1 + data.getPromotionalGraphics())
                    .centerCrop()
                    .transform(new GlideRoundTransform(mContext, 5))
                    .placeholder(R.color.tarin_gery)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(couserimage);
        else
            Glide.with(mContext).clear(couserimage);


        // measure the first image once and keep a 35:20 aspect ratio for all items
        if (img_height == -1) {
            // img_height stays -1 until this callback runs, so every bind before the first layout
            // pass registers its own listener; each listener removes itself after one call.
            couserimage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    couserimage.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    // Height follows the measured width: a 350 px wide image gets 350 * 20 / 35 =
                    // 200 px.
                    img_height = couserimage.getWidth() * 20 / 35;
                    ViewGroup.LayoutParams layoutParams1 = couserimage.getLayoutParams();
                    layoutParams1.height = img_height;
                    couserimage.setLayoutParams(layoutParams1);
                }
            });
        } else {
            // Once a height is known, it is applied directly without waiting for layout.
            ViewGroup.LayoutParams layoutParams1 = couserimage.getLayoutParams();
            layoutParams1.height = img_height;
            couserimage.setLayoutParams(layoutParams1);
        }

        // performClick runs the ViewListener attached above, so the callback receives (0, 1)
        // exactly as for a real tap.
        if (firstonesele&&position==0){
            holder.getView(R.id.ll_layout).performClick();
        }


    }

    /**
     * Shared by all rows; -1 means no width has been measured yet.
     */
    int img_height = -1;

    static class ViewListener implements View.OnClickListener {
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

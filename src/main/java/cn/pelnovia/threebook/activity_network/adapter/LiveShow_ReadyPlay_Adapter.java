/*
 * Binds live-show items into a row layout whose image width is derived from its height at a 35:20
 * ratio. Each bind wires the row click, loads the promotional image or falls back to a plain
 * colour, and picks a playing or can-be-played badge from the item's selected state. The width is
 * measured from the first laid-out image and then reused for every later row.
 */
package cn.pelnovia.threebook.activity_network.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.bean.LiveShowBean;
import cn.pelnovia.threebook.util.GlideRoundTransform;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import common.android.https.config.HttpConfig;

import java.util.List;

public class LiveShow_ReadyPlay_Adapter extends BaseRecyclerViewAdapter<LiveShowBean> {
    public LiveShow_ReadyPlay_Adapter(Context context, List<LiveShowBean> data, OnViewClickListener onViewClickListener) {
        super(context, data, R.layout.adapter_liveshowvideo_readyplay, onViewClickListener);
    }

    /**
     * Declared spacing value; onBindData does not read it.
     */
    int ItemMaginValue = 10;

    @Override
    protected void onBindData(RecyclerViewHolder holder, LiveShowBean data, final int position) {
        holder.getView(R.id.ll_layout).setOnClickListener(new ViewListener(mOnViewClickListener, position,
                1));

        final ImageView couserimage = holder.findView(R.id.people_image);
        // Only names that are non-empty and contain a dot are loaded, using fitCenter instead of
        // centerCrop, so the whole picture stays inside the rounded frame.
        if (!TextUtils.isEmpty(data.getPromotionalGraphics()) && data.getPromotionalGraphics().contains("."))
            Glide.with(mContext)
                    .load(HttpConfig.ImagePreViewUrl1 + data.getPromotionalGraphics())
                    .fitCenter()
                    .transform(new GlideRoundTransform(mContext, 5))
                    .placeholder(R.color.halfbule)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(couserimage);
        else {
            // Clearing first cancels any load still pending on the recycled view, so it cannot
            // later overwrite the halfbule colour set next.
            Glide.with(mContext).clear(couserimage);
            couserimage.setImageResource(R.color.halfbule);
        }

        // measure the first image once and keep a 35:20 aspect ratio for all items
        if (img_width == -1) {
            couserimage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    couserimage.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    // Width follows the measured height: a 200 px high image gets 200 * 35 / 20 =
                    // 350 px.
                    img_width = couserimage.getHeight() * 35 / 20;
                    ViewGroup.LayoutParams layoutParams1 = couserimage.getLayoutParams();
                    layoutParams1.width = img_width;
                    couserimage.setLayoutParams(layoutParams1);
                }
            });
        } else {
            ViewGroup.LayoutParams layoutParams1 = couserimage.getLayoutParams();
            layoutParams1.width = img_width;
            couserimage.setLayoutParams(layoutParams1);
        }
        // The badge is reloaded on every bind, so a change to isSelected shows up after notifying
        // the adapter.
        Glide.with(mContext)
                .load(data.isSelected() ? R.mipmap.ic_palying : R.mipmap.ic_canbeplayed)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into((ImageView)holder.getView(R.id.play_sign));


    }

    /**
     * Shared by all rows; -1 until the first global layout callback stores a width.
     */
    int img_width = -1;

    /**
     * Sends a tap as (position, type) to the adapter's listener; a null listener makes the tap a
     * no-op.
     */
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

/*
 * Binds scLiveShowBean entries into adapter_liveshowvideo_readyplay items, each with a rounded
 * promo image, a play-state icon and a tap that reports type 1. The image width is derived from
 * the laid-out height and cached in img_width, so all items share one width. The play-state icon
 * is loaded from one of two mipmaps according to isSelected. The caller marks the playing item by
 * setting that flag and rebinding.
 */
package cn.pelnovia.threebook.activity_school.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.bean.scLiveShowBean;
import cn.pelnovia.threebook.util.GlideRoundTransform;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import common.android.https.config.HttpConfig;

import java.util.List;

public class scLiveShow_ReadyPlay_Adapter extends BaseRecyclerViewAdapter<scLiveShowBean> {
    int ItemMaginValue = 10;
    /**
     * -1 until the first layout pass; after that, the pixel width applied to every image.
     */
    int img_width = -1;
    public scLiveShow_ReadyPlay_Adapter(Context context, List<scLiveShowBean> datas, OnViewClickListener onViewClickListener) {
        super(context, datas, R.layout.adapter_liveshowvideo_readyplay, onViewClickListener);
    }
    @Override
    protected void onBindData(RecyclerViewHolder holder, scLiveShowBean data, int position) {

        holder.getView(R.id.ll_layout).setOnClickListener(new ViewListener(mOnViewClickListener, position, 1));

        final ImageView couserimage = ((ImageView) holder.findView(R.id.people_image));
        if(!TextUtils.isEmpty( data.getPromotionalGraphics())&&data.getPromotionalGraphics().contains(".")){
            Glide.with(mContext).load(HttpConfig.ImagePreViewUrl1+data.getPromotionalGraphics())
                    .fitCenter()
                    .transform(new GlideRoundTransform(mContext,5))
                    .placeholder(R.color.halfbule)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(couserimage);
        } else {
            // Clearing stops a pending load aimed at this recycled view before the halfbule
            // placeholder is set, so an older picture cannot replace it.
            Glide.with(mContext).clear(couserimage);
            couserimage.setImageResource(R.color.halfbule);
        }

        // keep the image at a 35:20 aspect ratio, measured once from the first laid-out item
        if (img_width == -1) {
            // Until the value is cached, every bind adds a one-shot listener that removes itself
            // before applying the width.
            couserimage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    couserimage.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    // A height of 120 px gives a width of 120 * 35 / 20 = 210 px, rounded down by
                    // integer division.
                    img_width  = couserimage.getHeight() * 35 / 20;
                    ViewGroup.LayoutParams layoutParams = couserimage.getLayoutParams();
                    layoutParams.width=img_width;
                    couserimage.setLayoutParams(layoutParams);
                }
            });
        } else {
            ViewGroup.LayoutParams layoutParams = couserimage.getLayoutParams();
            layoutParams.width=img_width;
            couserimage.setLayoutParams(layoutParams);
        }
        // Rebound every time, so a recycled item switches between the playing and playable icons
        // as soon as isSelected changes.
        Glide.with(mContext).load(data.isSelected()?R.mipmap.ic_palying: R.mipmap.ic_canbeplayed)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into((ImageView) holder.getView(R.id.play_sign));
    }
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

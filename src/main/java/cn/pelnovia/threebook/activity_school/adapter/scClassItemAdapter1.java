/*
 * Binds course items into a two-column grid. Each cell gets a title, a hidden price, a thumbnail
 * and a click handler that reports the position and type 1. The cell margins depend on whether the
 * position is even or odd. The image height is derived from the measured width at a 20:30 ratio.
 * The first measured height is cached in a field and reused for every later cell, so all
 * thumbnails share one height.
 */
package cn.pelnovia.threebook.activity_school.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.bean.scClassItemBean;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import common.android.https.config.HttpConfig;

import java.util.List;

public class scClassItemAdapter1 extends BaseRecyclerViewAdapter<scClassItemBean> {

   /**
    * The margin is in dp and is converted to pixels on each bind through the activity's dip2px.
    */
   int ItemMaginValue=10;

    public scClassItemAdapter1(Context context, List<scClassItemBean> items, OnViewClickListener listener) {
        super(context, items, R.layout.adapter_home_education, listener);
    }

    @Override
    protected void onBindData(final RecyclerViewHolder holder, scClassItemBean scClassItemBean, final int position) {
        holder.setText(R.id.title_text, scClassItemBean.getName());
        holder.setText(R.id.money_txt, "¥" + scClassItemBean.getCurrentPrice());
        holder.getView(R.id.money_txt).setVisibility(View.GONE);
        holder.getView(R.id.ll_layout).setOnClickListener(new ViewListener(mOnViewClickListener, position, 1));
        // The layout params are rebuilt on every bind, so a recycled cell takes the margins for
        // its new position and not those of its old one.
        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        // Even positions get a top, right and bottom margin, and odd positions a left, top and
        // bottom margin. With a 10 dp margin, adjacent cells are therefore 20 dp apart and the
        // outer edges get no margin. The casts require mContext to be a BaseActivity.
        if (position%2==0){
            params.setMargins(0,((BaseActivity)mContext).dip2px(mContext,ItemMaginValue),
                    ((BaseActivity)mContext).dip2px(mContext,ItemMaginValue),
                    ((BaseActivity)mContext).dip2px(mContext,ItemMaginValue));
        }else {
            params.setMargins(((BaseActivity)mContext).dip2px(mContext,ItemMaginValue),
                    ((BaseActivity)mContext).dip2px(mContext,ItemMaginValue),
                    0,
                    ((BaseActivity)mContext).dip2px(mContext,ItemMaginValue));
        }

            ((LinearLayout)holder.getView(R.id.ll_layout)).setLayoutParams(params);

        final ImageView couserimage = (ImageView) holder.findView(R.id.people_image);
        // Clearing first cancels any pending load for a recycled view, so an empty thumbnail or
        // one without a "." leaves the image empty rather than showing the previous item's
        // picture.
        Glide.with(mContext).clear(couserimage);
        if (!TextUtils.isEmpty(scClassItemBean.getThumbnail())){

            if (scClassItemBean.getThumbnail().contains(".")){
                Glide.with(mContext)
                        .load(HttpConfig.ImagePreViewUrl1+scClassItemBean.getThumbnail())
                        .centerCrop()
                        .placeholder(R.color.tarin_gery)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(couserimage);
            }
        }


        // A value of -1 means no height has been measured yet. The width is only known after
        // layout, so the first bind waits for a global layout pass. Every bind that happens before
        // that pass finishes also registers its own listener.
        if (img_height==-1) {

            couserimage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself on its first call, so the height is computed
                    // once for this view and not on every later layout pass.
                    couserimage.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                    // The height is width*20/30 in integer arithmetic. A width of 300 px gives 200
                    // px, and a width of 301 px gives 6020/30 = 200 px after truncation.
                    int width=couserimage.getWidth();
                    //按1:0.66的比例缩放 20:30
                    img_height=width*20/30;

                    ViewGroup.LayoutParams layoutParams = couserimage.getLayoutParams();
                    layoutParams.height=img_height;
                    couserimage.setLayoutParams(layoutParams);

                }
            });
        }else{
            // Once a height is cached, it is applied directly without waiting for layout. This
            // assumes every cell has the width of the one that was measured.
            ViewGroup.LayoutParams layoutParams = couserimage.getLayoutParams();
            layoutParams.height=img_height;
            couserimage.setLayoutParams(layoutParams);
        }

    }
    /**
     * Holds the image height shared by all cells, with -1 meaning none has been measured yet. The
     * value lasts for the life of the adapter instance.
     */
    int img_height=-1;

    /**
     * Captures the position and type when the cell is bound and hands both to the adapter's
     * listener on click. A null listener makes clicks do nothing.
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
        public void onClick(View v) {
            if (onViewClickListener != null) {
                onViewClickListener.onViewClick(position, type);
            }

        }

    }

}

/*
 * Binds scLiveShowBean entries into adapter_liveshowvideo cards showing a title, a state label
 * from getCanIReplay and a rounded promo image. Margins depend on whether the position is even or
 * odd. The image height is computed from a laid-out card and cached in img_height for all later
 * binds. Card taps report type 1. When the adapter is built with firstonesele true, binding
 * position 0 also fires that tap, so the listener gets a click for the first item without user
 * input. The context must be a BaseActivity, because margins go through its dip2px.
 */
package cn.pelnovia.threebook.activity_school.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.bean.scLiveShowBean;
import cn.pelnovia.threebook.util.GlideRoundTransform;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import common.android.https.config.HttpConfig;

import java.util.List;

public class scLiveShowAdapter extends BaseRecyclerViewAdapter<scLiveShowBean> {
    int ItemMaginValue = 18;
    /**
     * -1 means not yet measured. After the first layout pass it holds the pixel height that every
     * card image is given.
     */
    int img_height = -1;

    boolean firstonesele=false;

    public scLiveShowAdapter(Context context, boolean firstonesele, List<scLiveShowBean> datas, OnViewClickListener onViewClickListener) {
        super(context, datas, R.layout.adapter_liveshowvideo, onViewClickListener);
        this.firstonesele=firstonesele;
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, scLiveShowBean data, int position) {

        holder.setText(R.id.title_text,data.getTitleName());

        // A value of 0 maps to the live label, 1 to the replay label, and any other value to empty
        // text.
        holder.setText(R.id.state_text,data.getCanIReplay()==0?"直播":data.getCanIReplay()==1?"回放":"");
        holder.getView(R.id.ll_layout).setOnClickListener(new ViewListener(mOnViewClickListener, position, 1));

        // two-column grid: wider outer margin on each side
        RelativeLayout.LayoutParams   params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Even positions are the left column. With ItemMaginValue 18, integer division gives 4 for
        // top and bottom and 9 for the inner side, while the outer side is two thirds of the pixel
        // value of 18. Odd positions mirror this.
        if (position % 2 == 0) {
            params.setMargins(((BaseActivity) mContext).dip2px(mContext, ItemMaginValue) * 2 / 3, ((BaseActivity) mContext).dip2px(mContext, ItemMaginValue / 4), ((BaseActivity) mContext).dip2px(mContext, ItemMaginValue / 2), ((BaseActivity) mContext).dip2px(mContext, ItemMaginValue / 4));

        } else {
            params.setMargins(((BaseActivity) mContext).dip2px(mContext, ItemMaginValue / 2), ((BaseActivity) mContext).dip2px(mContext, ItemMaginValue / 4), ((BaseActivity) mContext).dip2px(mContext, ItemMaginValue) * 2 / 3, ((BaseActivity) mContext).dip2px(mContext, ItemMaginValue / 4));
        }
        ((RelativeLayout)holder.getView(R.id.ll_layout)).setLayoutParams(params);

        final ImageView couserimage = ((ImageView) holder.findView(R.id.people_image));
        // An image is requested only when the name is non-empty and contains a dot. Otherwise the
        // ImageView is cleared.
        if(!TextUtils.isEmpty( data.getPromotionalGraphics())&&data.getPromotionalGraphics().contains(".")){
            Glide.with(mContext).load(HttpConfig.ImagePreViewUrl1+data.getPromotionalGraphics()).centerCrop().transform(new GlideRoundTransform(mContext,5)).
                    placeholder(R.color.tarin_gery)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(couserimage);
        } else {
            Glide.with(mContext).clear(couserimage);
        }


        // keep the image at a 35:20 aspect ratio, measured once from the first laid-out item
        if (img_height == -1) {
            // Each bind made while the value is still -1 adds its own listener, which removes
            // itself on the first layout so it runs only once.
            couserimage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    couserimage.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    // A width of 350 px gives a height of 350 * 20 / 35 = 200 px, and integer
                    // division drops any remainder.
                    img_height = couserimage.getWidth() * 20 / 35;
                    ViewGroup.LayoutParams layoutParams = couserimage.getLayoutParams();
                    layoutParams.height=img_height;
                    couserimage.setLayoutParams(layoutParams);
                }
            });
        } else {
            ViewGroup.LayoutParams layoutParams = couserimage.getLayoutParams();
            layoutParams.height=img_height;
            couserimage.setLayoutParams(layoutParams);
        }
        if(firstonesele&&position==0){
            // Goes through the same ViewListener as a real tap, so the listener sees position 0
            // with type 1 each time that position is bound.
            holder.getView(R.id.ll_layout).performClick();
        }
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

/*
 * Shows resources as cards with a title, a read count and a rounded preview image; if the image
 * fails to load, an icon chosen by resource type is shown instead. The image height is taken once
 * from the first measured width at a 30:17 ratio and kept in img_height for later binds. Card
 * margins alternate by position parity, and row clicks report (position, 1) through
 * ClassItemAdapter.ViewListener. The context must be a BaseActivity, since margins are computed
 * with its dip2px.
 */
package cn.pelnovia.threebook.activity_network.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.bean.ResourceItemBean;
import cn.pelnovia.threebook.util.GlideRoundTransform;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import common.android.https.config.HttpConfig;

import java.util.List;

public class ResItemAdapter extends BaseRecyclerViewAdapter<ResourceItemBean> {
    /**
     * -1 means not yet measured; after the first layout it holds the pixel height used for every
     * card.
     */
    int img_height = -1;
    /**
     * Base margin in dp, doubled on one side of each card.
     */
    int ItemMaginValue=7;

    public ResItemAdapter(Context context, List<ResourceItemBean> list, OnViewClickListener onViewClickListener) {
        super(context, list, R.layout.adapter_rescenter_item1, onViewClickListener);

    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, ResourceItemBean resourceItemBean, int position) {
        Log.e("kule", resourceItemBean.toString());
        holder.setText(R.id.res_name_text, resourceItemBean.getTitle());
        holder.setText(R.id.tv_read, resourceItemBean.getLookNum()+"人阅读");
        ImageView ima = (ImageView) holder.getView(R.id.address_icon_image);
        // Maps resType codes to fallback icons; any code not listed, including null, falls to
        // ic_oother.
        int iconRes =  R.mipmap.ic_oother;
        if ("1".equals(resourceItemBean.getResType())) {//视频
            iconRes = R.mipmap.ic_video;
        } else if ("2".equals(resourceItemBean.getResType())) {//图片
            iconRes = R.mipmap.ic_img;
        } else if ("3".equals(resourceItemBean.getResType())) {//"PPT",
            iconRes = R.mipmap.ic_ppt;
        } else if ("4".equals(resourceItemBean.getResType())) {//Word
            iconRes = R.mipmap.ic_word;
        } else if ("5".equals(resourceItemBean.getResType())) {//PDF
            iconRes = R.mipmap.ic_pdf;
        } else if ("6".equals(resourceItemBean.getResType())) {//文本
            iconRes = R.mipmap.ic_txt;
        } else if ("8".equals(resourceItemBean.getResType())) {//EXCEL
            iconRes = R.mipmap.ic_excel;
        } else {//未知
            iconRes = R.mipmap.ic_oother;
        }
        ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(mContext)
                .load(HttpConfig.ImagePreViewUrl1 + resourceItemBean.getPicUrl())
                .error(iconRes))
                .fitCenter())
                .transform(new GlideRoundTransform(mContext, 5)))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(ima);
        // measure the image width once, then reuse the 30:17 height for every item
        if (img_height == -1) {
            // Until the first listener fires, each item bound while img_height is still -1
            // registers its own listener, and each one sets its own view's height when it runs.
            ima.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // Removed first, so the layout triggered by the new layout params
                            // doesn't run this again.
                            ima.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            // A measured width of 300 px gives 300 * 17 / 30 = 170 px; the integer
                            // division rounds down.
                            img_height = ima.getWidth() * 17 / 30;
                            ViewGroup.LayoutParams layoutParams = ima.getLayoutParams();
                            layoutParams.height = img_height;
                            ima.setLayoutParams(layoutParams);
                        }
                    });
        } else {
            ViewGroup.LayoutParams layoutParams = ima.getLayoutParams();
            layoutParams.height = img_height;
            ima.setLayoutParams(layoutParams);
        }
        holder.getView(R.id.root_ly).setOnClickListener(new ClassItemAdapter.ViewListener(mOnViewClickListener, position, 1));

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Even positions get 14dp left, 7dp top and 7dp right; odd positions get 7dp left, 7dp top
        // and 14dp right.
        if (position % 2 == 0) {
            // The cast throws ClassCastException if the adapter was created with a context that is
            // not a BaseActivity.
            lp.setMargins(((BaseActivity)mContext).dip2px(mContext,ItemMaginValue*2), ((BaseActivity)mContext).dip2px(mContext,ItemMaginValue), ((BaseActivity)mContext).dip2px(mContext,ItemMaginValue), 0);
        } else {
            lp.setMargins(((BaseActivity)mContext).dip2px(mContext,ItemMaginValue), ((BaseActivity)mContext).dip2px(mContext,ItemMaginValue), ((BaseActivity)mContext).dip2px(mContext,ItemMaginValue*2), 0);
        }
        ((RelativeLayout) holder.getView(R.id.root_ly)).setLayoutParams(lp);
    }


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

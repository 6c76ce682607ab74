/*
 * Shows collected resources with a name and a cover image loaded from HttpConfig.ImagePreViewUrl1
 * plus the item's picture path, and hides the read and download labels. Whether a cancel label
 * appears depends on one flag passed at construction, so every row shows it or none does. Clicks
 * go to the OnViewClickListener through ClassItemAdapter.ViewListener: the cancel label reports
 * type 2 and the whole row type 1, each with the row's position.
 */
package cn.pelnovia.threebook.activity_network.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.bean.ResourceCollectItemBean;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import common.android.https.config.HttpConfig;

import java.util.List;

public class ResCollItemAdapter extends BaseRecyclerViewAdapter<ResourceCollectItemBean> {
    /**
     * Fixed for the adapter's lifetime; nothing in this class changes it after construction.
     */
    boolean ifshowcancle;

    public ResCollItemAdapter(Context context, List<ResourceCollectItemBean> list, boolean ifshowcancle, OnViewClickListener onViewClickListener) {
        super(context, list, R.layout.item_activity_rescoll, onViewClickListener);
        this.ifshowcancle = ifshowcancle;
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, ResourceCollectItemBean resourceCollectItemBean, int position) {
        holder.setText(R.id.res_name_text, resourceCollectItemBean.getResName());
        holder.getView(R.id.tv_read).setVisibility(View.GONE);
        holder.getView(R.id.tv_download).setVisibility(View.GONE);

        ImageView ima = (ImageView) holder.getView(R.id.address_icon_image);
        String iconRes = "";
        if ("1".equals(resourceCollectItemBean.getFileType())) {//视频
        } else if ("2".equals(resourceCollectItemBean.getFileType())) {//图片

        } else if ("3".equals(resourceCollectItemBean.getFileType())) {//"PPT",
        } else if ("4".equals(resourceCollectItemBean.getFileType())) {//Word
        } else if ("5".equals(resourceCollectItemBean.getFileType())) {//PDF
        } else if ("6".equals(resourceCollectItemBean.getFileType())) {//文本
        } else if ("8".equals(resourceCollectItemBean.getFileType())) {//EXCEL
        } else {//未知
        }

        // The image is centre-cropped, and the grey colour shows if loading fails. The casts keep
        // the chained calls typed as RequestBuilder.
        iconRes = HttpConfig.ImagePreViewUrl1 + resourceCollectItemBean.getPicUrl();
        ((RequestBuilder) ((RequestBuilder) Glide.with(mContext)
                .load(iconRes)
                .centerCrop())
                .error(R.color.tarin_gery))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(ima);

        // The listener below is attached even when the label is GONE; a gone view takes no
        // touches, so only visible labels report type 2.
        holder.getView(R.id.cancle_txt).setVisibility(ifshowcancle ? View.VISIBLE : View.GONE);
        holder.getView(R.id.cancle_txt).setOnClickListener(new ClassItemAdapter.ViewListener(mOnViewClickListener, position, 2));
        holder.getView(R.id.root_ly).setOnClickListener(new ClassItemAdapter.ViewListener(mOnViewClickListener, position, 1));


    }


    /**
     * Stores the listener, position and type and passes the last two on click; a null listener
     * makes the click do nothing.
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

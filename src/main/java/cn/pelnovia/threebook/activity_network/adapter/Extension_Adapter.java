/*
 * Shows promotable courses with their name, course price, direct and indirect commission and a
 * preview image, and reports row taps to the constructor's listener with type 2. The image URL
 * comes from the item's image value: a name with a dot is rewritten under
 * HttpConfig.ImagePreViewUrl, and any other value goes to Glide unchanged. Each bind sets the
 * text, attaches a ViewListener with the bound position and starts a Glide load into the row's
 * image view.
 */
package cn.pelnovia.threebook.activity_network.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.bean.PromoteClassBean;
import cn.pelnovia.threebook.util.GlideRoundTransform;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import common.android.https.config.HttpConfig;

import java.util.List;

public class Extension_Adapter extends BaseRecyclerViewAdapter<PromoteClassBean> {
    private Context context;

    public Extension_Adapter(final Context context, List<PromoteClassBean> list, OnViewClickListener listener) {
        super(context, list, R.layout.adapter_extension_item, listener);
        this.context=context;
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, final PromoteClassBean item, int position) {
        holder.setText(R.id.extension_item_classname,item.getName());

        // Prices are joined to their labels as returned, with no rounding, so a getter returning
        // 9.5 shows "¥9.5".
        holder.setText(R.id.extension_item_classcorn,"课程 ："+"¥"+item.getPrice());

        holder.setText(R.id.extension_item_classcorn_zhijie,"直接推广佣金 ："+"¥"+item.getDPrice());

        holder.setText(R.id.extension_item_classcorn_jianjie,"间接推广佣金 ："+"¥"+item.getIndPrice());

        // Type 2 is what the listener receives for taps on this adapter's rows.
        holder.getView(R.id.root_ly).setOnClickListener(new ViewListener(mOnViewClickListener,position, 2));//点击事件

        // 先判断是否有 "."，有则取 . 之前的部分拼成预览路径，否则为原值

        String imgPath = item.getImage();
        String moduleImgPath = item.getImage() ;
        if (!TextUtils.isEmpty(moduleImgPath)) {
            if (moduleImgPath.contains(".")){
                // lastIndexOf cuts only the final extension, so "x.v2.png" keeps "x.v2".
                String substring = moduleImgPath.substring(0, moduleImgPath.lastIndexOf("."));

                // For example, "cover.jpg" gives the prefix "cover" and the URL ImagePreViewUrl +
                // "cover/cover.jpg". A null or empty value, or a value with no dot, skips the
                // rewrite and is loaded as is.
                imgPath = HttpConfig.ImagePreViewUrl + substring + "/" + moduleImgPath;
            }
        }
        // The image is fit-centered, then given corners of radius 5, with normal_image shown until
        // it loads.
        Glide.with(context).load(imgPath)
                .fitCenter()
                .placeholder(R.mipmap.normal_image)
                .transform(new GlideRoundTransform(context, 5))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into((ImageView) holder.getView(R.id.extension_item_img));

    }

    static class ViewListener implements View.OnClickListener {
        OnViewClickListener onViewClickListener;
        int position;
        int type;

        public ViewListener(OnViewClickListener onViewClickListener, int position,int type) {
            this.onViewClickListener = onViewClickListener;
            this.position = position;
            this.type=type;
        }
        @Override
        public void onClick(View view) {
            if (onViewClickListener != null) {
                onViewClickListener.onViewClick(position,type);
            }
        }
    }
}

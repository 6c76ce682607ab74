/*
 * Binds course rows from scGCLessionBean into the shared grade-class item layout: a title, a cover
 * thumbnail, the duration and the creation time. The title prefers the alias and falls back to the
 * name. A thumbnail with a dot is turned into a preview path and loaded with rounded corners;
 * otherwise the image view is cleared. Taps on item_ly report the position and type 1 to the
 * listener, and the line4 divider is hidden on every row.
 */
package cn.pelnovia.threebook.activity_school.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.bean.scGCLessionBean;
import cn.pelnovia.threebook.util.GlideRoundTransform;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import common.android.https.config.HttpConfig;

import java.util.List;

public class scGCLessionAdapter extends BaseRecyclerViewAdapter<scGCLessionBean> {


    public scGCLessionAdapter(Context context, List<scGCLessionBean> items, OnViewClickListener onViewClickListene) {
        super(context, items, R.layout.adapter_gradeclass_item, onViewClickListene);
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, scGCLessionBean item, final int position) {
        // The alias is used only when it is neither null nor empty, so alias "" and name "Java"
        // shows "Java".
        holder.setText(R.id.kc_title_text, item.getAliasName() == null || item.getAliasName().equals("") ? item.getName() : item.getAliasName());
        // 设置图标
        if (!TextUtils.isEmpty(item.getThumbnail()) && item.getThumbnail().contains(".")) {
            // For "c.png" the loaded path is ImagePreViewUrl + "c/c.png", and the grey color
            // resource serves as the placeholder while it loads.
            Glide.with(mContext)
                    .load(HttpConfig.ImagePreViewUrl + item.getThumbnail().substring(0, item.getThumbnail().lastIndexOf(".")) + "/" + item.getThumbnail())
                    .centerCrop()
                    .transform(new GlideRoundTransform(mContext, 5))
                    .placeholder(R.color.tarin_gery)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into((ImageView) holder.getView(R.id.class_img));
        } else {
            // Clearing on this branch stops a recycled view from keeping an earlier row's cover or
            // a load still in progress.
            Glide.with(mContext).clear((ImageView) holder.getView(R.id.class_img));
        }
        holder.getView(R.id.item_ly).setOnClickListener(new ViewListener(mOnViewClickListener, position, 1));
        holder.setText(R.id.tv_progress, "课程时长" + item.getDuration());
        holder.setText(R.id.txt_info, "创建时间 " + item.getCreateTime());
        // 分割线
        holder.getView(R.id.line4).setVisibility(View.GONE);
    }


    // 点击事件
    private static class ViewListener implements View.OnClickListener {
        /**
         * The fields are fixed at construction, so the reported position is the one from the bind
         * that created this listener.
         */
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
            if (null != onViewClickListener) {
                onViewClickListener.onViewClick(position, type);
            }
        }
    }
}

/*
 * Shows GYSX_ListBean entries on the shared card layout: name, creation time trimmed to 16
 * characters, and an image from PicUrl loaded through Glide. The version slot gets its icon but is
 * hidden. Tapping the card reports the position with type 1. The context is cast to BaseActivity,
 * so the adapter needs a BaseActivity context.
 */
package cn.pelnovia.threebook.activity_school.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.activity.shixunCenter.GYSX_ListBean;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import common.android.https.config.HttpConfig;

import java.util.List;

public class scSXcenterGysxAdapter extends BaseRecyclerViewAdapter<GYSX_ListBean> {
    public scSXcenterGysxAdapter(Context context, List<GYSX_ListBean> data, OnViewClickListener listener) {
        super(context, data, R.layout.adapter_scsxcenter_fzsx, listener);
    }

    @Override
    protected void onBindData(final RecyclerViewHolder holder, final GYSX_ListBean bean, final int position) {
        holder.setText(R.id.t1, bean.getName() );

        holder.setText(R.id.t2,  ""  );
        // Unlike the update time in the FZSX list, there is no empty check here, so getCreateTime
        // must be non-null. A "yyyy-MM-dd HH:mm:ss" value shows as "yyyy-MM-dd HH:mm".
        holder.setText(R.id.t3,  bean.getCreateTime().length()>16?bean.getCreateTime().substring(0,16):bean.getCreateTime() );

        ((BaseActivity) mContext).setTextviewDraw("left", 35, (TextView) holder.getView(R.id.t2), R.mipmap.icon_fzsx_version);
        ((BaseActivity) mContext).setTextviewDraw("left", 35, (TextView) holder.getView(R.id.t3), R.mipmap.icon_fzsx_creattime);
        // t2 is hidden after its icon is set and keeps its space, while t3 with the time stays
        // visible.
        holder.getView(R.id.t2).setVisibility(View.INVISIBLE);
        holder.getView(R.id.ll_layout).setOnClickListener(new ViewListener(mOnViewClickListener, position,1));
        ImageView itemimg = (ImageView) holder.findView(R.id.img);

        // Loads only when PicUrl is non-empty and contains a dot, appended directly to the preview
        // prefix. Otherwise the ImageView is cleared so a recycled card shows no stale image.
        if(!TextUtils.isEmpty(bean.getPicUrl())&& bean.getPicUrl().contains(".")) {
            Glide.with(mContext)
                    .load(HttpConfig.ImagePreViewUrl1+bean.getPicUrl())
                    .centerCrop()

                    .placeholder(R.color.tarin_gery)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(itemimg);}
        else Glide.with(mContext).clear(itemimg);
    }
    /**
     * Forwards a click with its stored position and type to the OnViewClickListener when one is
     * set. Used for the card click.
     */
    static class ViewListener implements View.OnClickListener {
        int position, type;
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

/*
 * Binds FZSX_ListBean entries to a card showing name, version, last update time, a purchased or
 * not-purchased badge and a thumbnail. Tapping the card reports the position with type 1. The
 * context is cast to BaseActivity to put icons to the left of the version and time texts, so the
 * adapter needs a BaseActivity context. Thumbnails load through Glide from
 * HttpConfig.ImagePreViewUrl1 with the bean's path appended.
 */
package cn.pelnovia.threebook.activity_school.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.activity.shixunCenter.FZSX_ListBean;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import common.android.https.config.HttpConfig;

import java.util.List;

public class scSXcenterFzsxAdapter extends BaseRecyclerViewAdapter<FZSX_ListBean> {
    public scSXcenterFzsxAdapter(Context context, List<FZSX_ListBean> data, OnViewClickListener listener) {
        super(context, data, R.layout.adapter_scsxcenter_fzsx, listener);
    }

    @Override
    protected void onBindData(final RecyclerViewHolder holder, final FZSX_ListBean bean, final int position) {
        holder.setText(R.id.t1, bean.getName() );

        // The version gets a " v" prefix, so "2.1" shows as " v2.1".
        holder.setText(R.id.t2, " v"+bean.getVersion()+"" );
        // An empty or null update time shows "暂无". A longer one keeps its first 16 characters, so
        // a "yyyy-MM-dd HH:mm:ss" value drops its seconds.
        holder.setText(R.id.t3 ,"最近更新:" +  (TextUtils.isEmpty(bean.getUpdateTime())?"暂无":(bean.getUpdateTime().length()>16?bean.getUpdateTime().substring(0,16):bean.getUpdateTime())) );

        // The badge is made visible on every bind.
        holder.getView(R.id.buystatu).setVisibility(View.VISIBLE);

        // Counts as purchased whenever IsBuy contains "1" anywhere, yellow badge and "已购".
        // Otherwise it shows grey and "未购". getIsBuy must be non-null, or contains throws.
        holder.setText(R.id.buystatu,bean.getIsBuy().contains("1")?"已购":"未购");

        ((holder.getView(R.id.buystatu))).setBackgroundResource(bean.getIsBuy().contains("1")?R.drawable.kule_rightsides_5conner_bg_yellow:R.drawable.kule_rightsides_5conner_bg_deepgary);

        ((BaseActivity) mContext).setTextviewDraw("left", 35, (TextView) holder.getView(R.id.t2), R.mipmap.icon_fzsx_version);
        ((BaseActivity) mContext).setTextviewDraw("left", 35, (TextView) holder.getView(R.id.t3), R.mipmap.icon_fzsx_creattime);
        // The row click reports the position captured at this bind, with type 1.
        holder.getView(R.id.ll_layout).setOnClickListener(new ViewListener(mOnViewClickListener, position,1));
        ImageView itemimg = (ImageView) holder.findView(R.id.img);

        // The image loads only when thumbnail is non-empty and contains a dot. Otherwise any
        // earlier load on the ImageView is cleared.
        if(!TextUtils.isEmpty(bean.getThumbnail())&& bean.getThumbnail().contains(".")) {
            // The request URL is the prefix and the thumbnail concatenated directly, with no
            // separator added.
            Glide.with(mContext)
                    .load(HttpConfig.ImagePreViewUrl1+bean.getThumbnail())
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

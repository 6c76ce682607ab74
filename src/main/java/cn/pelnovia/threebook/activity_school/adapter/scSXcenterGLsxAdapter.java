/*
 * Shows GLSX_ListBean entries on the same card layout as the FZSX list, keeping only the name and
 * an image taken from Reserve1. Both secondary texts are cleared and hidden. Tapping the card
 * reports the position with type 1.
 */
package cn.pelnovia.threebook.activity_school.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.activity.shixunCenter.GLSX_ListBean;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import common.android.https.config.HttpConfig;

import java.util.List;

public class scSXcenterGLsxAdapter extends BaseRecyclerViewAdapter<GLSX_ListBean> {
    public scSXcenterGLsxAdapter(Context context, List<GLSX_ListBean> data, OnViewClickListener listener) {
        super(context, data, R.layout.adapter_scsxcenter_fzsx, listener);
    }

    @Override
    protected void onBindData(final RecyclerViewHolder holder, final GLSX_ListBean bean, final int position) {
        holder.setText(R.id.t1, bean.getName());

        // Texts are cleared as well as hidden. INVISIBLE keeps their space, so cards keep the same
        // height as the other lists that share this layout.
        holder.setText(R.id.t2,  ""  );
        holder.setText(R.id.t3,  "" );

        holder.getView(R.id.t2).setVisibility(View.INVISIBLE);
        holder.getView(R.id.t3).setVisibility(View.INVISIBLE);

        holder.getView(R.id.ll_layout).setOnClickListener(new ViewListener(mOnViewClickListener, position,1));
        ImageView itemimg = (ImageView) holder.findView(R.id.img);

        // Loads only when Reserve1 is non-empty and contains a dot. Otherwise the ImageView is
        // cleared, so a recycled card does not keep another entry's picture.
        if(!TextUtils.isEmpty(bean.getReserve1())&& bean.getReserve1().contains(".")) {
            Glide.with(mContext)
                    .load(HttpConfig.ImagePreViewUrl1+bean.getReserve1())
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

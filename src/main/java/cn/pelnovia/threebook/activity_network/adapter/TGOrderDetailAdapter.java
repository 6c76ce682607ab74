/*
 * Shows the goods inside an order: a description, a price with a yuan suffix, and a thumbnail
 * loaded from the image base URL plus the goods image path. onBindData attaches no click handlers.
 * ViewListener can forward a position and type to the listener the constructor passes to the base
 * adapter.
 */
package cn.pelnovia.threebook.activity_network.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.bean.TGOrderDetailBean;
import cn.pelnovia.threebook.util.GlideRoundTransform;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import common.android.https.config.HttpConfig;

import java.util.List;

public class TGOrderDetailAdapter extends BaseRecyclerViewAdapter<TGOrderDetailBean> {

    /**
     * True until setifCanOut is called.
     */
    boolean ifCanOut=true;

    public TGOrderDetailAdapter(Context context, List<TGOrderDetailBean> list, OnViewClickListener listener) {
        super(context, list, R.layout.adapter_tgorderdetail_item,listener);
    }

    public boolean isifCanOut() {
        return  ifCanOut;
    }

    public void setifCanOut(boolean ifCanOut) {
        this.ifCanOut =ifCanOut;
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, TGOrderDetailBean bean , int position) {
       holder.setText(R.id.name,bean.getGoodsContent());
       // The price is appended unformatted, so a value of 12.5 shows as "12.5元".
       holder.setText(R.id.money,bean.getGoodsPrice()+"元");
       // A colour resource is the placeholder here instead of an image. GlideRoundTransform gets 7
       // rather than the 100 the avatar adapters pass. centerCrop fills the thumbnail before the
       // transform runs.
       Glide.with(mContext).load(HttpConfig.ImagePreViewUrl1+bean.getGoodsImg()).centerCrop()
               .placeholder(R.color.tarin_gery)
               .transform(new GlideRoundTransform(mContext,7))
               .transition(DrawableTransitionOptions.withCrossFade())
               .into((ImageView) holder.getView(R.id.image));
    }

    private static class ViewListener implements View.OnClickListener {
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
            // Null-checked so a missing listener cannot crash the tap.
            if (onViewClickListener != null) {
                onViewClickListener.onViewClick(position,type);
            }
        }
    }
}

/*
 * Lists customers with nickname, masked mobile number and a rounded avatar from
 * adapter_tg_customer. The bind sets no click handler on the row. An ifCanOut flag, true by
 * default, is held with a getter and setter.
 */
package cn.pelnovia.threebook.activity_school.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.bean.scTGCustmerBean;
import cn.pelnovia.threebook.util.GlideRoundTransform;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import common.android.https.config.HttpConfig;

import java.util.List;

public class scTGCustmerAdapter extends BaseRecyclerViewAdapter<scTGCustmerBean> {
    public boolean isifCanOut() {
        return ifCanOut;
    }

    public void setifCanOut(boolean ifCanOut) {
        this.ifCanOut = ifCanOut;
    }

    boolean ifCanOut = true;

    public scTGCustmerAdapter(Context context, List<scTGCustmerBean> mData, OnViewClickListener listener) {
        super(context, mData, R.layout.adapter_tg_customer, listener);
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, scTGCustmerBean object, int position) {
        holder.setText(R.id.txt1, object.getNickName());
        // Keeps the first four characters and everything from index 8, so "13812345678" becomes
        // "1381****5678"; a number shorter than 8 characters throws, and so does a null one.
        holder.setText(R.id.txt2, object.getMobile().substring(0, 4) + "****" + object.getMobile().substring(8));
        // The photo path is appended straight to ImagePreViewUrl1 without the extension-based
        // folder used by the other adapters; head_image shows while loading and
        // GlideRoundTransform rounds the corners with 100.
        Glide.with(mContext)
                .load(HttpConfig.ImagePreViewUrl1 + object.getPhoto())
                .centerCrop()
                .placeholder(R.mipmap.head_image)
                .transform(new GlideRoundTransform(mContext, 100))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into((ImageView) holder.getView(R.id.img));
    }

    /**
     * Captures position and type and forwards them to a non-null listener on click.
     */
    private static class ViewListener implements View.OnClickListener {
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

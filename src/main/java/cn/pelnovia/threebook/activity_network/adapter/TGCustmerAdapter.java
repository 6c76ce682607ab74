/*
 * Binds customer rows: a nickname, a partly hidden mobile number, and an avatar loaded from the
 * image base URL plus the bean's photo path. The click listener passed to the constructor goes to
 * the base adapter. ViewListener is a click wrapper that hands a stored row position and action
 * type to such a listener.
 */
package cn.pelnovia.threebook.activity_network.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.bean.TGCustmerBean;
import cn.pelnovia.threebook.util.GlideRoundTransform;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import common.android.https.config.HttpConfig;

import java.util.List;

public class TGCustmerAdapter extends BaseRecyclerViewAdapter<TGCustmerBean> {

    /**
     * Starts true and changes only through setifCanOut.
     */
    boolean ifCanOut=true;

    public TGCustmerAdapter(Context context, List<TGCustmerBean> list, OnViewClickListener listener) {
        super(context, list, R.layout.adapter_tg_customer,listener);
    }

    public boolean isifCanOut() {
        return  ifCanOut;
    }

    public void setifCanOut(boolean ifCanOut) {
        this.ifCanOut =ifCanOut;
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, TGCustmerBean bean , int position) {
        holder.setText(R.id.txt1,bean.getNickName());
        // Keeps the first four characters and everything from index 8, so indexes 4 to 7 become
        // asterisks: "12345678901" becomes "1234****901". The number needs at least eight
        // characters, or substring throws.
        holder.setText(R.id.txt2,bean.getMobile().substring(0,4)+"****"+bean.getMobile().substring(8));
        // The placeholder head image shows while loading. The picture goes through
        // GlideRoundTransform with 100 before the cross-fade.
        Glide.with(mContext).load(HttpConfig.ImagePreViewUrl1+bean.getPhoto()).centerCrop()
                .placeholder(R.mipmap.head_image)
                .transform(new GlideRoundTransform(mContext,100))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into((ImageView) holder.getView(R.id.img));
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
            // A null listener makes the tap a no-op instead of a crash.
            if (onViewClickListener != null) {
                onViewClickListener.onViewClick(position,type);
            }
        }
    }
}

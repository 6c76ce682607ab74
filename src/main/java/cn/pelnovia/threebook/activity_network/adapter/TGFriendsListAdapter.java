/*
 * Binds friend rows in the same shape as the customer list, but from TGFriendsListBean. Each row
 * gets a nickname, a masked phone, and a head image built from the image base URL and the bean's
 * head path. ViewListener keeps a row position and action type and hands them to the constructor's
 * listener on a tap.
 */
package cn.pelnovia.threebook.activity_network.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.bean.TGFriendsListBean;
import cn.pelnovia.threebook.util.GlideRoundTransform;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import common.android.https.config.HttpConfig;

import java.util.List;

public class TGFriendsListAdapter extends BaseRecyclerViewAdapter<TGFriendsListBean> {

    /**
     * Defaults to true. It is read by isifCanOut and written only by setifCanOut.
     */
    boolean ifCanOut=true;

    public TGFriendsListAdapter(Context context, List<TGFriendsListBean> list, OnViewClickListener listener) {
        super(context, list, R.layout.adapter_tg_friends,listener);
    }

    public boolean isifCanOut() {
        return  ifCanOut;
    }

    public void setifCanOut(boolean ifCanOut) {
        this.ifCanOut =ifCanOut;
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, TGFriendsListBean bean , int position) {
        holder.setText(R.id.txt1,bean.getNickname());
        // Indexes 4 to 7 are replaced by four asterisks, so "12345678901" yields "1234****901". A
        // phone shorter than eight characters makes substring(8) throw.
        holder.setText(R.id.txt2,bean.getPhone().substring(0,4)+"****"+bean.getPhone().substring(8));
        // The head path is appended directly to the base URL, so it must not repeat the prefix.
        // The image is cropped to fill the view, then passed to GlideRoundTransform with 100.
        Glide.with(mContext).load(HttpConfig.ImagePreViewUrl1+bean.getHead()).centerCrop()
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
            // With no listener set, the tap does nothing.
            if (onViewClickListener != null) {
                onViewClickListener.onViewClick(position,type);
            }
        }
    }
}

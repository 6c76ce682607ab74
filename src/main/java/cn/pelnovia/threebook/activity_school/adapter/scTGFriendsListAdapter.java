/*
 * Shows the invited-friends list, one row per scTGFriendsListBean. Each row gets the nickname, a
 * phone number with its middle characters masked, and an avatar that Glide loads over the network.
 * The constructor hands the row layout and click callback to BaseRecyclerViewAdapter, and
 * onBindData fills one recycled row for each position.
 */
package cn.pelnovia.threebook.activity_school.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.bean.scTGFriendsListBean;
import cn.pelnovia.threebook.util.GlideRoundTransform;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import common.android.https.config.HttpConfig;

import java.util.List;

/*
 *邀请好友
 *
 * */
public class scTGFriendsListAdapter extends BaseRecyclerViewAdapter<scTGFriendsListBean> {
    boolean ifCanOut = true;

    public scTGFriendsListAdapter(Context context, List<scTGFriendsListBean> data, OnViewClickListener onViewClickListener) {
        super(context, data, R.layout.adapter_tg_friends, onViewClickListener);
    }

    public boolean isifCanOut() {
        return ifCanOut;
    }

    public void setifCanOut(boolean ifCanOutt) {
        this.ifCanOut = ifCanOutt;
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, scTGFriendsListBean item, int position) {
        holder.setText(R.id.txt1, item.getNickname());
        // Keeps characters 0 to 3 and everything from index 8 on, and puts four asterisks in place
        // of indices 4 to 7, so an 11-character "abcdefghijk" becomes "abcd****ijk". The phone
        // must be non-null and at least 8 characters long, or the call throws.
        holder.setText(R.id.txt2, item.getPhone().substring(0, 4) + "****" + item.getPhone().substring(8));
        // The avatar URL is the configured preview prefix joined with the item's head path. The
        // placeholder fills the view while the image loads, and the result then cross-fades in.
        Glide.with(mContext)
                .load(HttpConfig.ImagePreViewUrl1 + item.getHead())
                .centerCrop()
                .placeholder(R.mipmap.head_image)
                .transform(new GlideRoundTransform(mContext, 100))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into((ImageView) holder.getView(R.id.img));
    }

    private static class ViewListener implements View.OnClickListener {

        OnViewClickListener onViewClickListener;
        int position;
        int type;

        public ViewListener(OnViewClickListener onViewClickListener, int position, int type) {
            super();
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

/*
 * Binds entries that carry a user name, content, a creation time and an avatar file name into
 * RecyclerView rows. The time line is computed with DateUtils against the current time. The avatar
 * is loaded only when a file name is present, and a default head image is set otherwise. A tap on
 * item_ly reports the row position with type 1.
 */
package cn.pelnovia.threebook.activity_network.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.bean.GradeClassBaseBean3;
import cn.pelnovia.threebook.util.GlideRoundTransform;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;
import com.android.lib.util.DateUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import common.android.https.config.HttpConfig;

import java.util.List;

public class GradeClassBaseAdapter3 extends BaseRecyclerViewAdapter<GradeClassBaseBean3> {

    boolean ifsele;

    public boolean isIfsele() {
        return ifsele;
    }

    public void setIfsele(boolean ifsele) {
        this.ifsele = ifsele;
    }

    public GradeClassBaseAdapter3(Context context, List<GradeClassBaseBean3> list, OnViewClickListener listener) {
        super(context, list, R.layout.adapter_gradeclassbase_item3, listener);
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, GradeClassBaseBean3 data, int position) {
        // On the first row the top line is INVISIBLE rather than GONE, so it keeps its space and
        // every row lays out at the same height.
        holder.getView(R.id.v1).setVisibility(position==0?View.INVISIBLE:View.VISIBLE);
        holder.setText(R.id.name_txt,data.getUserName());
        // The shown text is DateUtils.dateDiff between createTime and now, and both are read with
        // the pattern "yyyy-MM-dd HH:mm:ss", so createTime must be in that form.
        holder.setText(R.id.time_txt, DateUtils.dateDiff(data.getCreateTime(),DateUtils.getNow("yyyy-MM-dd HH:mm:ss"),"yyyy-MM-dd HH:mm:ss" ));
        holder.setText(R.id.content_txt,data.getContent());

        CheckBox ck=((CheckBox)holder.getView(R.id.checkbox));

        // A name with a dot counts as a file. It is appended straight to ImagePreViewUrl1, with no
        // folder part, unlike the thumbnails in GradeClassAdapter.
        if(!TextUtils.isEmpty(data.getExtend1())&&data.getExtend1().contains(".")){
            Glide.with(mContext).load(HttpConfig.ImagePreViewUrl1+data.getExtend1())
                    .centerCrop()
                    .placeholder(R.mipmap.head_image)
                    .transform(new GlideRoundTransform(mContext, 100))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into((ImageView) holder.getView(R.id.class_img));
        }else{
            // The pending load is cleared before the default head image is set, so a recycled row
            // cannot end up showing another user's avatar.
            Glide.with(mContext).clear((View) holder.getView(R.id.class_img));
            ((ImageView) holder.getView(R.id.class_img)).setImageResource(R.mipmap.head_image);
        }

        // The listener is rebuilt on each bind so that it reports the position the row shows now.
        holder.getView(R.id.item_ly).setOnClickListener(new ViewListener(mOnViewClickListener,position,1));
    }

    /**
     * Passes a click on to the listener with the stored position and type, and ignores it if the
     * listener is null.
     */
    private static class ViewListener implements View.OnClickListener {
        OnViewClickListener onViewClickListener;
        int position, type;

        public ViewListener(OnViewClickListener listener, int position, int type) {
            this.onViewClickListener = listener;
            this.position = position;
            this.type = type;
        }

        @Override
        public void onClick(View v) {
            if (onViewClickListener != null)
                onViewClickListener.onViewClick(position, type);
        }
    }

}

/*
 * Binds class-list entries. getExtend1 fills both title_text and info_txt. getExtend2 picks the
 * image shown in people_image, loaded by Glide with a center crop, a colour placeholder and a
 * cross-fade. Only creat_txt is clickable; it reports the entry's position with type 1.
 */
package cn.pelnovia.threebook.activity_school.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.bean.scAddGradeClassListItemBean;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import common.android.https.config.HttpConfig;

import java.util.List;

public class scAddGradeClassIistAdapter extends BaseRecyclerViewAdapter<scAddGradeClassListItemBean> {

    public scAddGradeClassIistAdapter(Context context, List<scAddGradeClassListItemBean> data, OnViewClickListener onViewClickListener) {
        super(context, data, R.layout.adapter_addgradeclasslistitem, onViewClickListener);
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, scAddGradeClassListItemBean bean, int position) {
        // title_text and info_txt are both set from getExtend1, so they always show the same text.
        holder.setText(R.id.title_text, bean.getExtend1());
        holder.setText(R.id.info_txt, bean.getExtend1());

        // Only creat_txt gets a click listener, not the whole row.
        holder.getView(R.id.creat_txt).setOnClickListener(new ViewListener(mOnViewClickListener, position,1));

        ImageView img=(ImageView)holder.findView(R.id.people_image);
        // The image loads only when getExtend2 is non-empty and contains a dot, appended to
        // HttpConfig.ImagePreViewUrl1. Otherwise any earlier load on the ImageView is cleared.
        if(!TextUtils.isEmpty(bean.getExtend2()) && bean.getExtend2().contains(".")){
            // The placeholder is a plain colour resource, shown until the image arrives.
            Glide.with(mContext)
                    .load(HttpConfig.ImagePreViewUrl1+bean.getExtend2())
                    .centerCrop()
                    .placeholder(R.color.tarin_gery)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(img);
        } else {
            Glide.with(mContext).clear(img);
        }
    }

    /**
     * Stores the position and type from bind time and forwards them only when a listener exists.
     */
    static class ViewListener implements View.OnClickListener {
        int position;
        int type;
        OnViewClickListener onViewClickListener;

        public ViewListener(OnViewClickListener onViewClickListener, int position, int type) {
            this.position = position;
            this.type = type;
            this.onViewClickListener = onViewClickListener;

        }

        @Override
        public void onClick(View v) {
            if (onViewClickListener != null)
                onViewClickListener.onViewClick(position, type);
        }
    }
}

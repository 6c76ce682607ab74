/*
 * Binds each AllSchoolsBean to an image-only row. It loads the school logo path, appended to
 * HttpConfig.ImagePreViewUrl1, with 5-unit rounded corners, a grey placeholder and a cross-fade.
 * The nested ViewListener forwards a captured position and type to a click listener, skipping when
 * that listener is null.
 */
package cn.pelnovia.threebook.activity_network.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.bean.AllSchoolsBean;
import cn.pelnovia.threebook.util.GlideRoundTransform;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import common.android.https.config.HttpConfig;

import java.util.List;

public class AllSchoolsAdapter extends BaseRecyclerViewAdapter<AllSchoolsBean> {
    public AllSchoolsAdapter(Context context, List<AllSchoolsBean> items, OnViewClickListener onViewClickListener) {
        // Passes the click listener to the base adapter, which exposes it to subclasses as
        // mOnViewClickListener.
        super(context, items, R.layout.adapter_onlyimg, onViewClickListener);

    }

    @Override
    protected void onBindData(RecyclerViewHolder viewHolder, AllSchoolsBean item, int position) {
        ImageView courseimage = viewHolder.getView(R.id.img);
        // Loads with no empty-path check, unlike the adapters that clear the view first. Java
        // string concatenation turns a null logo into the text "null" in the URL.
        Glide.with(mContext).load(HttpConfig.ImagePreViewUrl1 + item.getSchoolLogo())
                .transform(new GlideRoundTransform(mContext, 5))
                .placeholder(R.color.tarin_gery)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(courseimage);
    }
    /**
     * Forwards clicks as (position, type) to the stored listener; a null listener makes the click
     * do nothing.
     */
    private static class ViewListener implements View.OnClickListener {
        int position;
        int type;
        BaseRecyclerViewAdapter.OnViewClickListener onViewClickListener;

        public ViewListener(BaseRecyclerViewAdapter.OnViewClickListener onViewClickListener, int position, int type) {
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

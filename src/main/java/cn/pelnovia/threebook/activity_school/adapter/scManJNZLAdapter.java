/*
 * Binds one skill-material card from a scClassItemBean: a title prefixed with a caller-set string,
 * a summary and a rounded thumbnail. Tapping the card reports its position, with type 1, to the
 * constructor's listener.
 */
package cn.pelnovia.threebook.activity_school.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.bean.scClassItemBean;
import cn.pelnovia.threebook.util.GlideRoundTransform;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import common.android.https.config.HttpConfig;

import java.util.List;

public class scManJNZLAdapter extends BaseRecyclerViewAdapter<scClassItemBean> {
    public scManJNZLAdapter(Context mContext, List<scClassItemBean> mList, OnViewClickListener onItemClickListener) {
        super(mContext, mList, R.layout.adapter_man_jnzl_item, onItemClickListener);
    }
    /**
     * Prefix joined to each item's name with a dash; rows read it only when bound, so setXxx
     * affects rows bound afterwards. At the default empty string the title begins with the dash.
     */
    String xxx="";
    public void setXxx(String xxx){
        this.xxx=xxx;
    }
    @Override
    protected void onBindData(RecyclerViewHolder holder, scClassItemBean bean, int position) {
        // A prefix "A" and a name "B" give the title "A—B".
        holder.setText(R.id.t1,xxx+"—"+ bean.getName());
        holder.setText(R.id.t2,bean.getSummary());
        // Loads the thumbnail from ImagePreViewUrl1 plus the bean's path, showing a placeholder
        // colour until it loads, with corner rounding at radius 5 and a cross-fade.
        Glide.with(mContext)
                .load(HttpConfig.ImagePreViewUrl1+bean.getThumbnail())
                .centerCrop()
                .placeholder(R.color.tarin_gery)
                .transform(new GlideRoundTransform(mContext, 5))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into((ImageView) holder.getView(R.id.img));
        // The whole card is the click target, reporting this bind's position with type 1.
        holder.getView(R.id.item_ly).setOnClickListener(new ViewListener(mOnViewClickListener,position,1));
    }
    /**
     * Forwards a click as (position, type) when a listener is present.
     */
    static class ViewListener implements View.OnClickListener{
        public ViewListener(OnViewClickListener onViewClickListener, int position, int type) {
            this.onViewClickListener = onViewClickListener;
            this.position = position;
            this.type = type;
        }
        OnViewClickListener onViewClickListener;
        int position,type;

        @Override
        public void onClick(View v) {
            if(onViewClickListener!=null){
                onViewClickListener.onViewClick(position, type);
            }
        }
    }

}

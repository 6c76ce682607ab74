/*
 * Binds a row of a practice summary. Apart from the image, every row gets the same literal status,
 * score, module-count and device text, whatever the bean holds. The image URL is built by
 * appending the bean's string form to HttpConfig.ImagePreViewUrl1. A tap on item_ly reports the
 * row position with type 1, through the listener class nested in scManFZLXAdapter.
 */
package cn.pelnovia.threebook.activity_school.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.pelnovia.threebook.Base_element.DemoBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.util.GlideRoundTransform;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import common.android.https.config.HttpConfig;

import java.util.List;

public class scManFZAdapter extends BaseRecyclerViewAdapter<DemoBean> {
    public scManFZAdapter(Context mContext, List<DemoBean> mList, OnViewClickListener onItemClickListener) {
        super(mContext, mList, R.layout.adapter_man_fz_item, onItemClickListener);
    }
    String ssss="";
    public void setSsss(String ssss){
        this.ssss=ssss;
    }
    @Override
    protected void onBindData(RecyclerViewHolder holder, DemoBean bean, int position) {
        // l1 is forced visible and t2 is hidden with INVISIBLE, so t2 still takes its space in the
        // layout; setting both on each bind also resets whatever state a recycled row carried.
        holder.getView(R.id.l1).setVisibility(View.VISIBLE);
        holder.getView(R.id.t2).setVisibility(View.INVISIBLE);
        // These four texts are string literals; no field of bean feeds them.
        holder.setText(R.id.t3,"已学习");
        holder.setText(R.id.t4,"最后一次操作得分："+"83.5"+"分");
        holder.setText(R.id.t5,"学习模块术："+"4个");
        holder.setText(R.id.t6,"模块总数："+"8个");
        holder.setText(R.id.t7,"操作设备："+"本地客户端");
        // Glide shows the placeholder colour until the image loads, then rounds the corners with
        // GlideRoundTransform at radius 5 and cross-fades the loaded picture in.
        Glide.with(mContext)
                .load(HttpConfig.ImagePreViewUrl1+bean)
                .placeholder(R.color.tarin_gery)
                .transform(new GlideRoundTransform(mContext, 5))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into((ImageView) holder.getView(R.id.img));
        // Uses the ViewListener nested in scManFZLXAdapter, which forwards (position, 1) in the
        // same way as the class below.
        holder.getView(R.id.item_ly).setOnClickListener(new scManFZLXAdapter.ViewListener(mOnViewClickListener,position,1));
    }

    /**
     * Forwards (position, type) to the listener when one is set.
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

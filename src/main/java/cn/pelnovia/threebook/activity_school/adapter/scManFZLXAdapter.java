/*
 * Binds one training-task card from a ManFzBean: name, last score, unit and task counts, version,
 * creation date and thumbnail. A null score or unit count, and an empty version or creation time,
 * are replaced with fallback text before display. A tap on the card reports its position, with
 * type 1, to the constructor's listener.
 */
package cn.pelnovia.threebook.activity_school.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.bean.ManFzBean;
import cn.pelnovia.threebook.util.GlideRoundTransform;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import common.android.https.config.HttpConfig;

import java.util.List;

//任务管理
public class scManFZLXAdapter extends BaseRecyclerViewAdapter<ManFzBean> {
    int type;
    public scManFZLXAdapter(Context mContext, List<ManFzBean> mList, int type,OnViewClickListener onItemClickListener) {
        super(mContext, mList, R.layout.adapter_man_fz_khmode_item, onItemClickListener);
        this.type=type;
    }
    String ssss="";
    public void setSsss(String ssss){
        this.ssss=ssss;
    }
    @Override
    protected void onBindData(RecyclerViewHolder holder, ManFzBean bean, int position) {
        holder.setText(R.id.t1,bean.getName());
        // A null last score is shown as 0.0 and a null unit count as 0, so neither line prints
        // null; the score number is wrapped in font markup with colour #FFC600.
        holder.setText(R.id.score,"最后一次得分：<font color=\"#FFC600\"><big>"+(bean.getLastScore()==null?0.0:bean.getLastScore().doubleValue())+"</big></font>分");
        holder.setText(R.id.t4,"实训单元数："+(bean.getLearModel()==null?0:bean.getLearModel().intValue())+"个");
        holder.setText(R.id.t5,"实训任务数："+bean.getTotalModel()+"个");
        // TextUtils.isEmpty covers both null and "", and those show 暂无版本; any other version gets 版
        // appended.
        holder.setText(R.id.version,TextUtils.isEmpty(bean.getVersion())?"暂无版本":bean.getVersion()+"版");
        // Only the first 10 characters of the creation time are shown. A 19-character timestamp is
        // cut to 10, a value of 10 characters or fewer is shown whole, and null or empty shows
        // ----.
        if (!TextUtils.isEmpty(bean.getCreateTime())){
            if (bean.getCreateTime().length()>10){
                holder.setText(R.id.t6,bean.getCreateTime().substring(0,10));
            }
            else {
                holder.setText(R.id.t6,bean.getCreateTime());
            }
        }
        else{
            holder.setText(R.id.t6,"----");
        }
        // The thumbnail path is appended to HttpConfig.ImagePreViewUrl1; the placeholder colour
        // shows until the load finishes, then the corners are rounded at radius 5 and the image
        // fades in.
        Glide.with(mContext)
                .load(HttpConfig.ImagePreViewUrl1+bean.getThumbnail())
                .placeholder(R.color.tarin_gery)
                .transform(new GlideRoundTransform(mContext, 5))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into((ImageView) holder.getView(R.id.img));
        // The whole card is the click target; the position from this bind and type 1 go to the
        // listener.
        holder.getView(R.id.item_ly).setOnClickListener(new ViewListener(mOnViewClickListener,position,1));
    }

    /**
     * Forwards a click as (position, type) only when a listener exists.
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

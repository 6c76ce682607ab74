/*
 * Binds skill items to rows that show the skill name and a rounded, center-cropped image loaded
 * with Glide, and marks one selected row by removing that row's image padding. The selected index
 * lives in sele, which the caller reads and writes through getSele and setSele. onBindData
 * compares each position with it, so a change only shows once rows are bound again. A tap on a
 * row's item_ly sends that row's position, with type 1, to the listener given to the constructor.
 */
package cn.pelnovia.threebook.activity_school.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.bean.ManPowerWDBean;
import cn.pelnovia.threebook.util.GlideRoundTransform;
import cn.pelnovia.threebook.util.LogUtils;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import common.android.https.config.HttpConfig;

import java.util.List;

//技能adapter
public class scManPowerWDadapter extends BaseRecyclerViewAdapter<ManPowerWDBean.SkillListBean> {

    /**
     * -1 matches no position, so no row starts out selected.
     */
    int sele=-1;

    int padding;
    public scManPowerWDadapter(Context context, List<ManPowerWDBean.SkillListBean> list, OnViewClickListener onViewClickListener) {
        super(context, list, R.layout.adapter_man_powerwd, onViewClickListener);
        // Converts 10 dp to pixels once, for reuse on every bind. The cast needs the context to be
        // a BaseActivity; any other context throws ClassCastException here.
        padding=((BaseActivity)mContext).dip2px(mContext,10);
    }

    public int getSele() {
        return sele;
    }

    public void setSele(int sele) {
        this.sele = sele;
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, ManPowerWDBean.SkillListBean bean, int position) {
        holder.setText(R.id.txt,bean.getSkillName());
        // Logs the resolved picture URL. Paths without "http" are prefixed with ImagePreViewUrl1
        // here.
        LogUtils.e("!!!!!!!!!!!!!!!!!!"+(bean.getPicUrl().contains("http")? bean.getPicUrl():HttpConfig.ImagePreViewUrl1+bean.getPicUrl()));

        // A picUrl containing "http" is loaded as it is, and any other value is prefixed with
        // HttpConfig.BASE_URL. A null picUrl throws on contains.
        Glide.with(mContext)
                .load(bean.getPicUrl().contains("http")? bean.getPicUrl():HttpConfig.BASE_URL+bean.getPicUrl()).

                centerCrop().
                placeholder(R.mipmap.ic_man_nlwd_defaultbg).
                transform(new GlideRoundTransform(mContext, 5)).
                transition(DrawableTransitionOptions.withCrossFade()).
                into((ImageView) holder.getView(R.id.img));

        // Padding is set in both branches because holders are recycled. Setting it only for the
        // selected row would leave zero padding on a reused view at another position.
        if(position==sele){
            ((ImageView) holder.getView(R.id.img)).setPadding(0,0,0,0);
        }else {
            ((ImageView) holder.getView(R.id.img)).setPadding(padding,padding,padding,padding);
        }

        holder.getView(R.id.item_ly).setOnClickListener(
                new ViewListener(
                        mOnViewClickListener,
                        position,
                        1));
    }

    /**
     * Keeps the position and type captured at bind time and forwards them on click. A null
     * listener makes the click do nothing.
     */
    static class ViewListener implements View.OnClickListener {
        BaseRecyclerViewAdapter.OnViewClickListener onViewClickListener;
        int position;
        int type;

        public ViewListener(BaseRecyclerViewAdapter.OnViewClickListener onViewClickListener,
                            int position,
                            int type) {
            this.onViewClickListener = onViewClickListener;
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

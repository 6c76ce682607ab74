/*
 * Fills each row of a RecyclerView list from one MajorStatisticsBean: the major name, percentage
 * text and progress bar, yesterday's ranking and its signed change, the job name, and a rounded
 * image loaded by Glide. Row clicks go through ViewListener to the OnViewClickListener handed to
 * the constructor, together with the row position and type 1.
 */
package cn.pelnovia.threebook.activity_school.activity.ManJuage;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.bean.ManHuaXiangBean;
import cn.pelnovia.threebook.util.GlideRoundTransform;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.liys.view.LineProView;

import common.android.https.config.HttpConfig;

import java.util.ArrayList;
import java.util.List;

public class scZYTP_ZY_adapter extends BaseRecyclerViewAdapter<ManHuaXiangBean.MajorStatisticsBean> {
    int lpheigh = 0;
    List<TextView> lists = new ArrayList<>();

    public scZYTP_ZY_adapter(Context context, List<ManHuaXiangBean.MajorStatisticsBean> list, OnViewClickListener viewClickListener) {
        super(context, list, R.layout.adapter_zytp_zy, viewClickListener);
    }

    @Override
    protected void onBindData(RecyclerViewHolder viewHolder, ManHuaXiangBean.MajorStatisticsBean item, int position) {
        viewHolder.setText(R.id.t1, item.getMajorName());
        viewHolder.setText(R.id.t3, item.getPercentage() + "%");
        viewHolder.setText(R.id.t4, item.getYesterdayRanking()+"");
        // The sign is chosen by the change: -3 shows "-3", while 0 shows "+0" and 5 shows "+5".
        viewHolder.setText(R.id.t5, (item.getYesterdayRankingChange()<0?"-":"+")+ Math.abs(item.getYesterdayRankingChange()) + "");
        viewHolder.setText(R.id.t6, item.getJobsName());
        LineProView lp = viewHolder.getView(R.id.jdt);
        lp.setProgress(item.getPercentage());
        // The image URL is the configured preview prefix plus the item's path. A grey color shows
        // while loading, and 5 is passed to GlideRoundTransform as its corner setting.
        Glide.with(mContext)
                .load(HttpConfig.ImagePreViewUrl1 + item.getMajorUrl())
                .placeholder(R.color.tarin_gery)
                .transform(new GlideRoundTransform(mContext, 5))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into((ImageView) viewHolder.getView(R.id.img));
        // 设置事件监听
        viewHolder.getView(R.id.rootly).setOnClickListener(new ViewListener(mOnViewClickListener, position, 1));
    }

    /**
     * Holds the position and type fixed at bind time; a click is dropped when no listener was
     * given.
     */
    static class ViewListener implements View.OnClickListener {

        OnViewClickListener onViewClickListener;
        int position;
        int type;

        public ViewListener(OnViewClickListener onViewClickListener, int position, int type) {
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

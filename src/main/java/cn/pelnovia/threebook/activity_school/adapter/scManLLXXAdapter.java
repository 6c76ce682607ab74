/*
 * Binds learning items; each row shows name, remark, progress state, study time, score, a cover
 * image and an expandable nested list of related lessons. Each bean caches its own
 * scResConnectClassItemAdapter, so rebinding a row reuses that adapter and only refreshes its
 * data. A tap on a nested lesson calls getLessionDetail on the fragment passed to setLLXXFragment,
 * which must be set before such a tap. Row taps report (position, 1), and taps on the but view
 * report (position, 2).
 */
package cn.pelnovia.threebook.activity_school.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.activity.ManJuage.Student.LLXXFragment;
import cn.pelnovia.threebook.activity_school.bean.ManLLXXBean;
import cn.pelnovia.threebook.activity_school.bean.scClassItemBean;
import cn.pelnovia.threebook.util.GlideRoundTransform;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import common.android.https.config.HttpConfig;

import java.util.List;

public class scManLLXXAdapter extends BaseRecyclerViewAdapter<ManLLXXBean> {

    /**
     * Receives taps on nested lessons; it stays null until setLLXXFragment is called.
     */
    LLXXFragment LLXXFragment;

    public void setLLXXFragment(cn.pelnovia.threebook.activity_school.activity.ManJuage.Student.LLXXFragment LLXXFragment) {
        this.LLXXFragment = LLXXFragment;
    }

    public scManLLXXAdapter(Context context, List<ManLLXXBean> data, OnViewClickListener onViewClickListener) {
        super(context, data, R.layout.adapter_man_llxx_item, onViewClickListener);


    }


    @Override
    protected void onBindData(RecyclerViewHolder holder, ManLLXXBean bean, int position) {
        // An empty or null study-time string shows "0秒".
        holder.setText(R.id.t3, "已学时长：" + (TextUtils.isEmpty(bean.getLearnTimeStr()) ? "0秒" : bean.getLearnTimeStr()));
        holder.setText(R.id.t1, bean.getName());
        holder.setText(R.id.t2, bean.getRemark());
        // isLearn is checked for "0" before "2": "0" gives 未开始, otherwise "2" gives 学习中, and
        // anything else gives 已学完. A null isLearn throws here.
        holder.setText(R.id.t_statu, bean.getIsLearn().contains("0") ? "未开始" : (bean.getIsLearn().contains("2") ? "学习中" : "已学完"));
        // A null score shows as 0.0.
        holder.setText(R.id.t_score, "得分：" + (bean.getScore() == null ? 0.0 : bean.getScore().doubleValue()));
        // The cover URL is HttpConfig.ImagePreViewUrl1 followed by picUrl; the image gets rounded
        // corners of 5 and a cross-fade.
        Glide.with(mContext)
                .load(HttpConfig.ImagePreViewUrl1 + bean.getPicUrl())
                .transform(new GlideRoundTransform(mContext, 5))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into((ImageView) holder.getView(R.id.img));
        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.itemrecy);
        // ifexpend only shows or hides the nested area; the nested list is still bound while it is
        // hidden.
        holder.getView(R.id.recyly).setVisibility(bean.getIfexpend() ? View.VISIBLE : View.GONE);
        ((BaseActivity) mContext).makescrollerbetter(recyclerView);
        // A new LinearLayoutManager is set on each bind because the recycled RecyclerView may have
        // served another row.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter is created once per bean and kept on the bean. Its callback finds the lesson
        // by the nested position within that bean's connectLession list.
        if (bean.getAdapter() == null) {
            bean.setAdapter(new scResConnectClassItemAdapter(mContext, bean.getConnectLession(), new OnViewClickListener() {
                @Override
                public void onViewClick(int position, int type) {
                    LLXXFragment.getLessionDetail(bean.getConnectLession().get(position));
                }
            }));
        }
        recyclerView.setAdapter(bean.getAdapter());
        // mData is reassigned from the bean before the refresh, so whatever list connectLession
        // holds now is what the nested list shows.
        bean.getAdapter().mData = bean.getConnectLession();
        bean.getAdapter().notifyDataSetChanged();
        //相关内容
        holder.setText(R.id.title, bean.getConnectLession() != null && bean.getConnectLession().size() != 0 ? "相关课程" : "暂无相关课程");
        // but is visible only when type equals "2"; INVISIBLE keeps its space in the layout. A
        // null type throws here.
        holder.getView(R.id.but).setVisibility(bean.getType().equals("2") ? View.VISIBLE : View.INVISIBLE);
        holder.getView(R.id.item_ly).setOnClickListener(new ViewListener(mOnViewClickListener, position, 1));
        holder.getView(R.id.but).setOnClickListener(new ViewListener(mOnViewClickListener, position, 2));

    }

    /**
     * Forwards a click as (position, type) and does nothing when the callback is null.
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
        public void onClick(View view) {
            if (onViewClickListener != null)
                onViewClickListener.onViewClick(position, type);
        }
    }

}

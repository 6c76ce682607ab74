/*
 * Binds each test score record to one RecyclerView row: the user's name, a score line, a rank line
 * and a round avatar. The base adapter supplies the row layout, mContext and mOnViewClickListener,
 * and calls onBindData for every visible row. The rank comes only from the row index, so the list
 * has to arrive already in ranking order.
 */
package cn.pelnovia.threebook.activity_network.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.bean.GCTestScoresBean;
import cn.pelnovia.threebook.util.GlideRoundTransform;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import common.android.https.config.HttpConfig;

import java.util.List;

public class GCTestScoresListAdapter extends BaseRecyclerViewAdapter<GCTestScoresBean> {

    public GCTestScoresListAdapter(Context context, List<GCTestScoresBean> list, OnViewClickListener listener) {
        super(context, list, R.layout.adapter_gctest_scores_item, listener);
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, GCTestScoresBean data, int position) {
        holder.setText(R.id.name,data.getUserName());
        // A null score shows "未测验"; any other value is joined with "分", so a score of 85 reads
        // "85分".
        holder.setText(R.id.score,data.getScore()!=null?data.getScore()+"分":"未测验");
        // The rank is position plus one, so row 0 shows "第1名" and row 4 shows "第5名", whatever the
        // scores are.
        holder.setText(R.id.mingci,"第"+(position+1)+"名");

        // The avatar URL is ImagePreViewUrl1 with extend1 appended as is; head_image shows while
        // it loads, and a radius of 100 rounds it.
        Glide.with(mContext).load(HttpConfig.ImagePreViewUrl1+data.getExtend1())
                .centerCrop()
                .centerCrop()
                .placeholder(R.mipmap.head_image)
                .transform(new GlideRoundTransform(mContext, 100))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into((ImageView) holder.getView(R.id.img));
    }

    /**
     * Forwards a click to the listener with the position and type fixed when it was built, and
     * does nothing if the listener is null.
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

/*
 * Binds a score ranking list from scGCTestScoresBean: the user name, the score or a not-tested
 * label, a rank text and an avatar. The rank is position + 1, so the list must already be in
 * ranking order when it is passed in. The avatar path is ImagePreViewUrl1 joined with the bean's
 * extend1 value and is drawn through GlideRoundTransform over a head placeholder.
 */
package cn.pelnovia.threebook.activity_school.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.bean.scGCTestScoresBean;
import cn.pelnovia.threebook.util.GlideRoundTransform;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import common.android.https.config.HttpConfig;

import java.util.List;

public class scGCTestScoresListAdapter extends BaseRecyclerViewAdapter<scGCTestScoresBean> {


    public scGCTestScoresListAdapter(Context context, List<scGCTestScoresBean> items, OnViewClickListener onViewClickListener) {
        super(context, items, R.layout.adapter_gctest_scores_item, onViewClickListener);
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, scGCTestScoresBean item, final int position) {
        holder.setText(R.id.name, item.getUserName());
        // A null score shows the not-tested label instead of "null分"; any non-null score is
        // printed followed by 分.
        holder.setText(R.id.score, item.getScore() != null ? item.getScore() + "分" : "未测验");
        // Position 0 becomes 第1名 and position 4 becomes 第5名. Equal scores are not compared, so
        // they still get distinct ranks.
        holder.setText(R.id.mingci, "第" + (position + 1) + "名");
        // extend1 is appended directly to ImagePreViewUrl1 with no extension split, unlike the
        // cover paths in the other adapters.
        Glide.with(mContext)
                .load(HttpConfig.ImagePreViewUrl1 + item.getExtend1())
                .centerCrop()
                .centerCrop()
                .placeholder(R.mipmap.head_image)
                .transform(new GlideRoundTransform(mContext, 100))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into((ImageView) holder.getView(R.id.img));

    }


    // 点击事件
    private static class ViewListener implements View.OnClickListener {

        /**
         * Forwards the bound position and type when clicked; a null callback means the click is
         * ignored.
         */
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
            if (null != onViewClickListener) {
                onViewClickListener.onViewClick(position, type);
            }
        }
    }


}

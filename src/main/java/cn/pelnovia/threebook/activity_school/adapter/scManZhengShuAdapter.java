/*
 * Shows certificate images in a list. For each row, the image address is built by putting
 * HttpConfig.ImagePreViewUrl1 in front of the model's spare1 value, and the result is logged.
 * Glide then loads it with a colour placeholder, rounded corners, and a cross-fade.
 */
package cn.pelnovia.threebook.activity_school.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.bean.ScManZhengShuBean;
import cn.pelnovia.threebook.util.GlideRoundTransform;
import cn.pelnovia.threebook.util.LogUtils;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import common.android.https.config.HttpConfig;

import java.util.List;

// 证书适配器
public class scManZhengShuAdapter extends BaseRecyclerViewAdapter<ScManZhengShuBean> {

    public scManZhengShuAdapter(Context context, List<ScManZhengShuBean> data,
                                OnViewClickListener onViewClickListener) {
        super(context, data, R.layout.adapter_man_zhengshu_item, onViewClickListener);

    }

    @Override
    protected void onBindData(final RecyclerViewHolder holder, ScManZhengShuBean model, int position) {

        // Logs the row position and the full image address for each bind.
        LogUtils.e("证书"+position+"imgurl:"+ HttpConfig.ImagePreViewUrl1+model.getSpare1());

        Glide.with(mContext)
                .load( HttpConfig.ImagePreViewUrl1+model.getSpare1())
                .placeholder(R.color.tarin_gery)//设置加载显示的图片
                .transform(new GlideRoundTransform(mContext, 5))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into((ImageView) holder.getView(R.id.img));
    }

    /**
     * Click forwarder that keeps a position and type and calls the listener with them when the
     * listener is not null.
     */
    static class ViewListener implements View.OnClickListener {
        int type;
        int position;
        OnViewClickListener onViewClickListener;

        public ViewListener(OnViewClickListener onViewClickListener, int position, int type) {
            this.onViewClickListener = onViewClickListener;
            this.position = position;
            this.type = type;
        }

        @Override
        public void onClick(View view) {
            if (onViewClickListener != null) {
                onViewClickListener.onViewClick(position, type);
            }
        }
    }

}

/*
 * Binds training entries into grid rows that show a price label and a thumbnail. A tap on the
 * row's frame is sent to the listener with the row position and type 1.
 */
package cn.pelnovia.threebook.activity_school.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.entity.TrainCentreEntity;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.util.List;

public class scPostAdapter extends BaseRecyclerViewAdapter<TrainCentreEntity.DataBean.ResultBean> {

    private Context context;

    public scPostAdapter(Context context, List<TrainCentreEntity.DataBean.ResultBean> list, OnViewClickListener onViewClickListener) {
        super(context, list, R.layout.adapter_manager_train, onViewClickListener);
        this.context = context;
    }

    protected void onBindData(RecyclerViewHolder holder, TrainCentreEntity.DataBean.ResultBean bean, int position) {
        // Only a price of exactly 0.0 shows "免费". Any other price, for example 19.9, shows
        // "会员￥19.9".
        if (0.0 == bean.getCurrentPrice()) {
            holder.setText(R.id.tv_item_train_name, "免费");
        }else{
            holder.setText(R.id.tv_item_train_name, "会员￥" + bean.getCurrentPrice()+"");
        }
            ImageView imageView = (ImageView) holder.getView(R.id.gw_bg_image);
            // The thumbnail is centre-cropped, with normal_image as a placeholder during loading.
            Glide.with(this.context).load(bean.getThumbnail()).centerCrop().placeholder(R.mipmap.normal_image).transition(DrawableTransitionOptions.withCrossFade()).into(imageView);
        // The listener is rebuilt on each bind, so the click carries the current position.
        holder.getView(R.id.onclock_bg_frame).setOnClickListener(new ViewListener(this.mOnViewClickListener, position, 1));
    }

    /**
     * Forwards the stored position and type, and does nothing when the listener is null.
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

        public void onClick(View view) {
            if (this.onViewClickListener != null)
                this.onViewClickListener.onViewClick(this.position, this.type);
        }
    }
}

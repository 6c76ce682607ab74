/*
 * Binds training-centre results to rows that show a price label and a thumbnail. Taps on each
 * row's frame go to the shared view-click listener as type 1 with the row position.
 */
package cn.pelnovia.threebook.activity_network.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.entity.TrainCentreEntity;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.util.List;

public class PostAdapter extends BaseRecyclerViewAdapter<TrainCentreEntity.DataBean.ResultBean> {

    private Context context;

    public PostAdapter(Context context, List<TrainCentreEntity.DataBean.ResultBean> list, OnViewClickListener onViewClickListener) {
        super(context, list, R.layout.adapter_manager_train, onViewClickListener);
        this.context = context;
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, TrainCentreEntity.DataBean.ResultBean s, final int position) {

        // A current price of 0 shows the free label. Any other value shows the member-price prefix
        // plus the number, so a price of 99 reads "会员￥99". Both branches write the same view, so a
        // recycled row never keeps a stale label.
        if (0 == s.getCurrentPrice()){
            holder.setText(R.id.tv_item_train_name, "免费");
        }else {
            holder.setText(R.id.tv_item_train_name, "会员￥"+String.valueOf(s.getCurrentPrice()));
        }


        ImageView imageView = (ImageView) holder.getView(R.id.gw_bg_image);
        // Glide shows the placeholder until the thumbnail arrives and replaces any earlier request
        // on this recycled image view.
        Glide.with(context).load(s.getThumbnail()).centerCrop().placeholder(R.mipmap.normal_image)
                .transition(DrawableTransitionOptions.withCrossFade()).into(imageView);
        holder.getView(R.id.onclock_bg_frame).setOnClickListener(new ViewListener(mOnViewClickListener, position, 1));
    }

    /**
     * Holds the position and click type captured at bind time and reports them on click; a null
     * listener makes the click do nothing.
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
            if (onViewClickListener != null) {
                onViewClickListener.onViewClick(position, type);
            }
        }
    }
}

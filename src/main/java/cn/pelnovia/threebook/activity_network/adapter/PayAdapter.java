/*
 * Shows each course entry from a details response as a row with a member-price label and a
 * thumbnail. Glide loads the thumbnail with a placeholder and a cross-fade. The adapter is built
 * without a click listener, and onBindData attaches none to the row.
 */
package cn.pelnovia.threebook.activity_network.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.entity.CurriculumDetailsEntity;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.util.List;

public class PayAdapter extends BaseRecyclerViewAdapter<CurriculumDetailsEntity.DataBean> {

    private Context context;

    public PayAdapter(Context context, List<CurriculumDetailsEntity.DataBean> list) {
        super(context, list, R.layout.adapter_pay_item);
        this.context = context;
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, CurriculumDetailsEntity.DataBean s, int position) {
        // The label is the member-price prefix followed by the value of getCurrentPrice as is.
        holder.setText(R.id.qr_order_item_name, "会员￥"+s.getCurrentPrice());
        ImageView imageView = (ImageView) holder.getView(R.id.qr_order_bg_image);
        Glide.with(context).load(s.getThumbnail()).centerCrop().placeholder(R.mipmap.normal_image)
                .transition(DrawableTransitionOptions.withCrossFade()).into(imageView);
    }

    /**
     * Click forwarder that reports its captured position and type to the listener and ignores the
     * click when the listener is null.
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

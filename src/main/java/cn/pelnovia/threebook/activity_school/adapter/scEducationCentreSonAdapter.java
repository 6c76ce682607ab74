/*
 * Renders training-centre results as cards that show the member price and a thumbnail loaded with
 * Glide. A tap on a card's onclock_bg_frame reaches the OnViewClickListener as the row position
 * with type 1.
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

public class scEducationCentreSonAdapter extends BaseRecyclerViewAdapter<TrainCentreEntity.DataBean.ResultBean> {
    /**
     * Kept from the constructor and used for Glide in place of the base class's mContext.
     */
    private Context context;
    public scEducationCentreSonAdapter(Context context, List<TrainCentreEntity.DataBean.ResultBean> mDatas, OnViewClickListener onViewClickListener) {
        super(context, mDatas, R.layout.adapter_manager_education, onViewClickListener);
        this.context = context;
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, final TrainCentreEntity.DataBean.ResultBean bean, int position) {

        // The price is appended to the member label as returned, with no formatting or rounding.
        holder.setText(R.id.tv_item_train_name, "会员￥" + bean.getCurrentPrice());

        ImageView gw_image = (ImageView) holder.getView(R.id.gw_bg_image);
        // Center-crops the thumbnail, shows normal_image while it loads, then cross-fades the
        // loaded picture in.
        Glide.with(context)
                .load(bean.getThumbnail())
                .centerCrop().placeholder(R.mipmap.normal_image)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(gw_image);

        View tv_item_yi = holder.getView(R.id.onclock_bg_frame);
        // Only the frame takes clicks, and the position it reports is fixed when the row is bound.
        tv_item_yi.setOnClickListener(new ViewListener(mOnViewClickListener, position, 1));

    }

    /**
     * Turns a view click into onViewClick(position, type), and does nothing when no listener was
     * supplied.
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

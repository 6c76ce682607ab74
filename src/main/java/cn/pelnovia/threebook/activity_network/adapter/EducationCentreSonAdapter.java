/*
 * Shows training-centre results as tiles, each with a member price label and a thumbnail loaded
 * through Glide, and reports taps on the tile frame to the listener given to the constructor.
 * onBindData sets the text and image and attaches a ViewListener carrying the bound position and
 * type 1. The stored context field is the one used for Glide calls here.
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

public class EducationCentreSonAdapter extends BaseRecyclerViewAdapter<TrainCentreEntity.DataBean.ResultBean> {

    /**
     * The constructor's context is kept for Glide.with in onBindData.
     */
    private Context context;

    public EducationCentreSonAdapter(final Context context, List<TrainCentreEntity.DataBean.ResultBean> list,OnViewClickListener listener){
        super(context,list,R.layout.adapter_manager_education,listener);
       this.context = context;
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, TrainCentreEntity.DataBean.ResultBean resultBean, int position) {
        // The price is appended to the prefix exactly as the getter returns it, with no rounding
        // or formatting.
        holder.setText(R.id.tv_item_train_name,"会员￥" + resultBean.getCurrentPrice());
        ImageView imageView = (ImageView) holder.getView(R.id.gw_bg_image);
        // The thumbnail is center-cropped over the normal_image placeholder and cross-fades in
        // when loaded.
        Glide.with(context).load(resultBean.getThumbnail())
                .centerCrop()
                .placeholder(R.mipmap.normal_image)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
        // Only the overlay frame takes taps, reporting the bound position and type 1.
        holder.getView(R.id.onclock_bg_frame).setOnClickListener(new ViewListener(mOnViewClickListener,position,1));
    }
    /**
     * Forwards a tap with its fixed position and type to the shared listener and does nothing when
     * that listener is null.
     */
    static class ViewListener implements View.OnClickListener {
        OnViewClickListener onViewClickListener;
        int position;
        int type;

        public ViewListener(OnViewClickListener onViewClickListener, int position,int type) {
            this.onViewClickListener = onViewClickListener;
            this.position = position;
            this.type=type;
        }
        @Override
        public void onClick(View view) {
            if (onViewClickListener != null) {
                onViewClickListener.onViewClick(position,type);
            }
        }
    }
}

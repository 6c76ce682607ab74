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

/**
 * Training items with their price and thumbnail. A click anywhere on the item frame reports type
 * 1.
 */
public class scPostAdapter extends BaseRecyclerViewAdapter<TrainCentreEntity.DataBean.ResultBean> {

    private Context context;

    public scPostAdapter(Context paramContext, List<TrainCentreEntity.DataBean.ResultBean> paramList, OnViewClickListener paramOnViewClickListener) {
        super(paramContext, paramList, R.layout.adapter_manager_train, paramOnViewClickListener);
        this.context = paramContext;
    }

    protected void onBindData(RecyclerViewHolder paramRecyclerViewHolder, TrainCentreEntity.DataBean.ResultBean paramDataBean, int paramInt) {
        // This is an exact comparison. Only a price equal to 0.0 shows the free label. Any other
        // value, for example 0.01, shows the member price.
        if (0.0 == paramDataBean.getCurrentPrice()) {
            paramRecyclerViewHolder.setText(R.id.tv_item_train_name, "免费");
        }else{
            paramRecyclerViewHolder.setText(R.id.tv_item_train_name, "会员￥" + paramDataBean.getCurrentPrice()+"");
        }
            ImageView imageView = (ImageView) paramRecyclerViewHolder.getView(R.id.gw_bg_image);
            // The thumbnail is loaded as given, with no base URL added. normal_image is the
            // placeholder.
            Glide.with(this.context).load(paramDataBean.getThumbnail()).centerCrop().placeholder(R.mipmap.normal_image).transition(DrawableTransitionOptions.withCrossFade()).into(imageView);
        // Reports the position captured at bind time.
        paramRecyclerViewHolder.getView(R.id.onclock_bg_frame).setOnClickListener(new ViewListener(this.mOnViewClickListener, paramInt, 1));
    }

    static class ViewListener implements View.OnClickListener {
        OnViewClickListener onViewClickListener;

        int position;

        int type;

        public ViewListener(OnViewClickListener param1OnViewClickListener, int param1Int1, int param1Int2) {
            this.onViewClickListener = param1OnViewClickListener;
            this.position = param1Int1;
            this.type = param1Int2;
        }

        public void onClick(View param1View) {
            if (this.onViewClickListener != null)
                this.onViewClickListener.onViewClick(this.position, this.type);
        }
    }
}

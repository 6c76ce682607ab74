/*
 * Binds course detail entries into pay rows. Each row shows the member price after "会员￥" and the
 * entry's thumbnail, loaded through Glide. No click listener is passed to the base class, and
 * onBindData sets no click handlers.
 */
package cn.pelnovia.threebook.activity_school.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.entity.CurriculumDetailsEntity;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.util.List;

public class scPayAdapter extends BaseRecyclerViewAdapter<CurriculumDetailsEntity.DataBean> {

    private Context context;

    public scPayAdapter(Context context, List<CurriculumDetailsEntity.DataBean> list) {
        super(context, list, R.layout.adapter_pay_item);
        this.context = context;
    }

    protected void onBindData(RecyclerViewHolder holder, CurriculumDetailsEntity.DataBean bean, int position) {
            // The price is joined to the text exactly as the bean returns it, with no formatting.
            holder.setText(R.id.qr_order_item_name, "会员￥" + bean.getCurrentPrice());
            ImageView imageView = (ImageView) holder.getView(R.id.qr_order_bg_image);
            // Glide shows normal_image while the thumbnail loads, then cross-fades to it, cropped
            // to fill the view.
            Glide.with(this.context).load(bean.getThumbnail()).centerCrop().placeholder(R.mipmap.normal_image).transition(DrawableTransitionOptions.withCrossFade()).into(imageView);
    }

    /**
     * Forwards a stored position and type to the listener on click, and ignores the click when the
     * listener is null.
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

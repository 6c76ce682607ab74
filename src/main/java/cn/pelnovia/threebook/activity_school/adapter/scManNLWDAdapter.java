/*
 * Binds rows whose texts are built from the row position and whose image is always the same
 * bundled resource. The String in the data list is not read, so only the list's size affects what
 * appears. A tap on a row reports (position, 1).
 */
package cn.pelnovia.threebook.activity_school.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.util.GlideRoundTransform;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.util.List;

public class scManNLWDAdapter extends BaseRecyclerViewAdapter<String> {
    public scManNLWDAdapter(Context context, List<String> data, OnViewClickListener onViewClickListener) {
        super(context, data, R.layout.adapter_man_nlwd_item, onViewClickListener);


    }


    @Override
    protected void onBindData(RecyclerViewHolder holder, String s, int position) {
        // The position is 0-based and is written into both texts; for example, position 2 gives t2
        // "2已学习：2时2分".
        holder.setText(R.id.t1,position+"测试数据测试数据测试数据测试数据测试数据测试数据");
        holder.setText(R.id.t2,position+"已学习："+position+"时"+position+"分");


        // Loads a local mipmap id, centre-cropped, with a grey placeholder while loading, corners
        // rounded by 5 and a cross-fade.
        Glide.with(mContext)
                .load(Integer.valueOf(R.mipmap.ic_man_nlwd_defaultbg))
                .centerCrop()
                .placeholder(R.color.tarin_gery)
                .transform(new GlideRoundTransform(mContext, 5))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into((ImageView) holder.getView(R.id.img));
        // Only the item_ly container takes taps, and each tap reports type 1.
        holder.getView(R.id.item_ly).setOnClickListener(new ViewListener(mOnViewClickListener, position, 1));

    }

    /**
     * Forwards (position, type) to the callback, and skips the call when the callback is null.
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
            if (onViewClickListener != null)
                onViewClickListener.onViewClick(position, type);
        }
    }
}

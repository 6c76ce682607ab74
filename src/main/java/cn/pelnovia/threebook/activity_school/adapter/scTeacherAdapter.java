/*
 * Binds a teacher list. Each TeacherEntity row shows the name and a photo that Glide loads
 * straight from getImagePath, with no URL prefix added. No click callback is passed to
 * BaseRecyclerViewAdapter, so this class wires no row taps.
 */
package cn.pelnovia.threebook.activity_school.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.entity.TeacherEntity;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.util.List;

public class scTeacherAdapter extends BaseRecyclerViewAdapter<TeacherEntity> {

    public scTeacherAdapter(Context mContext, List<TeacherEntity> mDatas) {
        super(mContext, mDatas, R.layout.adapter_home_teacher);
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, TeacherEntity item, int position) {

        ImageView image = (ImageView) holder.getView(R.id.iv_teacher_photo);
        TextView text = (TextView) holder.getView(R.id.shrk_text);
        text.setText(item.getName());
        // A placeholder image fills the view until the photo arrives, and the photo then
        // cross-fades in. centerInside scales the image to fit inside the view without cropping.
        Glide.with(mContext)
                .load(item.getImagePath())
                // 设置ImageView的大小属性，用CENTER_INSIDE
                .centerInside()
                .placeholder(R.mipmap.mainpage_iamgyulan_image)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(image);
    }
}

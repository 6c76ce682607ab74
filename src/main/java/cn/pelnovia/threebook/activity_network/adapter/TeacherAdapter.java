/*
 * Fills teacher cards with a name and a photo loaded from the entity's image path.
 */
package cn.pelnovia.threebook.activity_network.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.entity.TeacherEntity;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.util.List;

public class TeacherAdapter extends BaseRecyclerViewAdapter<TeacherEntity> {

    public TeacherAdapter(Context context, List<TeacherEntity> list) {
        super(context, list, R.layout.adapter_home_teacher);
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, TeacherEntity teacherEntity, int position) {
        ImageView teacherPhoto = (ImageView) holder.getView(R.id.iv_teacher_photo);
        TextView teacherText = (TextView) holder.getView(R.id.shrk_text);
        teacherText.setText(teacherEntity.getName());
        // centerInside scales the whole photo to fit without cropping, unlike the centerCrop used
        // by the other adapters. The path is loaded as given, with no base URL prefix, and the
        // placeholder shows until the photo arrives.
        Glide.with(mContext).load(teacherEntity.getImagePath()).centerInside()
                .placeholder(R.mipmap.mainpage_iamgyulan_image)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(teacherPhoto);
    }
}

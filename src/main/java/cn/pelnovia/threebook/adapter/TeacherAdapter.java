/*
 * Binds teacher entities into home-page cards with a name label and a centre-cropped photo. The
 * photo is loaded through Glide with the base adapter's mContext rather than a stored field.
 */
package cn.pelnovia.threebook.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.entity.TeacherEntity;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * RecyclerView 适配器
 */

public class TeacherAdapter extends BaseRecyclerViewAdapter<TeacherEntity> {

    public TeacherAdapter(Context context, List<TeacherEntity> list) {
        super(context, list, R.layout.adapter_home_teacher);
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, TeacherEntity bean, int position) {

        ImageView teacher_image = (ImageView) holder.getView(R.id.iv_teacher_photo);

        TextView teacher_text = (TextView) holder.getView(R.id.shrk_text);
        teacher_text.setText(bean.getName());

        // While the image path loads, or when it cannot be loaded, the placeholder image fills the
        // card.
        Glide.with(mContext).load(bean.getImagePath())
                .centerCrop()
                .placeholder(R.mipmap.mainpage_iamgyulan_image)
                .into(teacher_image);
    }

}

/*
 * Binds EducationCentreEntity items to course cards, showing the name and description text and
 * loading the image path into people_image with Glide. No click listener is passed to the base
 * class, so the rows only display data.
 */
package cn.pelnovia.threebook.activity_school.adapter;

import android.content.Context;
import android.widget.ImageView;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.entity.EducationCentreEntity;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.util.List;

public class scEducationCentreAdapter extends BaseRecyclerViewAdapter<EducationCentreEntity> {
    public scEducationCentreAdapter(Context cxt, List<EducationCentreEntity> list){
        super(cxt,list, R.layout.adapter_course);
    }
    @Override
    protected void onBindData(RecyclerViewHolder holder, EducationCentreEntity entity, int position) {
        holder.setText(R.id.title_text,entity.getName());
        holder.setText(R.id.info_txt,entity.getDesc());

        ImageView people_image = (ImageView) holder.findView(R.id.people_image);
        // Glide center-crops the image, shows the placeholder mipmap until loading ends, and
        // cross-fades the result in.
        Glide.with(mContext)
                .load(entity.getImagepath())
                .centerCrop().placeholder(R.mipmap.mainpage_iamgyulan_image)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(people_image);
    }
}

/*
 * Shows education-centre entries as rows with a name, a description and a picture loaded from the
 * entity's image path through Glide. No click listener is passed to the base adapter, so the
 * adapter reports no taps.
 */
package cn.pelnovia.threebook.activity_network.adapter;

import android.content.Context;
import android.widget.ImageView;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.entity.EducationCentreEntity;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.util.List;

public class EducationCentreAdapter extends BaseRecyclerViewAdapter<EducationCentreEntity> {

    public EducationCentreAdapter(Context context, List<EducationCentreEntity> list){
        super(context,list,R.layout.adapter_course);
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, EducationCentreEntity educationCentreEntity, int position) {
        holder.setText(R.id.title_text,educationCentreEntity.getName());
        holder.setText(R.id.info_txt,educationCentreEntity.getDesc());
        ImageView imageView=(ImageView) holder.findView(R.id.people_image);

        // The remote image is center-cropped, with a fixed mipmap shown until it loads, then
        // cross-faded in. A reused row starts a new request for its new path.
        Glide.with(mContext).load(educationCentreEntity.getImagepath())
                .centerCrop()
                .placeholder(R.mipmap.mainpage_iamgyulan_image)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);

    }

}

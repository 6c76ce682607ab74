/*
 * Binds class records into RecyclerView rows: a title with an optional college, a thumbnail, the
 * creator and creation date, the class number with member counts, and the join mode. Each bind
 * hangs a new listener on item_ly, which reports the row's position with type 1 to the shared
 * OnViewClickListener. The thumbnail URL is built from the stored file name, and a grey colour is
 * shown when there is none.
 */
package cn.pelnovia.threebook.activity_network.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.bean.GradeClassBean;
import cn.pelnovia.threebook.util.GlideRoundTransform;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import common.android.https.config.HttpConfig;

import java.util.List;

public class GradeClassAdapter extends BaseRecyclerViewAdapter<GradeClassBean> {

    public GradeClassAdapter(Context context, List<GradeClassBean> list, OnViewClickListener listener) {
        super(context, list, R.layout.adapter_gradeclass_item, listener);
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, GradeClassBean data, int position) {
        // An empty or null college leaves only the class name; class "A1" with college "Arts"
        // becomes "A1(Arts)".
        holder.setText(R.id.kc_title_text,data.getClassName()+(TextUtils.isEmpty(data.getCollege())?"":"("+data.getCollege()+")"));

        // The file name without its last extension becomes a folder: "abc.jpg" loads
        // ImagePreViewUrl + "abc/abc.jpg", and "a.b.png" loads "a.b/a.b.png".
        if(!TextUtils.isEmpty(data.getThumbnail())&&data.getThumbnail().contains(".")){
            Glide.with(mContext).load(HttpConfig.ImagePreViewUrl+data.getThumbnail().substring(0,data.getThumbnail().lastIndexOf("."))+"/"+data.getThumbnail())
                    .centerCrop()
                    .transform(new GlideRoundTransform(mContext, 5))
                    .placeholder(R.color.tarin_gery)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into((ImageView) holder.getView(R.id.class_img));
        }else{
            // The pending Glide request is cleared first, so a load started for an earlier item in
            // this recycled view cannot land after the grey fill.
            ImageView classImg=(ImageView) holder.getView(R.id.class_img);
            Glide.with(mContext).clear(classImg);
            classImg.setImageResource(R.color.tarin_gery);
        }

        // The listener is rebuilt on every bind, so it always carries the position this row now
        // shows.
        holder.getView(R.id.item_ly).setOnClickListener(new ViewListener(mOnViewClickListener,position,1));

        // substring(0,10) keeps the first ten characters of createTime, so createTime must be at
        // least ten characters long or the call throws.
        holder.setText(R.id.tv_progress,data.getUserName()+data.getSpare1()+" 创建于"+data.getCreateTime().substring(0,10));

        holder.setText(R.id.txt_info,"班级ID : "+data.getClassNo()+"        成员 : "+data.getCurrentNumber()+"/"+data.getClassNumber()+" 人");
        // Only joinType 1 shows "审核加入"; any other value shows "自由加入".
        holder.setText(R.id.txt_info1,data.getJoinType()==1?"审核加入":"自由加入");
    }


    private static class ViewListener implements View.OnClickListener {
        OnViewClickListener onViewClickListener;
        int position,type;

        public ViewListener(OnViewClickListener listener,int position,int type) {
            this.onViewClickListener=listener;
            this.position=position;
            this.type=type;
        }

        @Override
        public void onClick(View v) {
            if (onViewClickListener != null)
                onViewClickListener.onViewClick(position,type);
        }
    }

}

/*
 * Binds class resource entries into rows that show a title, the creation time, a read count and an
 * icon picked from the resource type code. The icons are local mipmap resources, but they go
 * through Glide so that they get the same rounded corners and cross-fade as network images. A tap
 * on item_ly reports the row position with type 1.
 */
package cn.pelnovia.threebook.activity_network.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.bean.GradeClassBaseBean2;
import cn.pelnovia.threebook.util.GlideRoundTransform;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.util.List;

public class GradeClassBaseAdapter2 extends BaseRecyclerViewAdapter<GradeClassBaseBean2> {

    boolean ifsele;

    public boolean isIfsele() {
        return ifsele;
    }

    public void setIfsele(boolean ifsele) {
        this.ifsele = ifsele;
    }

    public GradeClassBaseAdapter2(Context context, List<GradeClassBaseBean2> list, OnViewClickListener listener) {
        super(context, list, R.layout.adapter_gradeclassbase_item2, listener);
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, GradeClassBaseBean2 data, int position) {
        holder.setText(R.id.kc_title_text,data.getTitle());
        holder.setText(R.id.txt_info1,data.getCreateTime());
        // lookNum is joined with "人阅读", so 12 reads "12人阅读".
        holder.setText(R.id.txt_info2,data.getLookNum()+"人阅读");

        // pick the icon by resource type
        if(!TextUtils.isEmpty(data.getResType())){
            // This is only reached for a non-empty type. An empty or null type clears
            // class_img.
            int res;
            // A string switch compares with equals. Codes "1" to "5" and "8" have their own icons,
            // and any other non-empty code, such as "6" or "7", falls to ic_othertype.
            switch (data.getResType()){
                case "1":
                    res=R.mipmap.ic_gcvideo;
                    break;

                case "2":
                    res=R.mipmap.ic_gcjpg;
                    break;

                case "3":
                    res=R.mipmap.ic_grade_ppt;
                    break;

                case "4":
                    res=R.mipmap.ic_grade_word;
                    break;

                case "5":
                    res=R.mipmap.ic_grade_pdf;
                    break;

                case "8":
                    res=R.mipmap.ic_grade_excel;
                    break;

                default:
                    res=R.mipmap.ic_othertype;
                    break;
            }

            // A radius of 5 gives the icon the same rounded corners as the class thumbnails.
            Glide.with(mContext).load(res)
                    .centerCrop()
                    .transform(new GlideRoundTransform(mContext, 5))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into((ImageView) holder.getView(R.id.class_img));
        } else {
            ImageView classImg = holder.getView(R.id.class_img);
            // The Glide request is cleared before the drawable is removed, so a load begun for a
            // previous entry cannot refill this recycled view.
            Glide.with(mContext).clear(classImg);
            classImg.setImageDrawable(null);
        }

        // A fresh listener on each bind keeps the reported position in step with the row's current
        // data.
        holder.getView(R.id.item_ly).setOnClickListener(new ViewListener(mOnViewClickListener,position,1));
    }

    /**
     * Forwards a click with the position and type fixed at bind time, and does nothing if no
     * listener was given.
     */
    private static class ViewListener implements View.OnClickListener {
        OnViewClickListener onViewClickListener;
        int position, type;

        public ViewListener(OnViewClickListener listener, int position, int type) {
            this.onViewClickListener = listener;
            this.position = position;
            this.type = type;
        }

        @Override
        public void onClick(View v) {
            if (onViewClickListener != null)
                onViewClickListener.onViewClick(position, type);
        }
    }

}

/*
 * Binds a list of ClassZLBean resources to rows showing a title, a size text and an icon chosen by
 * resource type, and forwards row taps to the listener given to the constructor. onBindData fills
 * each recycled row, loading the icon through Glide with rounded corners or clearing it, and
 * attaches a fresh ViewListener. That listener reports the row position captured at bind time,
 * with action type 1, to the base adapter's OnViewClickListener.
 */
package cn.pelnovia.threebook.activity_network.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.bean.ClassZLBean;
import cn.pelnovia.threebook.util.GlideRoundTransform;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.util.List;

public class ClassZLAdapter extends BaseRecyclerViewAdapter<ClassZLBean> {
    boolean ifsele;

    public boolean isIfsele() {
        return ifsele;
    }

    public void setIfsele(boolean ifsele) {
        this.ifsele = ifsele;
    }

    public ClassZLAdapter(Context context, List<ClassZLBean> list, OnViewClickListener listener) {
        super(context, list, R.layout.adapter_classzl_item, listener);
    }


    @Override
    protected void onBindData(RecyclerViewHolder holder,final ClassZLBean bean, int position) {
        holder.setText(R.id.kc_title_text,bean.getTitle());
        holder.setText(R.id.txt_info1,bean.getSize());
        // The second info line is blanked on every bind, so a recycled row never keeps text from
        // an earlier item.
        holder.setText(R.id.txt_info2,"");
        // The icon comes from resType. Any value other than "1" to "5" or "8" (for example "6" or
        // "7") falls back to ic_othertype. A null or empty resType clears the image instead.
        if (!TextUtils.isEmpty(bean.getResType())){
            int imgeids=R.mipmap.ic_othertype;
            switch (bean.getResType()) {
                case "1" : imgeids=R.mipmap.ic_gcvideo;break;
                case "2" : imgeids=R.mipmap.ic_gcjpg;break;
                case "3" : imgeids=R.mipmap.ic_grade_ppt;break;
                case "4" : imgeids=R.mipmap.ic_grade_word;break;
                case "5" : imgeids=R.mipmap.ic_grade_pdf;break;
                case "8" : imgeids=R.mipmap.ic_grade_excel;break;
            }
            // The icon is a local mipmap resource, shown center-cropped with corners rounded by
            // GlideRoundTransform at radius 5. A solid color shows until the load finishes, then
            // the icon cross-fades in.
            Glide.with(mContext).load(imgeids).centerCrop().placeholder(R.color.bg_ablue).transform(new GlideRoundTransform(mContext,5)).transition(DrawableTransitionOptions.withCrossFade()).into((ImageView) holder.getView(R.id.class_img));
        } else {
            // Clearing the Glide request cancels any pending load for this reused view, so an
            // earlier row's icon cannot land here after the drawable is nulled on the next line.
            Glide.with(mContext).clear((View) holder.getView(R.id.class_img));
            ((ImageView) holder.getView(R.id.class_img)).setImageDrawable(null);
        }
        // The whole row is the tap target and always reports type 1.
        holder.getView(R.id.item_ly).setOnClickListener(new ViewListener(mOnViewClickListener, position,1));
    }
    /**
     * Holds the position and type fixed at bind time and passes both to the shared listener on
     * tap. A null listener makes taps do nothing.
     */
    private static class ViewListener implements View.OnClickListener {
        OnViewClickListener onViewClickListener;
        int position;
        int type;

        public ViewListener(OnViewClickListener onViewClickListener, int position,int type) {
            this.onViewClickListener = onViewClickListener;
            this.position = position;
            this.type=type;
        }
        @Override
        public void onClick(View view) {
            if (onViewClickListener != null) {
                onViewClickListener.onViewClick(position,type);
            }
        }
    }
}

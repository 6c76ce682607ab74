/*
 * Binds course materials into a list. Each row gets a title, a size, an emptied second info line
 * and an icon chosen from the material's resource type code. The icon is drawn through Glide with
 * rounded corners. A tap on the row reports its position and type 1 to the listener. The adapter
 * also holds an ifsele flag, which is exposed through its getter and setter.
 */
package cn.pelnovia.threebook.activity_school.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.bean.scClassZLBean;
import cn.pelnovia.threebook.util.GlideRoundTransform;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.util.List;

public class scClassZLAdapter extends BaseRecyclerViewAdapter<scClassZLBean> {

    /**
     * Returns the flag last stored with setIfsele. The binding below does not read it.
     */
    public boolean isIfsele() {
        return ifsele;
    }

    public void setIfsele(boolean ifsele) {
        this.ifsele = ifsele;
    }

    boolean ifsele;


    public scClassZLAdapter(Context context, List<scClassZLBean> items, OnViewClickListener listener) {
        super(context, items, R.layout.adapter_classzl_item, listener);
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, scClassZLBean scClassZLBean, int position) {


        holder.setText(R.id.kc_title_text, scClassZLBean.getTitle());
        holder.setText(R.id.txt_info1, scClassZLBean.getSize());
        // The second info line is emptied on every bind, so a recycled row never shows text left
        // over from another item.
        holder.setText(R.id.txt_info2, "");
        // This is the default icon. It stays when resType is non-empty but not listed below; "6"
        // or "7", for example, both show ic_othertype.
        int int_img = R.mipmap.ic_othertype;
        // The icon is loaded only when resType is non-empty. With an empty or null type, the image
        // is cleared.
        if (!TextUtils.isEmpty(scClassZLBean.getResType())) {
            // Types "1" to "5" and "8" each map to their own icon: video, image, PPT, Word, PDF
            // and Excel.
            switch (scClassZLBean.getResType()) {
                case "1":
                    int_img = R.mipmap.ic_gcvideo;//视频
                    break;
                case "2":
                    int_img = R.mipmap.ic_gcjpg;
                    break;
                case "3":
                    int_img = R.mipmap.ic_grade_ppt;//ppt
                    break;
                case "4":
                    int_img = R.mipmap.ic_grade_word;//word
                    break;
                case "5":
                    int_img = R.mipmap.ic_grade_pdf;//pdf
                    break;
                case "8":
                    int_img = R.mipmap.ic_grade_excel;//excel
                    break;
            }
            // The local mipmap resource is loaded through Glide so that it gets the same center
            // crop, 5-unit rounded corners and cross-fade as the other rows.
            Glide.with(mContext).load(int_img)
                    .centerCrop()
                    .placeholder(R.color.bg_ablue)
                    .transform(new GlideRoundTransform(mContext, 5))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(((ImageView) holder.getView(R.id.class_img)));
        } else {
            // Both the pending request and the drawable are cleared, so a recycled row shows no
            // icon rather than the previous item's icon.
            Glide.with(mContext).clear((View) holder.getView(R.id.class_img));
            ((ImageView) holder.getView(R.id.class_img)).setImageDrawable(null);
        }
        // The click target is the whole row layout.
        holder.getView(R.id.item_ly).setOnClickListener(new ViewListener(mOnViewClickListener, position, 1));
    }

    private static class ViewListener implements View.OnClickListener {
        OnViewClickListener onViewClickListener;
        int position;
        int type;

        public ViewListener(OnViewClickListener onViewClickListener, int position, int type) {
            this.onViewClickListener = onViewClickListener;
            this.position = position;
            this.type = type;
        }


        @Override
        public void onClick(View v) {
            if (onViewClickListener != null) {
                onViewClickListener.onViewClick(position, type);
            }

        }

    }

}

/*
 * Binds one row per class resource with its title, creation time, reader count and a rounded
 * file-type icon chosen from the item's resource type code. Each of the seven icon branches uses
 * the same Glide chain and differs only in the drawable. A row with no type has any pending load
 * cancelled and its image removed, so a recycled view shows no leftover icon. Clicking the row
 * reports its position with type 1 to the callback given to the constructor.
 */
package cn.pelnovia.threebook.activity_school.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.bean.scGradeClassBaseBean2;
import cn.pelnovia.threebook.util.GlideRoundTransform;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.util.List;

public class scGradeClassBaseAdapter2 extends BaseRecyclerViewAdapter<scGradeClassBaseBean2> {
    boolean ifsele;

    public boolean isIfsele() {
        return ifsele;
    }

    public void setIfsele(boolean ifsele) {
        this.ifsele = ifsele;
    }

    /**
     * Passes the item layout and click callback to the base adapter, which stores the callback as
     * mOnViewClickListener.
     */
    public scGradeClassBaseAdapter2(Context context, List<scGradeClassBaseBean2> list, OnViewClickListener onViewClickListener) {
        super(context, list, R.layout.adapter_gradeclassbase_item2, onViewClickListener);

    }

    @Override
    protected void onBindData(RecyclerViewHolder viewHolder, scGradeClassBaseBean2 item, int position) {

        viewHolder.setText(R.id.kc_title_text, item.getTitle());
        viewHolder.setText(R.id.txt_info1, item.getCreateTime());
        // The reader count is joined straight into the text, so a count of 12 shows "12人阅读".
        viewHolder.setText(R.id.txt_info2, item.getLookNum() + "人阅读");
        // A null or empty type skips the icon load and clears the image view.
        // This check also keeps the string switch from throwing on null.
        if (!TextUtils.isEmpty(item.getResType())) {
            // The type is compared as a string, so a code such as "05" or " 5" does not match "5"
            // and falls to the default icon.
            switch (item.getResType()) {
                case "5":
                    // Every branch uses centerCrop, a solid-colour placeholder, corners rounded
                    // with a radius of 5 and a cross-fade. A change to the styling has to be made
                    // in all seven branches to keep the icons alike.
                    Glide.with(mContext).load(
                            R.mipmap.ic_grade_pdf).
                            centerCrop().
                            placeholder(R.color.bg_ablue).
                            transform(new GlideRoundTransform(mContext, 5)).
                            transition(DrawableTransitionOptions.withCrossFade()).
                            into((ImageView) viewHolder.getView(R.id.class_img));
                    break;
                case "4":
                    Glide.with(mContext).load(
                            R.mipmap.ic_grade_word).
                            centerCrop().
                            placeholder(R.color.bg_ablue).
                            transform(new GlideRoundTransform(mContext, 5)).
                            transition(DrawableTransitionOptions.withCrossFade()).
                            into((ImageView) viewHolder.getView(R.id.class_img));
                    break;
                case "3":
                    Glide.with(mContext).load(
                            R.mipmap.ic_grade_ppt).
                            centerCrop().
                            placeholder(R.color.bg_ablue).
                            transform(new GlideRoundTransform(mContext, 5)).
                            transition(DrawableTransitionOptions.withCrossFade()).
                            into((ImageView) viewHolder.getView(R.id.class_img));
                    break;
                // Code "2" maps to the picture icon and code "1" below maps to the video icon.
                case "2":
                    Glide.with(mContext).load(
                            R.mipmap.ic_gcjpg).
                            centerCrop().
                            placeholder(R.color.bg_ablue).
                            transform(new GlideRoundTransform(mContext, 5)).
                            transition(DrawableTransitionOptions.withCrossFade()).
                            into((ImageView) viewHolder.getView(R.id.class_img));
                    break;
                case "1":
                    Glide.with(mContext).load(
                            R.mipmap.ic_gcvideo).
                            centerCrop().
                            placeholder(R.color.bg_ablue).
                            transform(new GlideRoundTransform(mContext, 5)).
                            transition(DrawableTransitionOptions.withCrossFade()).
                            into((ImageView) viewHolder.getView(R.id.class_img));
                    break;
                case "8":
                    Glide.with(mContext).load(
                            R.mipmap.ic_grade_excel).
                            centerCrop().
                            placeholder(R.color.bg_ablue).
                            transform(new GlideRoundTransform(mContext, 5)).
                            transition(DrawableTransitionOptions.withCrossFade()).
                            into((ImageView) viewHolder.getView(R.id.class_img));
                    break;
                // Any code not listed, such as "6" or "7", gets the generic other-type icon.
                default:
                    Glide.with(mContext).load(
                            R.mipmap.ic_othertype).
                            centerCrop().
                            placeholder(R.color.bg_ablue).
                            transform(new GlideRoundTransform(mContext, 5)).
                            transition(DrawableTransitionOptions.withCrossFade()).
                            into((ImageView) viewHolder.getView(R.id.class_img));
                    break;
            }
        } else {
            // Clearing first cancels any load still in flight for this recycled view, so an icon
            // from an earlier item cannot land after the image has been emptied.
            Glide.with(mContext).clear((View) viewHolder.getView(R.id.class_img));
            ((ImageView) viewHolder.getView(R.id.class_img)).setImageDrawable(null);
        }
        // The whole row is the only click target and always reports type 1.
        viewHolder.getView(R.id.item_ly).setOnClickListener(new ViewListener(mOnViewClickListener, position, 1));
    }

    /**
     * Stores the row position at bind time and forwards it with the type. A null callback turns
     * the click into a no-op.
     */
    private static class ViewListener implements View.OnClickListener {
        private OnViewClickListener onViewClickListener;
        private int position;
        private int type;

        public ViewListener(OnViewClickListener onViewClickListener, int position, int type) {
            this.onViewClickListener = onViewClickListener;
            this.position = position;
            this.type = type;
        }

        @Override
        public void onClick(View view) {
            if (onViewClickListener != null) {
                onViewClickListener.onViewClick(position, type);
            }

        }
    }
}

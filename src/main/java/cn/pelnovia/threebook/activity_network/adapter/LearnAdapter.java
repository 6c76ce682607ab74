/*
 * Binds one course row from the user's course list: title, progress text and bar, thumbnail, and a
 * selection checkbox. The ifsele flag switches selection mode. When true the checkbox is shown,
 * when false it is hidden, and its checked state always comes from the bean's isSelected. Only the
 * whole row is clickable and reports type 1. Changing a bean's selection or the flag shows up only
 * after the owner rebinds the rows.
 */
package cn.pelnovia.threebook.activity_network.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.bean.ClassMyBean;
import cn.pelnovia.threebook.util.GlideRoundTransform;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import common.android.https.config.HttpConfig;

import java.util.List;

public class LearnAdapter extends BaseRecyclerViewAdapter<ClassMyBean> {


    /**
     * Read only while binding; setIfsele doesn't refresh rows that are already bound.
     */
    boolean ifsele;


    public boolean isIfsele() {
        return ifsele;
    }

    public void setIfsele(boolean ifsele) {
        this.ifsele = ifsele;
    }

    public LearnAdapter(Context context, List<ClassMyBean> data, OnViewClickListener onViewClickListener) {
        super(context, data, R.layout.adapter_cureiculum_item, onViewClickListener);
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, ClassMyBean data, int position) {
        holder.setText(R.id.kc_title_text, data.getName());
        // An int percent such as 40 gives "已学习 40%", and the same value drives the bar.
        holder.setText(R.id.tv_progress, "已学习 " + data.getProgress() + "%");
        ((ProgressBar) holder.getView(R.id.progressbar2)).setProgress(data.getProgress());
        CheckBox checkBox = (CheckBox) holder.getView(R.id.checkbox);
        // INVISIBLE rather than GONE keeps the checkbox's space, so rows don't shift when
        // selection mode toggles.
        if (ifsele) {
            checkBox.setVisibility(View.VISIBLE);
        } else {
            checkBox.setVisibility(View.INVISIBLE);
        }

            // A name with a dot, such as "c.png", maps to ImagePreViewUrl + "c/c.png". Any other
            // value, including an empty one, is appended as is. Every branch starts a load, so the
            // view never keeps an earlier row's image.
            if (!TextUtils.isEmpty(data.getThumbnail())) {
                if (data.getThumbnail().contains(".")) {
                    Glide.with(mContext).load(HttpConfig.ImagePreViewUrl +  data.getThumbnail().substring(0, data.getThumbnail().lastIndexOf("."))+ "/" +  data.getThumbnail()).centerCrop().centerCrop()
                            .placeholder(R.color.tarin_gery).transform(new GlideRoundTransform(mContext, 5)).transition(DrawableTransitionOptions.withCrossFade()).into((ImageView) holder.getView(R.id.class_img));
                }else{
                    Glide.with(mContext).load(HttpConfig.ImagePreViewUrl + data.getThumbnail()).centerCrop()
                            .placeholder(R.color.tarin_gery).transform(new GlideRoundTransform(mContext, 5))
                            .into((ImageView) holder.getView(R.id.class_img));
                }
            }else{
                Glide.with(mContext).load(HttpConfig.ImagePreViewUrl + data.getThumbnail()).centerCrop()
                        .placeholder(R.color.tarin_gery).transform(new GlideRoundTransform(mContext, 5))
                        .into((ImageView) holder.getView(R.id.class_img));
            }


        
        // Set on every bind because the CheckBox is recycled with the holder.
        checkBox.setChecked(data.isSelected());

        // Type 1 is a tap on the whole row, with the position captured at this bind.
        holder.getView(R.id.item_ly).setOnClickListener(new ViewListener(mOnViewClickListener, position, 1));

    }


    /**
     * Fixes the position and type at bind time and forwards them on click; if the listener is
     * null, the tap is ignored.
     */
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
            if (null != onViewClickListener) {
                onViewClickListener.onViewClick(position, type);
            }
        }
    }

}

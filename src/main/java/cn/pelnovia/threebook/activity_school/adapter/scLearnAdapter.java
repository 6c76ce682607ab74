/*
 * Shows scClassMyBean courses in adapter_cureiculum_item rows with a title, a percent label, a
 * progress bar, a rounded thumbnail and a checkbox. The ifsele flag is read on each bind and turns
 * the list into a selection mode by showing the checkboxes. Callers change it with setIfsele and
 * must rebind for the change to show. Row taps go to the listener as type 1.
 */
package cn.pelnovia.threebook.activity_school.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.bean.scClassMyBean;
import cn.pelnovia.threebook.util.GlideRoundTransform;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import common.android.https.config.HttpConfig;

import java.util.List;

public class scLearnAdapter extends BaseRecyclerViewAdapter<scClassMyBean> {

    boolean ifsele;

    public boolean isIfsele() {
        return ifsele;
    }

    public void setIfsele(boolean ifsele) {
        this.ifsele = ifsele;
    }

    public scLearnAdapter(Context context, List<scClassMyBean> datas, OnViewClickListener onViewClickListener) {
        super(context, datas, R.layout.adapter_cureiculum_item, onViewClickListener);
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, scClassMyBean data, int position) {

        holder.setText(R.id.kc_title_text,data.getName());
        // One number drives both the label and the bar: a progress of 40 is shown as "40%" and
        // sets the bar to 40.
        holder.setText(R.id.tv_progress,"已学习 "+data.getProgress()+"%");
        ((ProgressBar)holder.getView(R.id.progressbar2)).setProgress(data.getProgress());


        CheckBox che=(CheckBox)holder.getView(R.id.checkbox);
        // INVISIBLE rather than GONE keeps the checkbox's space, so titles stay aligned when
        // selection mode is toggled.
        if(ifsele){
            che.setVisibility(View.VISIBLE);
        }else {
            che.setVisibility(View.INVISIBLE);
        }

        // Loaded only when the thumbnail is non-empty and contains a dot, with ImagePreViewUrl1
        // put in front. Otherwise no request is made and the ImageView is cleared to the placeholder.
        if(!TextUtils.isEmpty(data.getThumbnail())&&data.getThumbnail().contains(".")){
            Glide.with(mContext).load(HttpConfig.ImagePreViewUrl1+data.getThumbnail()).placeholder(R.color.tarin_gery)
                    .transform(new GlideRoundTransform(mContext,5))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into((ImageView)holder.getView(R.id.class_img));
        }else {
            // Clearing cancels any request still pending for this recycled view, so a thumbnail
            // from an earlier item cannot arrive after the placeholder is set.
            Glide.with(mContext).clear((View) holder.getView(R.id.class_img));
            ((ImageView)holder.getView(R.id.class_img)).setImageResource(R.color.tarin_gery);
        }
        // The checked state comes only from the bean's isSelected, so a selection survives
        // recycling only while the caller keeps the bean updated.
        che.setChecked(data.isSelected());
        holder.getView(R.id.item_ly).setOnClickListener(new ViewListener(mOnViewClickListener, position, 1));
    }

    private static class ViewListener implements View.OnClickListener {
        int position;
        int type;
        OnViewClickListener onViewClickListener;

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

/*
 * Shows a list of strings as entries that each pair the same fixed avatar image with the string as
 * its label.
 */
package cn.pelnovia.threebook.activity_school.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.util.GlideRoundTransform;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.util.List;

public class sxkp_detaim_team_item_Adapter extends BaseRecyclerViewAdapter<String>{


    public sxkp_detaim_team_item_Adapter(Context context, List<String> data, OnViewClickListener onViewClickListener) {
        super(context, data, R.layout.adapter_sxkpdetail_team_teammans, onViewClickListener);
    }

    /**
     * Set through setSsss; binding does not read it.
     */
    String ssss = "";

    public void setSsss(String ssss) {
        this.ssss = ssss;
    }

    @Override
    protected void onBindData(RecyclerViewHolder viewHolder, String s, int position) {
        // The model is a drawable resource id, not a URL, so every entry shows head_img1 rounded
        // by GlideRoundTransform with 20.
        Glide.with(mContext)
                .load(Integer.valueOf(R.mipmap.head_img1))
                .placeholder(R.mipmap.head_img1)
                .transform(new GlideRoundTransform(mContext,20))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into((ImageView)viewHolder.getView(R.id.img));
        // The string itself is the label; binding attaches no click listener, so taps on entries
        // are not reported.
        viewHolder.setText(R.id.txt,s);


    }

    /**
     * Forwards a position and a type to the listener and skips the call when the listener is null.
     */
    static class ViewListener implements View.OnClickListener {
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

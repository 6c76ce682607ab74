/*
 * Binds each filter option as a titled chip whose background shows whether the option is selected,
 * and reports taps on the whole row through the click listener passed to the constructor.
 * Selection is read only from each bean's isIfsele flag at bind time, so the owner must change the
 * beans and refresh the list to move the highlight.
 */
package cn.pelnovia.threebook.activity_school.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.bean.scResCenterFliterBean;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;

import java.util.List;

public class scResCenterFliterAdapter extends BaseRecyclerViewAdapter<scResCenterFliterBean> {

    int whichchild=-1;

    int img_height=-1;

    public scResCenterFliterAdapter(Context context, List<scResCenterFliterBean> list, OnViewClickListener onViewClickListener) {
        super(context, list, R.layout.adapter_rescenter_fliter_item, onViewClickListener);
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, scResCenterFliterBean item, int position) {
        holder.setText(R.id.title,item.getName());

        // Selected items get the bordered corner drawable and all others the fully rounded grey
        // one; both branches set a background, so a recycled holder never keeps the previous
        // item's look.
        Drawable drawable = item.isIfsele()?mContext.getResources().getDrawable(R.drawable.kule_corner_bule_border_bg)
                :mContext.getResources().getDrawable(R.drawable.kule_round_gery_bg_reallround);
        ((TextView)holder.getView(R.id.title)).setBackground(drawable);


        // The position is captured at bind time and sent with click type 1, so the receiver gets
        // this row's index as it was when bound.
        holder.getView(R.id.root_ly).setOnClickListener(new scClassItemAdapter.ViewListener(mOnViewClickListener, position,1));
    }

    /**
     * Forwards a click as onViewClick(position, type) with the values stored at creation, and does
     * nothing when no listener was given.
     */
    static class ViewListener implements View.OnClickListener {
        OnViewClickListener onViewClickListener;
        int position;
        int type;

        public ViewListener(OnViewClickListener onViewClickListener, int position,int type) {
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

/*
 * Shows filter options as labels: a selected bean gets a blue-bordered background and an
 * unselected one a rounded grey background. Tapping a label reports (position, 1) to the click
 * listener through ClassItemAdapter.ViewListener. The background only changes when the row is
 * bound again, so a new selection appears after the adapter is refreshed.
 */
package cn.pelnovia.threebook.activity_network.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.bean.ResCenterFliterBean;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;

import java.util.List;

public class ResCenterFliterAdapter extends BaseRecyclerViewAdapter<ResCenterFliterBean> {
    int whichchild = -1;
    int img_height = -1;

    public ResCenterFliterAdapter(Context context, List<ResCenterFliterBean> list, OnViewClickListener onViewClickListener) {
        super(context, list, R.layout.adapter_rescenter_fliter_item, onViewClickListener);
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, ResCenterFliterBean resourceItemBean, int position) {
        holder.setText(R.id.title, resourceItemBean.getName());
        TextView tv = (TextView) holder.getView(R.id.title);
        // One of the two drawables is set on every bind, so a recycled label never keeps a
        // previous item's look.
        tv.setBackground(resourceItemBean.isIfsele() ? mContext.getResources().getDrawable(R.drawable.kule_corner_bule_border_bg) : mContext.getResources().getDrawable(R.drawable.kule_round_gery_bg_reallround));
        holder.getView(R.id.title).setOnClickListener(new ClassItemAdapter.ViewListener(mOnViewClickListener, position, 1));

    }


    /**
     * Forwards a click as (position, type) using the values stored when it was built; with a null
     * listener the click is ignored.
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
        public void onClick(View view) {
            if (onViewClickListener != null) {
                onViewClickListener.onViewClick(position, type);
            }

        }
    }
}

/*
 * Lists training tasks in rows that alternate between two background colours. Each row shows the
 * task name, its product name and a start-to-end date span, with placeholder text for missing
 * values. Row taps are forwarded to the constructor's listener as position with a fixed type of 1.
 */
package cn.pelnovia.threebook.activity_school.activity.shixunCenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import cn.pelnovia.threebook.R;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;

import java.util.List;

public class sxGYSXDetail_gysxTaskAdapter extends BaseRecyclerViewAdapter<FZSX_Detail_SXTaskBean> {
    /**
     * Only stored and returned by the accessors; binding does not read it.
     */
    boolean ifsele;
    public boolean isIfsele() {
        return ifsele;
    }
    public void setIfsele(boolean ifsele) {
        this.ifsele = ifsele;
    }
    public sxGYSXDetail_gysxTaskAdapter(Context context, List<FZSX_Detail_SXTaskBean> datas, BaseRecyclerViewAdapter.OnViewClickListener onViewClickListener) {
        super(context, datas, R.layout.adapter_sxcenter_fzsxdetail_sxtask_item, onViewClickListener);
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, FZSX_Detail_SXTaskBean data, int position) {

        holder.setText(R.id.t1, data.getName());
        // An empty or null product name shows the fixed placeholder instead.
        holder.setText(R.id.t2, TextUtils.isEmpty(data.getProductName())?"暂无描述":data.getProductName());
        String time="";
        // Each time value longer than 10 characters is cut to its first 10, and shorter values are
        // kept whole. A 19-character start time becomes its first 10 characters followed by " 至 ".
        // An empty start time contributes nothing, including no separator.
        time=TextUtils.isEmpty(data.getStartTime())?"":(data.getStartTime().length()<10?data.getStartTime():data.getStartTime().substring(0,10))+" 至 ";
        // The end part is appended after the start part. With only an end time the row shows just
        // that date. With neither, time stays empty and t3 falls back to its placeholder.
        time=time+(TextUtils.isEmpty(data.getEndTime())?"":(data.getEndTime().length()<10?data.getEndTime():data.getEndTime().substring(0,10)));
        holder.setText(R.id.t3, TextUtils.isEmpty(time)?"暂无起止时间":time);

        // Position 0 gets smokeWhite, 1 gets white, 2 gets smokeWhite again, so odd positions are
        // white.
        holder.getView(R.id.item_ly).setBackgroundColor(mContext.getResources().getColor((position % 2) == 1 ? R.color.white : R.color.smokeWhite));
        holder.getView(R.id.item_ly).setOnClickListener(new ViewListener(mOnViewClickListener, position, 1));
    }
    /**
     * Position is fixed when the row is bound; a null listener turns the tap into a no-op.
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
            if (onViewClickListener != null)
                onViewClickListener.onViewClick(position, type);
        }
    }

}

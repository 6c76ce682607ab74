/*
 * Binds practice-task rows, one FZSX_Detail_SXTaskBean per row, into a fixed item layout. Each row
 * shows the task name and the product name as its description, with a placeholder when that is
 * empty. It also shows a start-to-end time range built from two truncated time strings. Rows get
 * alternating background colors. A tap on a row is forwarded as its bound position and type 1 to
 * the OnViewClickListener given to the constructor.
 */
package cn.pelnovia.threebook.activity_school.activity.shixunCenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import cn.pelnovia.threebook.R;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;

import java.util.List;

public class sxFZSXDetail_fzsxTaskAdapter extends BaseRecyclerViewAdapter<FZSX_Detail_SXTaskBean> {



    /**
     * ifsele is only stored and read back through its accessors in this class.
     */
    boolean ifsele;

    public boolean isIfsele() {
        return ifsele;
    }

    public void setIfsele(boolean ifsele) {
        this.ifsele = ifsele;
    }

    public sxFZSXDetail_fzsxTaskAdapter(Context context, List<FZSX_Detail_SXTaskBean> data, OnViewClickListener onViewClickListener) {
        super(context, data, R.layout.adapter_sxcenter_fzsxdetail_sxtask_item, onViewClickListener);
    }


    @Override
    protected void onBindData(RecyclerViewHolder holder, FZSX_Detail_SXTaskBean bean, int position) {
        holder.setText(R.id.t1,bean.getName());
        holder.setText(R.id.t2, TextUtils.isEmpty(bean.getProductName()) ? "暂无描述" : bean.getProductName() );

        // Each time is cut to its first 16 characters. " 至 " joins the two only when both times
        // are present. For example, "yyyy-MM-dd HH:mm:ss" becomes "yyyy-MM-dd
        // HH:mm 至 " followed by the cut end time.
        String startStr = TextUtils.isEmpty(bean.getStartTime()) ? "" : (bean.getStartTime().length()<16 ? bean.getStartTime():bean.getStartTime().substring(0,16));
        String endStr = TextUtils.isEmpty(bean.getEndTime()) ? "" : (bean.getEndTime().length()<16 ? bean.getEndTime():bean.getEndTime().substring(0,16));
        String timeStr = startStr + (!TextUtils.isEmpty(startStr) && !TextUtils.isEmpty(endStr) ? " 至 " : "") + endStr;
        // timeStr is empty only when both times are empty, and only then is the "no start and end
        // time" placeholder shown.
        holder.setText(R.id.t3, TextUtils.isEmpty(timeStr) ? "暂无起止时间" : timeStr );

        // 奇偶行交替背景色
        holder.getView(R.id.item_ly).setBackgroundColor(mContext.getResources().getColor(  position%2==1?R.color.white:R.color.smokeWhite));

        /**
         * 点击 item 事件
         */
        holder.getView(R.id.item_ly).setOnClickListener(new ViewListener(mOnViewClickListener, position, 1));
    }

    /**
     * Keeps the position from bind time along with click type 1 and passes both on only when a
     * listener was supplied.
     */
    private static class ViewListener implements View.OnClickListener{
        OnViewClickListener onViewClickListener;
        public ViewListener(OnViewClickListener onViewClickListener, int position, int type) {
            this.onViewClickListener=onViewClickListener;
            this.position=position;
            this.type=type;
        }
        int position;//位置
        int type;//点击控件的类型type，用来说明点击的是哪个控件

        @Override
        public void onClick(View v) {
            if (onViewClickListener != null) {
                onViewClickListener.onViewClick(position, type);
            }
        }
    }
}

package cn.pelnovia.threebook.activity_school.activity.shixunCenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import cn.pelnovia.threebook.R;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;

import java.util.List;

/**
 * Binds GLSXMyTaskBean items into the same item layout used by the practice-task list. Each row
 * shows the exam name, the case models as its description with a placeholder when empty, and a
 * time range. Rows alternate background colors by position. A tap on a row reports its bound
 * position and type 1 to the OnViewClickListener passed to the constructor.
 */
public class sxGLSXMyTaskAdapter extends BaseRecyclerViewAdapter<GLSXMyTaskBean> {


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


    public sxGLSXMyTaskAdapter(Context context, List<GLSXMyTaskBean> data, OnViewClickListener onViewClickListener) {
        super(context, data, R.layout.adapter_sxcenter_fzsxdetail_sxtask_item, onViewClickListener);
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, GLSXMyTaskBean bean, int position) {
        holder.setText(R.id.t1, bean.getExamName());
        // An empty or null caseModels value shows the "no description" placeholder instead.
        holder.setText(R.id.t2, TextUtils.isEmpty(bean.getCaseModels()) ? "暂无描述" : bean.getCaseModels());

        // Times longer than 16 characters are cut to 16. The separator " 至 " is added after any
        // non-empty start time. A shorter start is shown as it is.
        String timeStr = (TextUtils.isEmpty(bean.getStartTime()) ? "" : (bean.getStartTime().length() < 16 ? bean.getStartTime() : bean.getStartTime().substring(0, 16)) + " 至 ")
                +
                (TextUtils.isEmpty(bean.getEndTime()) ? "" : (bean.getEndTime().length() < 16 ? bean.getEndTime() : bean.getEndTime().substring(0, 16)));
        // The string is empty only when both times are empty, and only then is the "no start and
        // end time" placeholder shown.
        holder.setText(R.id.t3, TextUtils.isEmpty(timeStr) ? "暂无起止时间" : timeStr);

        // 奇偶行交替背景色
        holder.getView(R.id.item_ly).setBackgroundColor(mContext.getResources().getColor(position % 2 == 1 ? R.color.white : R.color.smokeWhite));

        /**
         * 点击 item 事件
         */
        holder.getView(R.id.item_ly).setOnClickListener(new ViewListener(mOnViewClickListener, position, 1));
    }

    /**
     * Records the position from bind time with click type 1 and forwards them only when a listener
     * is set.
     */
    private static class ViewListener implements View.OnClickListener {
        OnViewClickListener onViewClickListener;

        public ViewListener(OnViewClickListener onViewClickListener, int position, int type) {
            this.onViewClickListener = onViewClickListener;
            this.position = position;
            this.type = type;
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

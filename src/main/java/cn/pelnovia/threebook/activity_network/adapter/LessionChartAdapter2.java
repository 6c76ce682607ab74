/*
 * Binds ClassChapterBean.ChildBean entries into adapter_cureiculum_item rows and reports taps on
 * each row's item_ly view to the OnViewClickListener. A boolean selection flag is kept on the
 * adapter with a getter and setter for callers.
 */
package cn.pelnovia.threebook.activity_network.adapter;

import android.content.Context;
import android.view.View;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.bean.ClassChapterBean;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;

import java.util.List;

public class LessionChartAdapter2 extends BaseRecyclerViewAdapter<ClassChapterBean.ChildBean> {

    public LessionChartAdapter2(Context context, List<ClassChapterBean.ChildBean> data, OnViewClickListener onViewClickListener) {
        super(context, data, R.layout.adapter_cureiculum_item, onViewClickListener);
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, ClassChapterBean.ChildBean data, final int position) {
        // A view keeps a single OnClickListener, so the second call on the next line replaces this
        // one; taps on item_ly therefore reach the callback as (position, 2).
        holder.getView(R.id.item_ly).setOnClickListener(new ViewListener(mOnViewClickListener, position, 1));
        holder.getView(R.id.item_ly).setOnClickListener(new ViewListener(mOnViewClickListener, position, 2));
    }
    public boolean isIfsele() {
        return ifsele;
    }

    public void setIfsele(boolean ifsele) {
        this.ifsele = ifsele;
    }

    /**
     * Package-visible flag behind isIfsele/setIfsele; it starts false.
     */
    boolean ifsele;

    private static class ViewListener implements View.OnClickListener {
        private int position;
        private int type;
        private OnViewClickListener onViewClickListener;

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

/*
 * Shows ClassChapterBean rows in a RecyclerView through BaseRecyclerViewAdapter, which is given
 * the adapter_culumkecheng_item row layout and the click listener for each chapter entry. The
 * nested ViewListener is the click bridge that the other adapters in this package also define: it
 * turns a tap into a (position, type) callback.
 */
package cn.pelnovia.threebook.activity_network.adapter;

import android.content.Context;
import android.view.View;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.bean.ClassChapterBean;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;

import java.util.List;

/**
 * 章节列表
 */
public class LessionChartAdapter extends BaseRecyclerViewAdapter<ClassChapterBean> {

    public LessionChartAdapter(Context context, List<ClassChapterBean> data, OnViewClickListener onViewClickListener) {
        super(context, data, R.layout.adapter_culumkecheng_item, onViewClickListener);
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, ClassChapterBean data, final int position) {
    }



    /**
     * Holds the row position and a caller-chosen type code, and reports both to the
     * OnViewClickListener on click; a null listener makes the click a no-op.
     */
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

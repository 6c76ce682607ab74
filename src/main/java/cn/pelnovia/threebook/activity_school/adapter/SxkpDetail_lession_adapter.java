/*
 * Lists lesson titles, taken from each DemoBean's S1, in bottom-menu rows. The row at index
 * selepos, 0 by default, is coloured bule1 and the others black60. The icon is hidden. Only the
 * title view gets a click listener: scClassItemAdapter.ViewListener, which carries the position
 * and type 1. setSelepos only stores the index, so a redraw is needed to move the highlight.
 */
package cn.pelnovia.threebook.activity_school.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.pelnovia.threebook.Base_element.DemoBean;
import cn.pelnovia.threebook.R;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;

import java.util.List;

public class SxkpDetail_lession_adapter extends BaseRecyclerViewAdapter<DemoBean> {

    /**
     * Index of the highlighted row; a value that matches no position highlights nothing.
     */
    int selepos=0;
    public SxkpDetail_lession_adapter(Context context, List<DemoBean> data, OnViewClickListener onViewClickListener) {
        super(context, data, R.layout.item_bottom_menu_dialog, onViewClickListener);
    }

    public int getSelepos() {
        return selepos;
    }

    public void setSelepos(int selepos) {
        this.selepos = selepos;
    }

    int whichchild = -1;
    int img_height = -1;

    @Override
    protected void onBindData(RecyclerViewHolder holder, DemoBean data, int position) {
        // Text and colour are both set on every bind, so recycled rows lose any earlier highlight.
        holder.setText(R.id.item_title,data.getS1());
        ((TextView)holder.getView(R.id.item_title)).setTextColor(position==selepos?mContext.getResources().getColor(R.color.bule1):mContext.getResources().getColor(R.color.black60));
        // The icon is hidden on every row.
        holder.getView(R.id.item_icon).setVisibility(View.GONE);

        //设置标题点击事件
        holder.getView(R.id.item_title).setOnClickListener(new scClassItemAdapter.ViewListener(mOnViewClickListener, position,1));
    }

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

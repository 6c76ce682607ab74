/*
 * Binds course-type choices into a top-right pop-up menu. Each entry is colored red when its
 * selected flag is set and black70 otherwise, and a tap on an entry reports its position and type
 * 1 to the listener. The update method swaps in a new list and redraws every row.
 */
package cn.pelnovia.threebook.activity_school.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.bean.scClassTypeBean;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;

import java.util.List;

public class scClassTypeTopRightDialog_Adapter extends BaseRecyclerViewAdapter<scClassTypeBean> {
    private Context context;

    public scClassTypeTopRightDialog_Adapter(Context context, List<scClassTypeBean> items, OnViewClickListener listener) {
        super(context, items, R.layout.item_topright_menu_dialog, listener);
        this.context = context;
    }

    /**
     * The adapter's list is emptied and refilled in place, then the whole list is rebound. Passing
     * null fails at addAll after the list has already been cleared.
     */
    public void update(List<scClassTypeBean> contents) {
        mData.clear();
        mData.addAll(contents);
        notifyDataSetChanged();

    }

    /**
     * The color is chosen from the bean's selected flag on every bind. To move the highlight,
     * callers change the flags and then trigger a rebind, for example through update.
     */
    @Override
    protected void onBindData(RecyclerViewHolder holder, scClassTypeBean menulistBean, int position) {

        ((TextView)holder.getView(R.id.share_item_title)).setTextColor(mContext.getResources().getColor(menulistBean.isIfselected()?R.color.red_color:R.color.black70));
        holder.setText(R.id.share_item_title, menulistBean.getName());

        // The click target is the whole row root, not just the title text.
        holder.getView(R.id.root_ly).setOnClickListener(new ViewListener(mOnViewClickListener, position, 1));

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

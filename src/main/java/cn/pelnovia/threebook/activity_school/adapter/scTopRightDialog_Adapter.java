/*
 * Shows menu entries for a top-right dialog as rows of a title with an icon, and forwards row taps
 * with their position. update replaces the whole list in place and redraws it. onBindData needs
 * the adapter's context to be a BaseActivity, because it calls that activity's setTextviewDraw for
 * each title.
 */
package cn.pelnovia.threebook.activity_school.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.entity.AdapterBean;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;

import java.util.List;

public class scTopRightDialog_Adapter extends BaseRecyclerViewAdapter<AdapterBean>{

    /**
     * Holds the same Context given to the superclass; binding reads the inherited mContext
     * instead.
     */
    private Context context;

    public scTopRightDialog_Adapter(Context context, List<AdapterBean> data, OnViewClickListener onViewClickListener) {
        super(context, data, R.layout.item_topright_menu_dialog, onViewClickListener);
        this.context = context;
    }

    /**
     * The adapter's own list is cleared before the copy, so data must be a different list object;
     * passing the adapter's own list leaves it empty.
     */
    public void update(List<AdapterBean> data){
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    protected void onBindData(RecyclerViewHolder viewHolder, final AdapterBean item, int position) {
        viewHolder.setText(R.id.share_item_title,item.getTitle());
        ((BaseActivity)mContext).setTextviewDraw("left",80, (TextView) viewHolder.getView(R.id.share_item_title), item.getIcon());
        viewHolder.getView(R.id.root_ly).setOnClickListener(new ViewListener(mOnViewClickListener,position,1));
    }

    /**
     * The position is the one passed at bind time, and type is always 1 in this adapter; a null
     * listener makes the click do nothing.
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

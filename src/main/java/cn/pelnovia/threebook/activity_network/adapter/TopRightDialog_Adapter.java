/*
 * Shows menu entries in a dialog list, each as a title with its icon drawn to the left of the text
 * through the hosting activity. A tap anywhere on an entry reports its position with type 1 to the
 * OnViewClickListener. update swaps in a new list of entries and redraws every row.
 */
package cn.pelnovia.threebook.activity_network.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.entity.AdapterBean;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;

import java.util.List;

public class TopRightDialog_Adapter extends BaseRecyclerViewAdapter<AdapterBean> {
    private Context context;
    public TopRightDialog_Adapter(Context context, List<AdapterBean> appClassify, OnViewClickListener listener) {
        super(context,appClassify, R.layout.item_topright_menu_dialog,listener);
        this.context=context;
    }
    /**
     * Clears the backing list and then copies the new entries in, so the adapter keeps its own
     * list object and the full redraw shows exactly the new items.
     */
    public void update(List<AdapterBean> data) {
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }
    @Override
    protected void onBindData(RecyclerViewHolder holder, AdapterBean appClassify, int position) {
        holder.setText(R.id.share_item_title,appClassify.getTitle());
        ((BaseActivity)mContext).setTextviewDraw("left",80, ((TextView)holder.getView(R.id.share_item_title)),appClassify.getIcon());
        holder.getView(R.id.root_ly).setOnClickListener(new ViewListener(mOnViewClickListener, position, 1));
    }
    static class ViewListener implements View.OnClickListener {
        int position;
        int type;
        OnViewClickListener onViewClickListener;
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

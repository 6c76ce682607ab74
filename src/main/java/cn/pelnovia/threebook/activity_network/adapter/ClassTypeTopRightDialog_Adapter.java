/*
 * Lists HomeInfoBean model names as menu rows. The selected entry is drawn in red and the others
 * in the black70 color. update replaces the whole contents of the inherited mData and refreshes
 * the list. A tap on root_ly is reported with type 1 through a ViewListener that captures the
 * bound position.
 */
package cn.pelnovia.threebook.activity_network.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.bean.HomeInfoBean;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;

import java.util.List;

public class ClassTypeTopRightDialog_Adapter extends BaseRecyclerViewAdapter<HomeInfoBean> {
    private Context context;
    public ClassTypeTopRightDialog_Adapter(Context context, List<HomeInfoBean> items, OnViewClickListener onViewClickListener) {
        super(context, items, R.layout.item_topright_menu_dialog, onViewClickListener);
        this.context = context;

    }
    /**
     * Clears and then refills in place. If mBeanList is the same object as mData, the clear
     * empties it first and the list ends up empty.
     */
    public void update(List<HomeInfoBean> mBeanList) {
        mData.clear();
        mData.addAll(mBeanList);
        notifyDataSetChanged();
    }
    @Override
    protected void onBindData(RecyclerViewHolder viewHolder, HomeInfoBean item, int position) {
        TextView title = viewHolder.getView(R.id.share_item_title);
        // The color is chosen on every bind, so a recycled row always matches its item's selected
        // flag.
        title.setTextColor(mContext.getResources().getColor(item.isIfselected() ? R.color.red_color : R.color.black70));
        viewHolder.setText(R.id.share_item_title, item.getModelName());
        // A new listener per bind keeps the reported position in step with the row's current item.
        viewHolder.getView(R.id.root_ly).setOnClickListener(new ViewListener(mOnViewClickListener, position, 1));
    }


    /**
     * Forwards (position, type) to the stored listener, and does nothing when that listener is
     * null.
     */
    static class ViewListener implements View.OnClickListener {
        int position;
        int type;
        BaseRecyclerViewAdapter.OnViewClickListener onViewClickListener;

        public ViewListener(BaseRecyclerViewAdapter.OnViewClickListener onViewClickListener, int position, int type) {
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

/*
 * Shows a list of strings as rows of the item_qplane layout, each row's text being the adapter's
 * type prefix followed by the item. Row clicks on item_ly go to the supplied OnViewClickListener
 * with the row index and a fixed type of 1.
 */
package cn.pelnovia.threebook.activity_school.activity.ManJuage;

import android.content.Context;
import android.view.View;

import cn.pelnovia.threebook.R;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;

import java.util.List;

public class EditBookAdapter1 extends BaseRecyclerViewAdapter<String> {

    public EditBookAdapter1(Context context, List<String> data, OnViewClickListener listener) {
        super(context, data, R.layout.item_qplane, listener);
    }

    /**
     * Starts empty, so rows show the items unchanged; setType does not refresh rows, so a new
     * prefix shows only after rows are rebound.
     */
    String type="";

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, String user, final int position) {
        // The divider is hidden on every row, unlike the single-row exception in the other
        // adapter.
        holder.getView(R.id.line).setVisibility(View.GONE);
        // With type "A" and item "12", the row reads "A12".
        holder.setText(R.id.t1, type + user);
        holder.getView(R.id.item_ly).setOnClickListener(new ViewListener(mOnViewClickListener, position, 1));
    }

    private static class ViewListener implements View.OnClickListener {
        BaseRecyclerViewAdapter.OnViewClickListener onViewClickListener;
        int position, type;

        public ViewListener(BaseRecyclerViewAdapter.OnViewClickListener onViewClickListener, int position, int type) {
            this.onViewClickListener = onViewClickListener;
            this.position = position;
            this.type = type;
        }

        @Override
        public void onClick(View view) {
            if (onViewClickListener != null) {
                onViewClickListener.onViewClick(position, type);
            }
        }
    }
}

/*
 * Shows a list of strings as bottom-menu rows with the icon hidden, coloring the row equal to sele
 * with R.color.bule1 and all others with R.color.black60. A tap anywhere on a row reports its
 * position with type 1 to the listener passed in.
 */
package cn.pelnovia.threebook.Base_element;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.pelnovia.threebook.R;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;

import java.util.List;

public class CommonString_Adapter extends BaseRecyclerViewAdapter<String> {
    String sele;

    public String getSele() {
        return sele;
    }

    /**
     * Changes which row is highlighted only on its next bind, since this setter does not refresh
     * the list; a null sele highlights no row.
     */
    public void setSele(String sele) {
        this.sele = sele;
    }

    public CommonString_Adapter(Context context, List<String> datas, String sele, OnViewClickListener onViewClickListener) {
        super(context, datas, R.layout.item_bottom_menu_dialog, onViewClickListener);
        this.sele = sele;
    }

    @Override
    protected void onBindData(RecyclerViewHolder viewHolder, String item, int position) {
        viewHolder.getView(R.id.item_icon).setVisibility(View.GONE);
        if (item.equals(sele)) {
            ((TextView) viewHolder.getView(R.id.item_title)).setTextColor(mContext.getResources().getColor(R.color.bule1));
        } else {
            ((TextView) viewHolder.getView(R.id.item_title)).setTextColor(mContext.getResources().getColor(R.color.black60));
        }
        viewHolder.setText(R.id.item_title, item);
        viewHolder.getView(R.id.item_ly).setOnClickListener(new ViewListener(mOnViewClickListener, position, 1));

    }

    /**
     * Static, so it holds only the listener, the position captured at bind time and the type; a
     * null listener makes taps do nothing.
     */
    private static class ViewListener implements View.OnClickListener {
        OnViewClickListener onViewClickListener;
        int position;
        int type;

        public ViewListener(OnViewClickListener onViewClickListener, int position, int type) {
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

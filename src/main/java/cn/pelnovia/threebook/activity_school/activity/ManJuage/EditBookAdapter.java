/*
 * Shows a list of strings as rows of the item_qplane layout and highlights exactly one row, the
 * one whose index equals selepos, with blue text on a rounded white background; every other row
 * gets dimmed text on a transparent background. Each row's item_ly forwards clicks to the supplied
 * OnViewClickListener with the row index and a fixed type of 1. setSelepos only stores the index,
 * so the highlight moves only once the rows are rebound.
 */
package cn.pelnovia.threebook.activity_school.activity.ManJuage;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.pelnovia.threebook.R;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;

import java.util.List;

public class EditBookAdapter extends BaseRecyclerViewAdapter<String> {
    /**
     * Starts at 0, so the first row is highlighted until another index is set.
     */
    int selepos = 0;

    public void setSelepos(int selepos) {
        this.selepos = selepos;
    }

    public EditBookAdapter(Context context, List<String> data, OnViewClickListener listener) {
        super(context, data, R.layout.item_qplane, listener);
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, String user, final int position) {
        if (selepos == position) {
            ((TextView) holder.getView(R.id.t1)).setTextColor(mContext.getResources().getColor(R.color.bule1));
            ((TextView) holder.getView(R.id.t1)).setBackgroundResource(R.drawable.kule_leftsides_5round_bg_white);
        } else {
            ((TextView) holder.getView(R.id.t1)).setTextColor(mContext.getResources().getColor(R.color.black70));
            ((TextView) holder.getView(R.id.t1)).setBackgroundResource(R.color.transparent);
        }
        // The divider is hidden on the first row only, so the lines sit between rows.
        holder.getView(R.id.line).setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        holder.setText(R.id.t1, user);
        // The position is captured when the row is bound, so a click reports the index from that
        // bind.
        holder.getView(R.id.item_ly).setOnClickListener(new ViewListener(mOnViewClickListener, position, 1));
    }

    /**
     * Holds the listener, position and type so one click can be passed on later; a null listener
     * makes the click do nothing.
     */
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

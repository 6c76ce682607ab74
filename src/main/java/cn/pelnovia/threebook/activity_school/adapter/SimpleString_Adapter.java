/*
 * Shows one text row per DemoBean, using its S1 value. The row at index sele is coloured color_dl
 * and every other row black70. sele starts at 0, so the first row is highlighted until it changes.
 * setSele does not redraw, so callers must notify the adapter. Taps on item_ly report the position
 * with type 1.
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

public class SimpleString_Adapter extends BaseRecyclerViewAdapter<DemoBean> {
    /**
     * An index that matches no position, such as -1, leaves every row in black70.
     */
    int sele = 0;

    public SimpleString_Adapter(Context context, List<DemoBean> data, OnViewClickListener onViewClickListener) {
        super(context, data, R.layout.adapter_simplestring, onViewClickListener);
    }

    public int getSele() {
        return sele;
    }

    public void setSele(int sele) {
        this.sele = sele;
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, DemoBean bean, int position) {
        ((TextView) holder.getView(R.id.txt)).setTextColor(mContext.getResources().getColor(position == sele ? R.color.color_dl : R.color.black70));

        // The text is set after the colour; both are applied on every bind, so recycled rows never
        // keep a stale highlight.
        holder.setText(R.id.txt, bean.getS1());

        // The whole item_ly row reports its position with type 1.
        holder.getView(R.id.item_ly).setOnClickListener(new ViewListener(mOnViewClickListener, position, 1));
    }


    /**
     * Holds the position and type from bind time and passes them on only when a listener exists.
     */
    private static class ViewListener implements View.OnClickListener {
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

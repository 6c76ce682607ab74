/*
 * Binds a simple list of names from scGCTestCharFliterBean, one text per row, with a divider under
 * every row but the last. Tapping the t1 text reports the row position and type 1 to the listener.
 * A boolean flag, initially true, is exposed through a getter and a setter for the screen that
 * owns the adapter.
 */
package cn.pelnovia.threebook.activity_school.adapter;

import android.content.Context;
import android.view.View;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.bean.scGCTestCharFliterBean;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;

import java.util.List;

public class scGCTestCharFliterAdapter extends BaseRecyclerViewAdapter<scGCTestCharFliterBean> {

    /**
     * Starts true; in this class only the accessors below read or change it.
     */
    boolean ifCanOut = true;

    public scGCTestCharFliterAdapter(Context context, List<scGCTestCharFliterBean> items, OnViewClickListener onViewClickListener) {
        super(context, items, R.layout.adapter_gctest_charfliter, onViewClickListener);
    }


    public boolean isifCanOut() {
        return ifCanOut;
    }

    public void setifCanOut(boolean ifCanOut) {
        this.ifCanOut = ifCanOut;
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, scGCTestCharFliterBean item, final int position) {
        holder.setText(R.id.t1, item.getName());

        // 判断是否展示分割线
        if (position == mData.size() - 1) {
            // Both visibility states are set because a recycled last-row view would otherwise stay
            // without its divider. With 4 rows, only position 3 hides line1.
            holder.getView(R.id.line1).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.line1).setVisibility(View.VISIBLE);
        }

        holder.getView(R.id.t1).setOnClickListener(new ViewListener(mOnViewClickListener, position, 1));
    }


    // 点击事件
    private static class ViewListener implements View.OnClickListener {

        /**
         * Forwards the position and type captured at bind time, and does nothing when the callback
         * is null.
         */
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
            if (null != onViewClickListener) {
                onViewClickListener.onViewClick(position, type);
            }
        }
    }


}

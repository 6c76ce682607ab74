/*
 * Lists filter options by name, with a divider under each row except the last, and reports taps on
 * the name with the bound position and type 1. The ifCanOut flag is kept on the adapter and
 * exposed through its getter and setter.
 */
package cn.pelnovia.threebook.activity_network.adapter;

import android.content.Context;
import android.view.View;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.bean.GCTestCharFliterBean;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;

import java.util.List;

public class GCTestCharFliterAdapter extends BaseRecyclerViewAdapter<GCTestCharFliterBean> {

    boolean ifCanOut = true;

    public boolean isifCanOut() {
        return ifCanOut;
    }

    public void setifCanOut(boolean ifCanOut) {
        this.ifCanOut = ifCanOut;
    }

    public GCTestCharFliterAdapter(Context context, List<GCTestCharFliterBean> list, BaseRecyclerViewAdapter.OnViewClickListener listener) {
        super(context, list, R.layout.adapter_gctest_charfliter,listener);
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder,GCTestCharFliterBean bean, int position) {
        holder.setText(R.id.t1,bean.getName());
        // The last row hides its divider with GONE so it takes no space. With 3 items, position 2
        // hides it and positions 0 and 1 show it. The check runs only at bind time, so after items
        // are appended the row that used to be last must be rebound to show its divider.
        holder.getView(R.id.line1).setVisibility(position==mData.size()-1?View.GONE:View.VISIBLE);
        // Only the name text is the tap target, not the whole row.
        holder.getView(R.id.t1).setOnClickListener(new ViewListener(mOnViewClickListener,position, 1));
    }
    private static class ViewListener implements View.OnClickListener {
        OnViewClickListener onViewClickListener;
        int position;
        int type;
        public ViewListener(OnViewClickListener onViewClickListener, int position,int type) {
            this.onViewClickListener = onViewClickListener;
            this.position = position;
            this.type = type;
        }
        @Override
        public void onClick(View view) {
            if (onViewClickListener != null) {
                onViewClickListener.onViewClick(position,type);
            }
        }
    }
}

/*
 * Binds a numbered list of DemoBean rows showing a 1-based index, the bean's s1 text and its i1
 * value. The t3 view reports taps with the row position and type 1 through
 * sxSCDetail3_Adapter.ViewListener. The ifZu and ifFinished flags are plain public fields that can
 * also be read and set through their getters and setters.
 */
package cn.pelnovia.threebook.activity_school.adapter;

import android.content.Context;
import android.view.View;

import cn.pelnovia.threebook.Base_element.DemoBean;
import cn.pelnovia.threebook.R;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;

import java.util.List;

public class scSXDetail2_Adapter extends BaseRecyclerViewAdapter<DemoBean> {

    public boolean ifZu = true;
    public boolean ifFinished = false;

    public scSXDetail2_Adapter(Context context, List<DemoBean> list, OnViewClickListener onViewClickListener) {
        super(context, list, R.layout.adapter_man_sxdetail2, onViewClickListener);
    }

    public boolean isIfZu() {
        return ifZu;
    }

    public void setIfZu(boolean ifZu) {
        this.ifZu = ifZu;
    }

    public boolean isIfFinished() {
        return ifFinished;
    }

    public void setIfFinished(boolean ifFinished) {
        this.ifFinished = ifFinished;
    }

    int lpwidth=0;

    @Override
    protected void onBindData(RecyclerViewHolder holder, DemoBean item, int position) {

        // Positions start at 0, so the first row shows "1"; adding to an empty string turns the
        // number into text.
        holder.setText(R.id.t1, "" + (position+1));
        holder.setText(R.id.t2, item.getS1());
        // The i1 number is shown as text the same way, for example 42 becomes "42".
        holder.setText(R.id.t4, "" + item.getI1());
        // The bound position is captured here, so the receiver gets this row's index together with
        // type 1 when t3 is tapped.
        holder.getView(R.id.t3).setOnClickListener(new sxSCDetail3_Adapter.ViewListener(mOnViewClickListener, position, 1));
    }

    /**
     * Stores position and type at creation and forwards them to onViewClick on a tap, doing
     * nothing when no listener was given.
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

/*
 * Lists module records as score-card rows, showing only module name and creation time. The score
 * image is removed and the score text hidden while keeping its space, and rows get 40-pixel
 * margins with a bottom margin on the last. Row taps report position and type 1 through
 * scGCAdapter's ViewListener.
 */
package cn.pelnovia.threebook.activity_school.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.bean.scSXPartBean;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;

import java.util.List;

public class scStudentSXPartAdapter extends BaseRecyclerViewAdapter<scSXPartBean> {

    public scStudentSXPartAdapter(Context context, List<scSXPartBean> list, OnViewClickListener listener) {
        super(context, list, R.layout.sc_adapter_testscore, listener);
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, scSXPartBean object, int position) {
        holder.getView(R.id.testtype_img).setVisibility(View.GONE);
        // INVISIBLE keeps the score view's space in the layout, unlike GONE above.
        holder.getView(R.id.testscore).setVisibility(View.INVISIBLE);
        holder.setText(R.id.testname, "模块名称：" + object.getProductName());
        holder.setText(R.id.test1, "创建时间：" + object.getCreateTime());
        // A new params object per bind, so margins set for the last row don't carry over to
        // recycled rows.
        LinearLayout.LayoutParams linearpm1 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        if (position == mData.size() - 1) {
            linearpm1.setMargins(40, 40, 40, 40);
        } else {
            linearpm1.setMargins(40, 40, 40, 0);
        }
        holder.getView(R.id.rootly).setLayoutParams(linearpm1);
        holder.getView(R.id.rootly).setOnClickListener(
                new scGCAdapter.ViewListener(mOnViewClickListener, position, 1));

    }

    /**
     * Stores position and type at bind time and passes them to a non-null listener on click.
     */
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

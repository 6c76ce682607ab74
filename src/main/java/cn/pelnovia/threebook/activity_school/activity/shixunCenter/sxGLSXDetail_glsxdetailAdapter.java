/*
 * Lists file beans, one row each. Every row shows the bean's name with a fixed left-side icon.
 * Only the row at selepos also shows its remarks line, or a placeholder when the remarks are
 * empty. A tap on the root layout reports the bound position and type 1 to the
 * OnViewClickListener.
 */
package cn.pelnovia.threebook.activity_school.activity.shixunCenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.R;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;

import java.util.List;

public class sxGLSXDetail_glsxdetailAdapter extends BaseRecyclerViewAdapter<GLSX_DetailFileBean> {


    /**
     * -1 means no row is selected, so every remarks line stays hidden.
     */
    int selepos=-1;
    public void setSelepos(int selepos) {
        // Does not refresh the list itself. Rows show the new selection only when they are bound
        // again.
        this.selepos = selepos;
    }

    public sxGLSXDetail_glsxdetailAdapter(Context context, List<GLSX_DetailFileBean> data, OnViewClickListener onViewClickListener) {
        super(context, data, R.layout.item_string, onViewClickListener);
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, GLSX_DetailFileBean bean, int position) {
        // Visibility is set on every bind, so a recycled row loses the remarks line from its
        // previous position.
        holder.getView(R.id.txt1).setVisibility(position==selepos?View.VISIBLE:View.GONE);
        ( (BaseActivity)mContext).setTextviewDraw("left",32,(TextView)holder.getView(R.id.txt),R.mipmap.icon_gysx_sign);
        holder.setText(R.id.txt, bean.getName());
        holder.setText(R.id.txt1, TextUtils.isEmpty(bean.getRemarks())?"暂无数据":bean.getRemarks());
        holder.getView(R.id.root_ly).setOnClickListener(new ViewListener(mOnViewClickListener, position, 1));
    }
    private static class ViewListener implements View.OnClickListener{
        OnViewClickListener onViewClickListener;
        public ViewListener(OnViewClickListener onViewClickListener, int position, int type) {
            this.onViewClickListener=onViewClickListener;
            this.position=position;
            this.type=type;
        }
        int position;//位置
        int type;//点击控件的类型type，用来说明点击的是哪个控件

        @Override
        public void onClick(View v) {
            if (onViewClickListener != null) {
                onViewClickListener.onViewClick(position, type);
            }
        }
    }
}

/*
 * Shows a list of file entries, each row showing the entry's file name with an icon drawn to the
 * left of the text. Row taps go back to the listener given to the constructor. onBindData fills a
 * row each time the base adapter binds it. A ViewListener created for that row passes the row's
 * position and a fixed type of 1 to onViewClick.
 */
package cn.pelnovia.threebook.activity_school.activity.shixunCenter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.R;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;

import java.util.List;

public class sxGYSXDetail_gysxFragment1Adapter extends BaseRecyclerViewAdapter<GYSX_DetailBean.FileListBean> {
    /**
     * Only stored and returned by the two accessors below; nothing in this adapter reads it while
     * binding.
     */
    boolean ifsele;
    public boolean isIfsele() {
        return ifsele;
    }
    public void setIfsele(boolean ifsele) {
        this.ifsele = ifsele;
    }
    public sxGYSXDetail_gysxFragment1Adapter(Context context, List<GYSX_DetailBean.FileListBean> datas, OnViewClickListener onViewClickListener) {
        super(context, datas, R.layout.item_string, onViewClickListener);
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, GYSX_DetailBean.FileListBean data, int position) {
        ((BaseActivity)mContext).setTextviewDraw("left",32, (TextView) holder.getView(R.id.txt), R.mipmap.icon_gysx_sign);
        holder.setText(R.id.txt, data.getFileName());
        holder.getView(R.id.root_ly).setOnClickListener(new ViewListener(mOnViewClickListener, position, 1));
    }
    /**
     * Keeps the position captured at bind time; if the listener is null, a tap does nothing.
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
        public void onClick(View v) {
            if (onViewClickListener != null)
                onViewClickListener.onViewClick(position, type);
        }
    }


}

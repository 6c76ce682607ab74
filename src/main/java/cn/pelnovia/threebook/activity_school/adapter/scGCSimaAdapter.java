/*
 * Binds rows from scSimaBean into sc_adapter_sima: a name, the creator and the creation time, each
 * with a label, while txt3 is hidden. The time line gets a left drawable through the hosting
 * BaseActivity, so the context passed to the constructor must be a BaseActivity or the cast in
 * onBindData fails. Margins are rebuilt for each row, and clicks on rootly report the position and
 * type 1.
 */
package cn.pelnovia.threebook.activity_school.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.bean.scSimaBean;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;

import java.util.List;

public class scGCSimaAdapter extends BaseRecyclerViewAdapter<scSimaBean> {


    /**
     * Holds the params of the most recent bind; onBindData replaces it with a fresh object each
     * time before applying it to a row.
     */
    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    public scGCSimaAdapter(Context context, List<scSimaBean> items, OnViewClickListener onViewClickListener) {
        super(context, items, R.layout.sc_adapter_sima, onViewClickListener);
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, scSimaBean item, final int position) {

        holder.getView(R.id.txt3).setVisibility(View.GONE);
        holder.setText(R.id.txt1, "实训名称：" + item.getName());
        holder.setText(R.id.txt2, "创建者：" + item.getUserName());
        holder.setText(R.id.txt4, "创建时间：" + item.getCreateTime());

        // 设置drawableLeft
        ((BaseActivity) mContext).setTextviewDraw("left", 40, (TextView) holder.getView(R.id.txt4), R.mipmap.ic_greempoint);

        // 设置margin
        // each row needs its own params so margins are not shared between rows
        layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The last row gets margins of 40 on all sides and other rows get a bottom margin of 0, so
        // each gap between rows is the 40-pixel top margin.
        if (position == mData.size() - 1) {
            layoutParams.setMargins(40, 40, 40, 40);
        } else {
            layoutParams.setMargins(40, 40, 40, 0);
        }
        holder.getView(R.id.rootly).setLayoutParams(layoutParams);

        // 点击
        holder.getView(R.id.rootly).setOnClickListener(new ViewListener(mOnViewClickListener, position, 1));

    }

    // 点击事件
    private static class ViewListener implements View.OnClickListener {

        /**
         * Forwards the bound position and type on click; a null callback turns the click into a
         * no-op.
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

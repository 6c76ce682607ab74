/*
 * Lists notices by writing each result bean's type, creation-time string and content into the
 * message row layout. Each value is joined with "" so that numbers become text. The nested
 * ViewListener forwards a click to the base adapter's view-click callback with a fixed position
 * and type.
 */
package cn.pelnovia.threebook.adapter;

import android.content.Context;
import android.view.View;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.entity.NoticeEntity;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;

import java.util.List;

/**
 * RecyclerView 适配器
 */

public class TzggAdapter extends BaseRecyclerViewAdapter<NoticeEntity.DataBean.ResultBean> {
    private Context context;

    public TzggAdapter(Context context, List<NoticeEntity.DataBean.ResultBean> list) {
        super(context, list, R.layout.adapter_message_item);
        this.context = context;
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, NoticeEntity.DataBean.ResultBean bean, int position) {

        // The empty-string concatenation converts any value type to text. A null field therefore
        // appears as the literal "null" rather than throwing.
        holder.setText(R.id.myinfo_title_text, bean.getType() + "");
        holder.setText(R.id.time_text, bean.getCreateTimeStr() + "");
        holder.setText(R.id.content_text, bean.getContent() + "");

    }

    /**
     * Holds the position and type given when it is built, so the callback receives those values,
     * not the holder's current position.
     */
    static class ViewListener implements View.OnClickListener {
        int position;
        int type;
        BaseRecyclerViewAdapter.OnViewClickListener onViewClickListener;

        public ViewListener(BaseRecyclerViewAdapter.OnViewClickListener onViewClickListener, int position, int type) {
            this.onViewClickListener = onViewClickListener;
            this.position = position;
            this.type = type;
        }

        @Override
        public void onClick(View v) {
            // With no callback supplied, the click is ignored.
            if (onViewClickListener != null) {
                onViewClickListener.onViewClick(position, type);
            }
        }
    }

}

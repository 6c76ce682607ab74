/*
 * Binds collected course entries, each showing its share name and creation time text. Two click
 * targets report to the same listener with different types: tapping the whole row sends type 2,
 * and tapping the cancel view sends type 1. Both carry the row position, so the listener tells
 * them apart only by type.
 */
package cn.pelnovia.threebook.activity_school.adapter;

import android.content.Context;
import android.view.View;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.entity.MyCollectionEntity;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;

import java.util.List;

/**
 * 我的课程收藏
 */
public class scMyCollection_Adapter extends BaseRecyclerViewAdapter<MyCollectionEntity.DataBean.ResultBean> {
    private Context context;

    public scMyCollection_Adapter(Context context, List<MyCollectionEntity.DataBean.ResultBean> data,
                                  OnViewClickListener onViewClickListener) {
        super(context, data, R.layout.adapter_mycollection_item, onViewClickListener);
        this.context = context;
    }

    @Override
    protected void onBindData(final RecyclerViewHolder holder, MyCollectionEntity.DataBean.ResultBean model, int position) {
        holder.setText(R.id.kc_title_text, String.valueOf(model.getShareName()));
        // tv_progress is filled with the creation time string rather than any progress value.
        holder.setText(R.id.tv_progress, String.valueOf(model.getCreateTimeStr()));
        // Since the cancel view sits inside the row, its own listener receives its taps as type 1,
        // while other taps on the row give type 2.
        holder.getView(R.id.root_ly).setOnClickListener(new ViewListener(mOnViewClickListener, position, 2));
        holder.getView(R.id.tv_cancellearn).setOnClickListener(new ViewListener(mOnViewClickListener, position, 1));
    }

    /**
     * Keeps the position and type from bind time and forwards them on click, or does nothing if
     * there is no listener.
     */
    static class ViewListener implements View.OnClickListener {
        int type;
        int position;
        OnViewClickListener onViewClickListener;

        public ViewListener(OnViewClickListener onViewClickListener, int position, int type) {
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

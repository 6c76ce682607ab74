/*
 * Shows each Test item's name as a row title, with no click handling.
 */
package cn.pelnovia.threebook.activity_network.adapter;

import android.content.Context;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.entity.HomeEntity;
import cn.pelnovia.threebook.activity_network.entity.Test;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;

import java.util.List;

public class MyUpload_Adapter extends BaseRecyclerViewAdapter<Test> {


    private Context mContext;
    private List<HomeEntity> mList;

    public MyUpload_Adapter(Context context, List<Test> items) {
        super(context, items, R.layout.adapter_myupload_item);

    }


    @Override
    protected void onBindData(RecyclerViewHolder holder, Test bean, int position) {
        holder.setText(R.id.collection_title_text, bean.getName());
    }

    /**
     * Ids equal positions, so an item's id changes whenever rows are inserted or removed before
     * it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}

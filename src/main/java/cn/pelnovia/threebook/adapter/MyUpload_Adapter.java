/*
 * Lists Test items by name in adapter_myupload_item rows. It passes no click listener to the base
 * adapter, so its rows report no taps.
 */
package cn.pelnovia.threebook.adapter;

import android.content.Context;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.entity.HomeEntity;
import cn.pelnovia.threebook.entity.Test;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;

import java.util.List;

/**
 * @描述: 我的主页-上传
 */

public class MyUpload_Adapter extends BaseRecyclerViewAdapter<Test> {

    private List<HomeEntity> mList;
    private Context mContext;

    public MyUpload_Adapter(Context context, List<Test> list) {
        super(context, list, R.layout.adapter_myupload_item);
    }

    @Override
    protected void onBindData(final RecyclerViewHolder holder, Test model, final int position) {
        holder.setText(R.id.collection_title_text, model.getName());
    }

    /**
     * The item id equals the adapter position, so an id names a slot in the list, not a particular
     * Test item.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }


}

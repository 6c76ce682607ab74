/*
 * A list adapter over Test items that puts each item's name into one text view. It is built
 * without a click listener and uses the row index as the item id.
 */
package cn.pelnovia.threebook.activity_school.adapter;

import android.content.Context;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.entity.HomeEntity;
import cn.pelnovia.threebook.activity_school.entity.Test;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;

import java.util.List;

/**
 * 我的上传
 */
public class scMyUpload_Adapter extends BaseRecyclerViewAdapter<Test> {
    private Context mContext;
    private List<HomeEntity> mList;

    /**
     * Uses the super constructor that takes no click listener, so rows bound here report no
     * clicks.
     */
    public scMyUpload_Adapter(Context context, List<Test> data) {
        super(context, data, R.layout.adapter_myupload_item);
    }

    @Override
    protected void onBindData(final RecyclerViewHolder holder, Test model, int position) {
        holder.setText(R.id.collection_title_text, model.getName());
    }


    @Override
    public long getItemId(int position) {
        return position;
    }
}

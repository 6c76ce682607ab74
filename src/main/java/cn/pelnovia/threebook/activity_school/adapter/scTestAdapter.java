/*
 * Binds each Test entity to a single text view that shows its name. It uses a fixed row layout,
 * and no click callback is passed to BaseRecyclerViewAdapter.
 */
package cn.pelnovia.threebook.activity_school.adapter;

import android.content.Context;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.entity.Test;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;

import java.util.List;

public class scTestAdapter extends BaseRecyclerViewAdapter<Test> {

    public scTestAdapter(Context mContext, List<Test> mDatas) {
        super(mContext, mDatas, R.layout.adapter_test);
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, Test item, int position) {

        holder.setText(R.id.kc_comment_content,item.getName());
    }
}

/*
 * Binds each Test entity's name into the single text view of adapter_test.
 */
package cn.pelnovia.threebook.adapter;

import android.content.Context;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.entity.Test;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;

import java.util.List;

/**
 * RecyclerView 适配器
 */
public class TestAdapter extends BaseRecyclerViewAdapter<Test> {

    public TestAdapter(Context context, List<Test> list) {
        super(context, list, R.layout.adapter_test);
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, Test bean, int position) {
        holder.setText(R.id.kc_comment_content, bean.getName());
    }

}

/*
 * Binds each Test entity's name into the row's text view. The base adapter holds the list and uses
 * the adapter_test layout for every row.
 */
package cn.pelnovia.threebook.activity_network.adapter;

import android.content.Context;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.entity.Test;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;

import java.util.List;

public class TestAdapter extends BaseRecyclerViewAdapter<Test> {

    public TestAdapter(Context context, List<Test> list) {
        super(context, list, R.layout.adapter_test);
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, Test test, int position) {
        holder.setText(R.id.kc_comment_content, test.getName());
    }
}

/*
 * Fills each comment row with the commenter's name, the creation time and the content, with no
 * click handling attached.
 */
package cn.pelnovia.threebook.activity_network.adapter;

import android.content.Context;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.bean.ClassEvaluateBean;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;

import java.util.List;

public class ClassEvaluateAdapter extends BaseRecyclerViewAdapter<ClassEvaluateBean> {
    public ClassEvaluateAdapter(Context context, List<ClassEvaluateBean> items) {
        super(context, items, R.layout.adapter_kc_pl_item);
    }

    @Override
    protected void onBindData(RecyclerViewHolder viewHolder, ClassEvaluateBean item, int position) {
        viewHolder.setText(R.id.kc_comment_username, item.getUserName());
        viewHolder.setText(R.id.kc_comment_date, item.getCreateTime());
        viewHolder.setText(R.id.kc_comment_content, item.getContent());
    }
}

/*
 * Binds course comments into a list, filling each row with the commenter's user name, the creation
 * time and the comment text; rows have no click handling.
 */
package cn.pelnovia.threebook.activity_school.adapter;

import android.content.Context;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.bean.scClassEvaluateBean;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;

import java.util.List;

public class scClassEvaluateAdapter extends BaseRecyclerViewAdapter<scClassEvaluateBean> {
    public scClassEvaluateAdapter(Context context, List<scClassEvaluateBean> items) {
        super(context, items, R.layout.adapter_kc_pl_item);
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, scClassEvaluateBean scClassTypeBean, int position) {
     // The three fields are overwritten on every bind, so a recycled row never keeps text from the
     // comment it showed before.
     holder.setText(R.id.kc_comment_username,scClassTypeBean.getUserName());
        holder.setText(R.id.kc_comment_date,scClassTypeBean.getCreateTime());
        holder.setText(R.id.kc_comment_content,scClassTypeBean.getContent());

    }

}

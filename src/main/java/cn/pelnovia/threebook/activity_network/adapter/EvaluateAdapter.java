/*
 * Shows purchase-list results as read-only comment rows with a user name, a creation-time string
 * and the comment content.
 */
package cn.pelnovia.threebook.activity_network.adapter;

import android.content.Context;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.entity.PurchaseListEntity;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;

import java.util.List;

public class EvaluateAdapter extends BaseRecyclerViewAdapter<PurchaseListEntity.DataBean.ResultBean> {
    public EvaluateAdapter(Context context, List<PurchaseListEntity.DataBean.ResultBean> list){
        // No listener is given, so the rows accept no taps through this adapter.
        super(context,list,R.layout.adapter_kc_pl_item);
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, PurchaseListEntity.DataBean.ResultBean bean, int position) {
        holder.setText(R.id.kc_comment_username,bean.getUsername());
        holder.setText(R.id.kc_comment_date,bean.getCreateTimeStr());
        holder.setText(R.id.kc_comment_content,bean.getContent());
    }
}

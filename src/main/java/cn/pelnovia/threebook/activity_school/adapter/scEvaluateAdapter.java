/*
 * Lists the comments of a purchase-list result, putting each comment's username, preformatted
 * creation time and content into the three text views of the row; the rows have no click handling.
 */
package cn.pelnovia.threebook.activity_school.adapter;

import android.content.Context;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.entity.PurchaseListEntity;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;

import java.util.List;

public class scEvaluateAdapter extends BaseRecyclerViewAdapter<PurchaseListEntity.DataBean.ResultBean> {
    public scEvaluateAdapter(Context context, List<PurchaseListEntity.DataBean.ResultBean> list){
        super(context,list, R.layout.adapter_kc_pl_item);
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, PurchaseListEntity.DataBean.ResultBean bean, int position) {
        holder.setText(R.id.kc_comment_username,bean.getUsername());
        // The date is used as getCreateTimeStr returns it, so no parsing or formatting happens
        // here.
        holder.setText(R.id.kc_comment_date,bean.getCreateTimeStr());
        holder.setText(R.id.kc_comment_content,bean.getContent());
    }
}

/*
 * Lists purchased courses by reusing the collection row layout: the cancel-collection button is
 * hidden and a continue-learning button is shown that reports type 1 with the row position.
 * Activated purchases also show an expiry line, made by reparsing the extend1 timestamp and
 * keeping only its date part. The expiry line is hidden when the purchase is not activated or that
 * timestamp fails to parse.
 */
package cn.pelnovia.threebook.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.entity.PurchaseEntity;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * @描述: 我的主页-已购
 */

public class PurchaseAdapter extends BaseRecyclerViewAdapter<PurchaseEntity.DataBean.ResultBean> {

    /**
     * Bound to adapter_mysc_item, the same row layout the collection list uses, which is why
     * onBindData toggles its buttons.
     */
    public PurchaseAdapter(Context context, List<PurchaseEntity.DataBean.ResultBean> list, OnViewClickListener onViewClickListener) {
        super(context, list, R.layout.adapter_mysc_item, onViewClickListener);
    }

    @Override
    protected void onBindData(final RecyclerViewHolder holder, PurchaseEntity.DataBean.ResultBean model, final int position) {

        holder.setText(R.id.kc_title_text, model.getName());
        holder.setText(R.id.tv_collection_date, model.getCreateTimeStr());

        // Visibility is set on every bind, so recycled rows always hide cancel and show continue.
        holder.getView(R.id.tv_cancel_collection).setVisibility(View.GONE);//隐藏取消收藏
        TextView tv = (TextView) holder.getView(R.id.tv_continue_learn_details);
        tv.setVisibility(View.VISIBLE);//显示继续学习
        tv.setOnClickListener(new ViewListener(mOnViewClickListener, position, 1)); //点击继续学习

        TextView act = (TextView) holder.getView(R.id.tv_act);
        // getIsactivated is a boxed value. Null and any value other than 1 take the hidden branch.
        if (model.getIsactivated() != null && model.getIsactivated() == 1) {

            act.setVisibility(View.VISIBLE);
            // Parses extend1 as "yyyy-MM-dd HH:mm:ss" and reformats it as "yyyy-MM-dd", dropping
            // the time of day.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date data = null;
            try {
                data = format.parse(model.getExtend1());
                long data1 = data.getTime();
                SimpleDateFormat format1= new SimpleDateFormat("yyyy-MM-dd");
                String dataString = format1.format(new Date(data1));
                act.setText("有效期至: " +dataString);
            } catch (ParseException e) {
                e.printStackTrace();
                act.setVisibility(View.INVISIBLE);
            }
        } else {
            act.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Forwards a click as (position, type) to the host listener, and does nothing if no listener
     * was given.
     */
    private static class ViewListener implements View.OnClickListener {
        OnViewClickListener onViewClickListener;
        int position;
        int type;

        public ViewListener(OnViewClickListener onViewClickListener, int position, int type) {
            this.onViewClickListener = onViewClickListener;
            this.position = position;
            this.type = type;
        }

        @Override
        public void onClick(View view) {
            if (null != onViewClickListener)
                onViewClickListener.onViewClick(position, type);
        }
    }

}

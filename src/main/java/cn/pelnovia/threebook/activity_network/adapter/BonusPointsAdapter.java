/*
 * Binds reward-score entries into the recharge-record row layout. Each row gets the creation time,
 * the remark plus a fixed suffix, a fixed points label and the score, and the marks view is hidden
 * on every bind.
 */
package cn.pelnovia.threebook.activity_network.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.entity.RewardIntegralEntity;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;

import java.util.List;

public class BonusPointsAdapter extends BaseRecyclerViewAdapter<RewardIntegralEntity> {
    public BonusPointsAdapter(Context context, List<RewardIntegralEntity> items) {
        super(context, items, R.layout.adapter_recharge_record);
    }

    @Override
    protected void onBindData(RecyclerViewHolder viewHolder, RewardIntegralEntity item, int position) {
        // The base-class constructor here is called without a click listener, so rows get no tap
        // handling.
        viewHolder.setText(R.id.tv_date, item.getCreateTime());
        TextView consumertitle=viewHolder.getView(R.id.consumer_title_text);
        consumertitle.setText(item.getRemark()+",奖励");
        TextView integral=viewHolder.getView(R.id.tv_integral);
        integral.setText("积分");
        // String.valueOf turns the score into text without formatting; a score of 5 becomes "5".
        viewHolder.setText(R.id.tv_price,String.valueOf(item.getScore()));
        TextView mark= viewHolder.getView(R.id.tv_marks);
        // The marks view is hidden on every bind, so recycled rows of this shared layout never
        // show it.
        mark.setVisibility(View.GONE);
    }
}

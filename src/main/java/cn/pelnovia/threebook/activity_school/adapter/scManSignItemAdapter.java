/*
 * Binds sign-in rule steps as a chain of nodes. Each node shows its score as "+n" and its day
 * count followed by "天", with a connecting line on each side. A step is highlighted when its
 * isSign text contains "0": it then gets blue text, a blue dot and a blue left line, while other
 * steps use black30 and the grey dot. onBindData attaches no click handling.
 */
package cn.pelnovia.threebook.activity_school.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.bean.ManSignInfoBean;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;

import java.util.List;

public class scManSignItemAdapter extends BaseRecyclerViewAdapter<ManSignInfoBean.RuleAppVoListBean> {


    public scManSignItemAdapter(Context context, List<ManSignInfoBean.RuleAppVoListBean> list, OnViewClickListener onViewClickListener) {
        super(context, list, R.layout.adapter_man_sign, onViewClickListener);
    }

    @Override
    protected void onBindData(final RecyclerViewHolder holder, final ManSignInfoBean.RuleAppVoListBean bean, final int position) {

        // The score is cast to int, dropping any fraction, so 2.7 shows as "+2".
        holder.setText(R.id.t1,"+"+(int) bean.getScore());
        holder.setText(R.id.t2,bean.getDay()+"天");

        // The first node hides its left line and the last hides its right line, so the chain has
        // no loose ends. With a single item both lines are hidden.
        holder.getView(R.id.left_line).setVisibility(position==0?View.INVISIBLE:View.VISIBLE);
        holder.getView(R.id.right_line).setVisibility(position==mData.size()-1?View.INVISIBLE:View.VISIBLE);

        holder.getView(R.id.left_line).setBackgroundColor(mContext.getResources().getColor(bean.getIsSign().contains("0")?R.color.bule1:R.color.black30));
        // The right line takes the color of the next item, so the segment between two nodes is
        // blue when the later node is highlighted. The position check stops mData.get(position+1)
        // from running on the last item.
        holder.getView(R.id.right_line).setBackgroundColor(mContext.getResources().getColor(position<mData.size()-1&&mData.get(position+1).getIsSign().contains("0")?R.color.bule1:R.color.black30));

        holder.getView(R.id.center_point).setBackground(mContext.getResources().getDrawable(bean.getIsSign().contains("0")?R.drawable.kule_round_bulebg:R.drawable.kule_round_black40_bg));

        ((TextView) holder.getView(R.id.t1)).setTextColor(mContext.getResources().getColor(bean.getIsSign().contains("0")?R.color.bule1:R.color.black30));
        ((TextView) holder.getView(R.id.t2)).setTextColor(mContext.getResources().getColor(bean.getIsSign().contains("0")?R.color.bule1:R.color.black30));
    }

    /**
     * Keeps a position and type and forwards them on click when a listener is set.
     */
    static class ViewListener implements View.OnClickListener {
        OnViewClickListener onViewClickListener;
        int position;
        int type;

        public ViewListener(OnViewClickListener onViewClickListener,
                            int position,
                            int type) {
            this.onViewClickListener = onViewClickListener;
            this.position = position;
            this.type = type;
        }

        @Override
        public void onClick(View v) {
            if (onViewClickListener != null)
                onViewClickListener.onViewClick(position, type);
        }
    }
}

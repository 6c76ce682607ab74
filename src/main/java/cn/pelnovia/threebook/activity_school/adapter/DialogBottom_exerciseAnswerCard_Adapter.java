/*
 * Renders a numbered answer card. Each cell shows its 1-based position inside a circle whose
 * background and text colour come from the bean's answer state string. State "1" gives a green
 * circle, "2" a red one, and an empty or any other state a black border. When DontShowUserAnsState
 * is set, every non-empty state gets a blue circle instead. Taps on a cell report its position
 * with type 1.
 */
package cn.pelnovia.threebook.activity_school.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.bean.AnswerCardBean;
import cn.pelnovia.threebook.util.LogUtils;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;

import java.util.List;

public class DialogBottom_exerciseAnswerCard_Adapter extends BaseRecyclerViewAdapter<AnswerCardBean> {

    private Context context;
    /**
     * When true, any non-empty answer state draws the blue circle, hiding right and wrong. The
     * text colour still follows the state, so "1" and "2" stay white.
     */
    boolean DontShowUserAnsState = false;

    public DialogBottom_exerciseAnswerCard_Adapter(Context context, List<AnswerCardBean> data, boolean DontShowUserAnsState, BaseRecyclerViewAdapter.OnViewClickListener onViewClickListener) {
        super(context, data, R.layout.adapter_exercise_answercard_item, onViewClickListener);
        this.context=context;
        this.DontShowUserAnsState=DontShowUserAnsState;
    }

    /**
     * Swaps in the given list reference without copying it, then redraws every cell.
     */
    public void update(List<AnswerCardBean> data){
        mData=data;
        LogUtils.e("kule调用刷新*********************************");
        notifyDataSetChanged();
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, AnswerCardBean bean, int position) {
        // Position 0 shows "1". From position 999 (label "1000") upward the text size drops from
        // 15 to 12.
        holder.setText(R.id.txt, "" + (position + 1));
        ((TextView) holder.getView(R.id.txt)).setTextSize(position>=999 ? 12 :  15);

        ((TextView) holder.getView(R.id.txt)).setBackground(mContext.getResources().getDrawable(TextUtils.isEmpty(bean.getAnswerState()) ? R.drawable.kule_round_blackborder
                : DontShowUserAnsState ? R.drawable.kule_round_bulebg : (bean.getAnswerState().equals("1") ? R.drawable.kule_round_greenbg : bean.getAnswerState().equals("2") ? R.drawable.kule_round_redbg : R.drawable.kule_round_blackborder)));
        ((TextView) holder.getView(R.id.txt)).setTextColor(mContext.getResources().getColor(TextUtils.isEmpty(bean.getAnswerState()) ? R.color.black60 : ( bean.getAnswerState().equals("1") || bean.getAnswerState().equals("2") ? R.color.white :  R.color.black60)));

        // The whole root_ly row is the click target; it reports the position with type 1.
        holder.getView(R.id.root_ly).setOnClickListener(new ViewListener(mOnViewClickListener, position, 1));
    }

    /**
     * Passes the position and type captured at bind time to the adapter's listener, if one was
     * given.
     */
    static class ViewListener implements View.OnClickListener {
        OnViewClickListener onViewClickListener;
        int position;
        int type;

        public ViewListener(OnViewClickListener onViewClickListener, int position, int type) {
            this.onViewClickListener = onViewClickListener;
            this.position = position;
            this.type = type;
        }

        @Override
        public void onClick(View v) {
            if (onViewClickListener != null) {
                onViewClickListener.onViewClick(position, type);
            }
        }
    }
}

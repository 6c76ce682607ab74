/*
 * Lists name options in a bottom dialog. The entry whose name equals selet is coloured bule1 and
 * the others black60. The divider line is hidden on the first row only, so lines appear only
 * between rows. A tap on a row reports its position with type 1. setSelet only stores the value,
 * so callers must refresh the list to move the highlight.
 */
package cn.pelnovia.threebook.activity_school.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.bean.scExerHomeTitleTxtBean;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;

import java.util.List;

public class DialogBottom_exercisehome_title_Adapter extends BaseRecyclerViewAdapter<scExerHomeTitleTxtBean> {

    private Context context;
    /**
     * Compared with each bean's name via equals, so every bean name must be non-null.
     */
    String selet = "";

    public void setSelet(String selet) {
        this.selet = selet;
    }

    public DialogBottom_exercisehome_title_Adapter(Context context, List<scExerHomeTitleTxtBean> data, String selet, OnViewClickListener onViewClickListener) {
        super(context, data, R.layout.adapter_moneytype_item, onViewClickListener);
        setSelet(selet);
        this.context = context;
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, scExerHomeTitleTxtBean bean, int position) {
        // Hiding the divider on position 0 keeps it only between rows.
        holder.getView(R.id.line).setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
        holder.setText(R.id.moneytype_txt, bean.getName());
        ((TextView) holder.getView(R.id.moneytype_txt)).setTextColor(mContext.getResources().getColor(bean.getName().equals(selet) ? R.color.bule1 : R.color.black60));

        // Clicks on root_ly report the row position with type 1.
        holder.getView(R.id.root_ly).setOnClickListener(new ViewListener(mOnViewClickListener, position, 1));
    }

    /**
     * Forwards clicks with the bound position and type; does nothing without a listener.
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

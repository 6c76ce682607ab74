/*
 * Binds a list of text options for a bottom dialog about joining a class. The option equal to the
 * current selection is shown in blue and the others in black. A divider is hidden above the first
 * row, and a tap on a row reports its position and type 1 to the listener.
 */
package cn.pelnovia.threebook.activity_school.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.pelnovia.threebook.R;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;

import java.util.List;

public class scDialogBottom_AddClass_Adapter extends BaseRecyclerViewAdapter<String> {
    private Context context;

    public String getSele() {
        return sele;
    }

    /**
     * Only stores the new selection. The highlight moves at the next bind, so callers must trigger
     * a rebind after calling this.
     */
    public void setSele(String sele) {
        this.sele = sele;
    }

    /**
     * The option highlighted before any selection is made is "审核加入" (join after review). An item
     * matches only if its text is exactly equal.
     */
    private String sele = "审核加入";
    public scDialogBottom_AddClass_Adapter(Context context, List<String> items, OnViewClickListener listener) {
        super(context, items, R.layout.adapter_moneytype_item, listener);
        this.context = context;
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, String scDialogBottom_AddClass_Bean, int position) {
        // The divider above the first row is hidden, so dividers appear only between options. The
        // text color is then set by comparing the item with sele, and a null item fails at equals.
        holder.getView(R.id.line).setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);


        ((TextView) holder.getView(R.id.moneytype_txt)).setTextColor(mContext.getResources().getColor(scDialogBottom_AddClass_Bean.equals(sele)?R.color.bule1:R.color.black));
        holder.setText(R.id.moneytype_txt, scDialogBottom_AddClass_Bean);


        // The whole row root is the click target, not just the text.
        holder.getView(R.id.root_ly).setOnClickListener(new ViewListener(mOnViewClickListener, position, 1));

    }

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

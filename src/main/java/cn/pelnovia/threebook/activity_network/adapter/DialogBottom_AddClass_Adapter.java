/*
 * Lists string options in a bottom dialog, highlighting the row that equals the currently selected
 * string and reporting taps with the row position and type 1. The selection lives in sele, which
 * defaults to the first shown value. Changing it with setSele recolors rows only after they are
 * rebound, because color is set only in onBindData.
 */
package cn.pelnovia.threebook.activity_network.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.pelnovia.threebook.R;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;

import java.util.List;

public class DialogBottom_AddClass_Adapter extends BaseRecyclerViewAdapter<String> {
    /**
     * Option text compared with each bound string to choose the highlight color; the match is
     * exact and case-sensitive.
     */
    private String sele="审核加入";
    private Context context;

    public String getSele() {
        return sele;
    }

    public void setSele(String sele) {
        this.sele = sele;
    }

    public DialogBottom_AddClass_Adapter(final Context context, List<String> list, OnViewClickListener listener) {
        super(context, list, R.layout.adapter_moneytype_item, listener);
        this.context=context;
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, String bean, int position) {
        // Row 0 hides its divider and every later row shows it, so no divider appears before the
        // first option.
        holder.getView(R.id.line).setVisibility(position==0?View.INVISIBLE:View.VISIBLE);//设置线的隐藏
        ((TextView)holder.getView(R.id.moneytype_txt)).setTextColor(mContext.getResources().getColor(bean.equals(sele)?R.color.bule1:R.color.black));
        holder.setText(R.id.moneytype_txt,bean);
        // Taps on the row root report the position and type 1.
        holder.getView(R.id.root_ly).setOnClickListener(new ViewListener(mOnViewClickListener, position,1));
    }
    static class ViewListener implements View.OnClickListener {
        OnViewClickListener onViewClickListener;
        int position;
        int type;

        public ViewListener(OnViewClickListener onViewClickListener, int position,int type) {
            this.onViewClickListener = onViewClickListener;
            this.position = position;
            this.type=type;
        }
        @Override
        public void onClick(View view) {
            if (onViewClickListener != null) {
                onViewClickListener.onViewClick(position,type);
            }
        }
    }
}

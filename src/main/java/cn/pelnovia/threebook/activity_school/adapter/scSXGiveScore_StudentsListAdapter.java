/*
 * Lists DemoBean rows showing S1, S2 and a counter I1, with minus and plus buttons that change I1
 * in place and rebind the list. Setting ifFinished hides both buttons on the next bind. Each bind
 * splits the width of item_ly evenly among its children. While lpwidth is 0, that width is
 * measured after layout; otherwise lpwidth is divided. Rows alternate white and smokeWhite
 * backgrounds by position.
 */
package cn.pelnovia.threebook.activity_school.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import cn.pelnovia.threebook.Base_element.DemoBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.util.LogUtils;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;

import java.util.List;

public class scSXGiveScore_StudentsListAdapter extends BaseRecyclerViewAdapter<DemoBean> {


    /**
     * The click listener goes to the base class, but onBindData wires only the minus and plus
     * buttons, through its own anonymous listeners.
     */
    public scSXGiveScore_StudentsListAdapter(Context context, List<DemoBean> data, OnViewClickListener listener) {
        super(context, data, R.layout.adapter_man_givescorestudentslist, listener);
    }


    public boolean isIfFinished() {
        return ifFinished;
    }

    public void setIfFinished(boolean ifFinished) {
        this.ifFinished = ifFinished;
    }

    /**
     * Read on every bind, so a change shows only after the rows are rebound, for example through
     * notifyDataSetChanged.
     */
    public boolean ifFinished = false;
    int lpwidth = 0;
    @Override
    protected void onBindData(final RecyclerViewHolder holder, final DemoBean bean,final int position) {
        // At bind time the row has no width yet, so a global layout listener waits for measurement
        // and removes itself first, which makes it run once. Width is divided with integer
        // division: 900 pixels over 3 children gives 300 each, and 1000 over 3 gives 333 each with
        // 1 pixel left over.
        if(lpwidth == 0){
            holder.getView(R.id.item_ly).getViewTreeObserver()
                    .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            holder.getView(R.id.item_ly).getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            int itemwidth = holder.getView(R.id.item_ly).getWidth();
                            for (int i = 0; i <( (LinearLayout) holder.getView(R.id.item_ly)).getChildCount(); i++) {
                                ViewGroup.LayoutParams lp = ((LinearLayout) holder.getView(R.id.item_ly)).getChildAt(i).getLayoutParams();
                                lp.width = itemwidth/ ((LinearLayout) holder.getView(R.id.item_ly)).getChildCount();
                                // Logs each child's computed width, tagged with the 1-based row
                                // and column numbers.
                                LogUtils.e("第"+(position+1)+"组数据"+(i+1)+"的宽度是" + lp.width);
                                ((LinearLayout) holder.getView(R.id.item_ly)).getChildAt(i).setLayoutParams(lp);
                            }
                        }
                    });
        }else {
            // When lpwidth is already known, the same even split runs immediately, without waiting
            // for layout.
            for (int i = 0; i <( (LinearLayout) holder.getView(R.id.item_ly)).getChildCount(); i++) {
                ViewGroup.LayoutParams lp = ((LinearLayout) holder.getView(R.id.item_ly)).getChildAt(i).getLayoutParams();
                lp.width = lpwidth/ ((LinearLayout) holder.getView(R.id.item_ly)).getChildCount();
                LogUtils.e("第"+(position+1)+"组数据"+(i+1)+"的宽度是" + lp.width);
                ((LinearLayout) holder.getView(R.id.item_ly)).getChildAt(i).setLayoutParams(lp);
            }
        }
        /*如果是在完成状态中，则不可编辑*/
        if(ifFinished){
            holder.getView(R.id.less).setVisibility(View.GONE);
            holder.getView(R.id.add).setVisibility(View.GONE);
        }else {
            holder.getView(R.id.less).setVisibility(View.VISIBLE);
            holder.getView(R.id.add).setVisibility(View.VISIBLE);
        }
        // Minus floors I1 at 0, so 2 becomes 1 and 0 stays 0. notifyDataSetChanged rebinds every
        // row so t3 shows the new count.
        holder.getView(R.id.less).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bean.setI1(bean.getI1()>0?bean.getI1()-1:0);
                notifyDataSetChanged();

            }
        });
        // Plus has no upper limit on I1.
        holder.getView(R.id.add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bean.setI1(bean.getI1()+1);
                notifyDataSetChanged();

            }
        });
        holder.setText(R.id.t1, bean.getS1());
        holder.setText(R.id.t2, bean.getS2() );

        // The counter is shown as plain text. Below it, even positions get a white background and
        // odd positions smokeWhite, giving striped rows.
        holder.setText(R.id.t3, bean.getI1()+"" );

        ((LinearLayout)holder.getView(R.id.item_ly)).setBackgroundColor(mContext.getResources().getColor(position%2==0?R.color.white:R.color.smokeWhite));
    }

    /**
     * Forwards a click with a fixed position and type to the OnViewClickListener when one is set.
     * onBindData does not use it.
     */
    static class ViewListener implements View.OnClickListener {
        int position, type;
        OnViewClickListener onViewClickListener;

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

/*
 * Binds DemoBean rows into a three-column row, with each column a third of the row width and rows
 * striped by position. ifshowButtom styles the third cell either as a blue button with white text
 * or as plain black text. The same flag decides which view takes taps: the t3 cell when true, the
 * whole row when false. Either one sends its position, with type 1, to the constructor's listener.
 * Widths use the same one-shot layout callback as the four-column adapter.
 */
package cn.pelnovia.threebook.activity_school.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pelnovia.threebook.Base_element.DemoBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.util.LogUtils;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;

import java.util.List;

public class scManSXAdapter1 extends BaseRecyclerViewAdapter<DemoBean> {

    /**
     * Defaults to true, so rows show the t3 button until setIfshowButtom(false) is called. A
     * change only affects rows bound afterwards.
     */
    boolean ifshowButtom=true;
    public void setIfshowButtom(boolean ifshowButtom) {
        this.ifshowButtom = ifshowButtom;
    }

    /**
     * While 0, column widths are computed from the measured row in a layout callback.
     */
    int lpwidth=0;
    public scManSXAdapter1(Context context, List<DemoBean> list, OnViewClickListener onViewClickListener) {
        super(context, list, R.layout.adapter_men_sxxx_llkhfragment1, onViewClickListener);
    }

    @Override
    protected void onBindData(final RecyclerViewHolder holder, final DemoBean bean, final int position) {

        if(lpwidth==0){
            // Waits for layout because the row width is 0 before it. Removing the listener first
            // keeps it to a single run per bind.
            holder.getView(R.id.item_ly).getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    holder.getView(R.id.item_ly).getViewTreeObserver().removeGlobalOnLayoutListener(this);

                    int width= holder.getView(R.id.item_ly).getWidth();

                    for (int i = 0; i < ((LinearLayout)holder.getView(R.id.item_ly)).getChildCount(); i++) {
                        //子项布局参数
                        ViewGroup.LayoutParams itemlayout = ((LinearLayout)holder.getView(R.id.item_ly)).getChildAt(i).getLayoutParams();
                        // A 900 px row gives each of three children 300 px. A 901 px row also
                        // gives 300 px each, because integer division drops the remainder.
                        itemlayout.width=(width/3);

                        LogUtils.e("第"+(position+1)+"组数据"+(i+1)+"的宽度是"+itemlayout.width);

                        ((LinearLayout)holder.getView(R.id.item_ly)).getChildAt(i).setLayoutParams(itemlayout);
                    }

                }
            });
        }else {
            for (int i = 0; i < ((LinearLayout)holder.getView(R.id.item_ly)).getChildCount(); i++) {
                //子项布局参数
                ViewGroup.LayoutParams itemlayout = ((LinearLayout)holder.getView(R.id.item_ly)).getChildAt(i).getLayoutParams();
                itemlayout.width=(lpwidth/3);

                LogUtils.e("第"+(position+1)+"组数据"+(i+1)+"的宽度是"+itemlayout.width);

                ((LinearLayout)holder.getView(R.id.item_ly)).getChildAt(i).setLayoutParams(itemlayout);
            }
        }

        // Background and text color are set on every bind in both modes, so a recycled view never
        // keeps the other mode's look.
        holder.getView(R.id.t3).setBackground(mContext.getResources().getDrawable(ifshowButtom?R.drawable.kule_concer_bule_bg:R.drawable.kule_corner_bg_trans));
        ((TextView)holder.getView(R.id.t3)).setTextColor(mContext.getResources().getColor(ifshowButtom?R.color.white:R.color.black));
        holder.setText(R.id.t1,bean.getS1());
        holder.setText(R.id.t2,bean.getS2());
        holder.setText(R.id.t3,bean.getS3());

        ((LinearLayout)holder.getView(R.id.item_ly)).setBackgroundColor(mContext.getResources().getColor(position % 2 == 0 ? R.color.white : R.color.smokeWhite));

        // Each branch clears the listener of the view it does not use. Android's
        // setOnClickListener marks a view clickable even when given null, so setClickable(false)
        // follows to stop that view from taking taps.
        if(ifshowButtom) {
        holder.getView(R.id.item_ly).setOnClickListener(null);
        holder.getView(R.id.item_ly).setClickable(false);
        holder.getView(R.id.t3).setOnClickListener(new ViewListener(
                mOnViewClickListener,
                position,
                1));
        } else {
        holder.getView(R.id.t3).setOnClickListener(null);
        holder.getView(R.id.t3).setClickable(false);
        holder.getView(R.id.item_ly).setOnClickListener(new ViewListener(
                mOnViewClickListener,
                position,
                1));
        }
    }

    /**
     * Keeps the position and type from bind time and forwards them on click when a listener is
     * set.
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

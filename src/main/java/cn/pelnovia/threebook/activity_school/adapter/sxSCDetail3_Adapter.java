/*
 * Binds rows of three text values to a striped table whose column widths are set in code, with a
 * per-row action in the fourth cell. Column widths come either from measuring the row or from
 * lpwidth, and each width is written to the log.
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

public class sxSCDetail3_Adapter extends BaseRecyclerViewAdapter<DemoBean> {

    public sxSCDetail3_Adapter(Context context, List<DemoBean> data, OnViewClickListener onViewClickListener) {
        //直接传入数据和点击事件的监听器以及布局文件ID
        super(context, data, R.layout.adapter_man_banji_studentslist,onViewClickListener);
    }
    /**
     * Width to share among the columns; while it is 0, the row's own measured width is used.
     */
    int lpwidth = 0;
    @Override
    protected void onBindData(final RecyclerViewHolder viewHolder, final DemoBean item, final int position) {
        if(lpwidth==0){
            // The row has width 0 before layout, so this waits for the first global layout and
            // unregisters itself at once, so the split runs once per registration.
            viewHolder.getView(R.id.item_ly).getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    viewHolder.getView(R.id.item_ly).getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    int width = viewHolder.getView(R.id.item_ly).getWidth();
                    for(int q=0;q < ((LinearLayout)viewHolder.getView(R.id.item_ly)).getChildCount();q++){
                        ViewGroup.LayoutParams layoutParams= ((LinearLayout)viewHolder.getView(R.id.item_ly)).getChildAt(q).getLayoutParams();
                        // Integer split, for example a row 900 pixels wide with 4 children gives
                        // 225 each; the log line names the row and the column, both counted from
                        // 1.
                        layoutParams.width= width / ((LinearLayout)viewHolder.getView(R.id.item_ly)).getChildCount();
                        LogUtils.e("第"+(position+1)+"组数据"+(q+1)+"的宽度是"+layoutParams.width);
                        ((LinearLayout)viewHolder.getView(R.id.item_ly)).getChildAt(q).setLayoutParams(layoutParams);
                    }
                }
            });
        }else{
            for(int q=0;q < ((LinearLayout)viewHolder.getView(R.id.item_ly)).getChildCount();q++){
                ViewGroup.LayoutParams layoutParams= ((LinearLayout)viewHolder.getView(R.id.item_ly)).getChildAt(q).getLayoutParams();
                // Splits lpwidth evenly across all children of the row, not only the text cells.
                layoutParams.width= lpwidth / ((LinearLayout)viewHolder.getView(R.id.item_ly)).getChildCount();
                LogUtils.e("第"+(position+1)+"组数据"+(q+1)+"的宽度是"+layoutParams.width);
                ((LinearLayout)viewHolder.getView(R.id.item_ly)).getChildAt(q).setLayoutParams(layoutParams);
            }
        }


        viewHolder.setText(R.id.t1,item.getS1());
        viewHolder.setText(R.id.t2,item.getS2());
        viewHolder.setText(R.id.t3,item.getS3());
        ((LinearLayout) viewHolder.getView(R.id.item_ly)).setBackgroundColor(mContext.getResources().getColor(position%2==0?R.color.white:R.color.smokeWhite));
        // Only t4 is a tap target, and it reports the bound position with type 1.
        viewHolder.getView(R.id.t4).setOnClickListener(new ViewListener(mOnViewClickListener,position,1));

    }

    /**
     * Forwards the position and type fixed at bind time; nothing is sent if the listener is null.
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

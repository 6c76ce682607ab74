/*
 * Binds DemoBean rows into a four-column row whose children each take a quarter of the row width.
 * The columns are filled from s1, s2, s3 and f1, and rows alternate between white and smokeWhite
 * by even or odd position. The third column turns blue when its text is "查看" and otherwise gets
 * its saved default colors back. Column widths need the row's measured width, so while lpwidth is
 * 0 they are set in a layout callback that runs once per bind. A tap on a row sends its position,
 * with type 1, to the constructor's listener.
 */
package cn.pelnovia.threebook.activity_school.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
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

public class scManSXAdapter extends BaseRecyclerViewAdapter<DemoBean> {


    /**
     * Holds a row width in pixels. While it is 0, widths come from the measured row inside the
     * layout callback instead.
     */
    int lpwidth=0;
    public scManSXAdapter(Context context, List<DemoBean> list, OnViewClickListener onViewClickListener) {
        super(context, list, R.layout.adapter_men_sxxx, onViewClickListener);
    }

    @Override
    protected void onBindData(final RecyclerViewHolder holder, final DemoBean bean, final int position) {

        if(lpwidth==0){
            // Before layout, getWidth returns 0, so the widths wait for the first layout pass. The
            // listener then removes itself so it does not run again on later layouts.
            holder.getView(R.id.item_ly).getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    holder.getView(R.id.item_ly).getViewTreeObserver().removeGlobalOnLayoutListener(this);

                    int width= holder.getView(R.id.item_ly).getWidth();

                    for (int i = 0; i < ((LinearLayout)holder.getView(R.id.item_ly)).getChildCount(); i++) {
                        //子项布局参数
                        ViewGroup.LayoutParams itemlayout = ((LinearLayout)holder.getView(R.id.item_ly)).getChildAt(i).getLayoutParams();
                        // Integer division: a 1000 px row gives each child 250 px, and a 1003 px
                        // row also gives 250 px each, dropping the last 3 px.
                        itemlayout.width=(width/4);

                        LogUtils.e("第"+(position+1)+"组数据"+(i+1)+"的宽度是"+itemlayout.width);

                        ((LinearLayout)holder.getView(R.id.item_ly)).getChildAt(i).setLayoutParams(itemlayout);
                    }

                }
            });
        }else {
            // The same quarter split, using the stored width at once without waiting for layout.
            for (int i = 0; i < ((LinearLayout)holder.getView(R.id.item_ly)).getChildCount(); i++) {
                //子项布局参数
                ViewGroup.LayoutParams itemlayout = ((LinearLayout)holder.getView(R.id.item_ly)).getChildAt(i).getLayoutParams();
                itemlayout.width=(lpwidth/4);

                LogUtils.e("第"+(position+1)+"组数据"+(i+1)+"的宽度是"+itemlayout.width);

                ((LinearLayout)holder.getView(R.id.item_ly)).getChildAt(i).setLayoutParams(itemlayout);
            }
        }

        holder.setText(R.id.t1,bean.getS1());
        holder.setText(R.id.t2,bean.getS2());
        holder.setText(R.id.t3,bean.getS3());
        // f1 is concatenated with "" to turn it into text for setText.
        holder.setText(R.id.t4,bean.getF1()+"");

        // The view's original text colors are stored once in its tag under R.id.t3. A recycled
        // view that was turned blue can then be restored for rows whose text is not "查看".
        TextView t3 = (TextView) holder.getView(R.id.t3);
        if (t3.getTag(R.id.t3) == null) {
            t3.setTag(R.id.t3, t3.getTextColors());
        }
        // getS3 is compared with equals, so a null s3 throws here.
        if(bean.getS3().equals("查看")) {
            ((TextView) holder.getView(R.id.t3)).setTextColor(mContext.getResources().getColor(R.color.bule1));
        } else {
            t3.setTextColor((ColorStateList) t3.getTag(R.id.t3));
        }

        ((LinearLayout)holder.getView(R.id.item_ly)).setBackgroundColor(mContext.getResources().getColor(position % 2 == 0 ? R.color.white : R.color.smokeWhite));

        holder.getView(R.id.item_ly).setOnClickListener(new ViewListener(
                mOnViewClickListener,
                position,
                1));
    }

    /**
     * Keeps the position and type captured at bind time and forwards them on click, doing nothing
     * if the listener is null.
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

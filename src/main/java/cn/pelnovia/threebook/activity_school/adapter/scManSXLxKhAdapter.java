/*
 * Binds practice-result rows into the same three-column layout as scManSXAdapter1. Each row shows
 * the training name, the creation time cut to 16 characters, and the score. The first column's
 * width is 4/9 of the row, the last 2/9, and any in between 3/9 each; they are set in a one-shot
 * layout callback. The score cell is always plain black text. ifshowButtom only chooses whether
 * the score cell or the whole row sends taps, as the position with type 1, to the constructor's
 * listener.
 */
package cn.pelnovia.threebook.activity_school.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.activity.ManJuage.Student.sxlIstResultBean;
import cn.pelnovia.threebook.util.LogUtils;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;

import java.util.List;

//学生  练习考核
public class scManSXLxKhAdapter extends BaseRecyclerViewAdapter<sxlIstResultBean> {

    boolean ifshowButtom=true;
    public void setIfshowButtom(boolean ifshowButtom) {
        this.ifshowButtom = ifshowButtom;
    }

    int lpwidth=0;
    public scManSXLxKhAdapter(Context context, List<sxlIstResultBean> list, OnViewClickListener onViewClickListener) {
        super(context, list, R.layout.adapter_men_sxxx_llkhfragment1, onViewClickListener);
    }

    @Override
    protected void onBindData(final RecyclerViewHolder holder, final sxlIstResultBean bean, final int position) {

        // While lpwidth is 0, widths wait for the row to be measured in a layout callback that
        // removes itself after one run.
        if(lpwidth==0){
            holder.getView(R.id.item_ly).getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    holder.getView(R.id.item_ly).getViewTreeObserver().removeGlobalOnLayoutListener(this);

                    int width= holder.getView(R.id.item_ly).getWidth();

                    for (int i = 0; i < ((LinearLayout)holder.getView(R.id.item_ly)).getChildCount(); i++) {
                        //子项布局参数
                        ViewGroup.LayoutParams itemlayout = ((LinearLayout)holder.getView(R.id.item_ly)).getChildAt(i).getLayoutParams();

                        // The last child is checked before the first, so a lone child gets 2/9. A
                        // 900 px row with three children gives 400, 300 and 200 px.
                        itemlayout.width=(width*(i==((LinearLayout)holder.getView(R.id.item_ly)).getChildCount()-1?2:(i==0?4:3))/9);
                        LogUtils.e("第"+(position+1)+"组数据"+(i+1)+"的宽度是"+itemlayout.width);

                        ((LinearLayout)holder.getView(R.id.item_ly)).getChildAt(i).setLayoutParams(itemlayout);
                    }

                }
            });
        }else {
            for (int i = 0; i < ((LinearLayout)holder.getView(R.id.item_ly)).getChildCount(); i++) {
                //子项布局参数
                ViewGroup.LayoutParams itemlayout = ((LinearLayout)holder.getView(R.id.item_ly)).getChildAt(i).getLayoutParams();
                // The same 4:3:2 split, taken from the stored width without waiting for layout.
                itemlayout.width=(lpwidth*(i==((LinearLayout)holder.getView(R.id.item_ly)).getChildCount()-1?2:(i==0?4:3))/9);
                LogUtils.e("第"+(position+1)+"组数据"+(i+1)+"的宽度是"+itemlayout.width);

                ((LinearLayout)holder.getView(R.id.item_ly)).getChildAt(i).setLayoutParams(itemlayout);
            }
        }

        // Fixed plain styling, applied on every bind whatever ifshowButtom is, so the shared
        // layout's button look never shows here.
        holder.getView(R.id.t3).setBackground(mContext.getResources().getDrawable(R.drawable.kule_corner_bg_trans));
        holder.getView(R.id.t3).setPadding(0,0,0,0);
        ((TextView)holder.getView(R.id.t3)).setTextColor(mContext.getResources().getColor(R.color.black));

        holder.setText(R.id.t1,bean.getPracticaltrainName());
        // Times longer than 16 characters keep only their first 16, and shorter ones are shown
        // whole. A null createTime throws.
        holder.setText(R.id.t2,bean.getCreateTime().length()>16?bean.getCreateTime().substring(0,16):bean.getCreateTime());
        holder.setText(R.id.t3,bean.getScore()+"");
        // Both click targets are cleared first, so only the one picked below gets a listener.
        // setClickable(false) follows because setOnClickListener marks a view clickable even when
        // given null.
        holder.getView(R.id.t3).setOnClickListener(null);
        holder.getView(R.id.t3).setClickable(false);
        holder.getView(R.id.item_ly).setOnClickListener(null);

        // Uses scManSXAdapter1's ViewListener, which forwards the position and type the same way
        // as the class nested here.
        if(ifshowButtom)
            holder.getView(R.id.t3).setOnClickListener(new scManSXAdapter1.ViewListener(
                    mOnViewClickListener,
                    position,
                    1));
        else holder.getView(R.id.item_ly).setOnClickListener(new scManSXAdapter1.ViewListener(
                mOnViewClickListener,
                position,
                1));
    }

    /**
     * Stores the position and type from bind time and passes them on click when a listener is
     * present.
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

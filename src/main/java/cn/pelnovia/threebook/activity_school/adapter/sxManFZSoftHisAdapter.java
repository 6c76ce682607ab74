/*
 * Binds history records to rows of several columns whose widths are set in code: the model name,
 * the score with a unit suffix, and a last-time cell that can act as a button. A flag set through
 * setIfshowButtom decides whether that cell is styled and clickable or the whole row takes the
 * tap. The flag is read during binding, so rows already on screen keep their old look until they
 * are bound again.
 */
package cn.pelnovia.threebook.activity_school.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.bean.ManFzSoftHisBean;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;

import java.util.List;

public class sxManFZSoftHisAdapter extends BaseRecyclerViewAdapter<ManFzSoftHisBean> {

    /**
     * True by default, which makes the t3 cell the tap target.
     */
    boolean ifshowButtom = true;

    public void setIfshowButtom(boolean ifshowButtom) {
        this.ifshowButtom = ifshowButtom;
    }

    public sxManFZSoftHisAdapter(Context context, List<ManFzSoftHisBean> data, OnViewClickListener onViewClickListener) {
        //接传入数据和点击事件的监听器以及布局文件ID
        super(context, data,R.layout.adapter_men_sxxx_llkhfragment1, onViewClickListener);
    }
    /**
     * Width shared out among the columns; while it is 0, widths come from measuring the row
     * itself.
     */
    int lpwidth = 0;

    @Override
    protected void onBindData(final RecyclerViewHolder viewHolder, final ManFzSoftHisBean item, final int position) {

        if(lpwidth==0){
            // The row has no width until it is laid out, so the split waits for the first global
            // layout. The listener removes itself first, so it runs once per registration.
            viewHolder.getView(R.id.item_ly).getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    viewHolder.getView(R.id.item_ly).getViewTreeObserver().removeGlobalOnLayoutListener(this);

                    // Even split: a 1000-pixel row with 4 children gives each 250, and integer
                    // division drops any remainder.
                    int width = viewHolder.getView(R.id.item_ly).getWidth();
                    for(int q=0;q < ((LinearLayout)viewHolder.getView(R.id.item_ly)).getChildCount();q++){
                        ViewGroup.LayoutParams layoutParams= ((LinearLayout)viewHolder.getView(R.id.item_ly)).getChildAt(q).getLayoutParams();
                        layoutParams.width= width / ((LinearLayout)viewHolder.getView(R.id.item_ly)).getChildCount();
                        ((LinearLayout)viewHolder.getView(R.id.item_ly)).getChildAt(q).setLayoutParams(layoutParams);
                    }
                }
            });
        }else{
            // Fixed split from lpwidth: children 0 and 1 get a quarter each and the rest get half
            // each, so lpwidth 800 with four children gives 200, 200, 400 and 400.
            for(int q=0;q < ((LinearLayout)viewHolder.getView(R.id.item_ly)).getChildCount();q++){
                ViewGroup.LayoutParams layoutParams= ((LinearLayout)viewHolder.getView(R.id.item_ly)).getChildAt(q).getLayoutParams();
                int percent = 2;
                if(q== 0||q==1){
                    percent = 4;
                }
                layoutParams.width= lpwidth /percent;
                ((LinearLayout)viewHolder.getView(R.id.item_ly)).getChildAt(q).setLayoutParams(layoutParams);
            }
        }
        // The button look is a blue background with white text; otherwise t3 gets a transparent
        // background with black text.
        viewHolder.getView(R.id.t3).setBackground(mContext.getResources().getDrawable(ifshowButtom?R.drawable.kule_concer_bule_bg:R.drawable.kule_corner_bg_trans));
        ((TextView)viewHolder.getView(R.id.t3)).setTextColor(mContext.getResources().getColor(ifshowButtom?R.color.white:R.color.black));
        viewHolder.setText(R.id.t1, item.getModelName());
        viewHolder.setText(R.id.t2, item.getScore()+"分");
        // Values longer than 10 characters are cut to their first 10, so a 19-character value
        // keeps characters 0 to 9; empty or shorter values are shown unchanged.
        if(!TextUtils.isEmpty(item.getLastTime())&&item.getLastTime().length()>10){
            viewHolder.setText(R.id.t3, item.getLastTime().substring(0,10));
        }else{
            viewHolder.setText(R.id.t3, item.getLastTime());
        }
        // Recycled rows keep listeners from earlier binds, so both targets are reset first.
        // setOnClickListener makes a view clickable but passing null does not undo that, so t3 is
        // also set unclickable.
        viewHolder.getView(R.id.t3).setOnClickListener(null);
        viewHolder.getView(R.id.t3).setClickable(false);
        viewHolder.getView(R.id.item_ly).setOnClickListener(null);
        if(ifshowButtom){
            viewHolder.getView(R.id.t3).setOnClickListener(new ViewListener(mOnViewClickListener,position,1));
        }else{
            viewHolder.getView(R.id.item_ly).setOnClickListener(new ViewListener(mOnViewClickListener,position,1));
        }
    }

    /**
     * Forwards the bound position and type to the listener; a null listener makes the click a
     * no-op.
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

/*
 * Lists assessment records as rows of test name, score and creation time, with the row's children
 * set to equal thirds of the row width. The look of the time cell and which view takes clicks both
 * follow ifshowButtom. When it is true, the time cell is drawn as a blue button and only that cell
 * reports taps; otherwise the whole row reports them. The flag is read only in onBindData, so call
 * setIfshowButtom before binding or rebind afterwards. Row backgrounds alternate by position.
 */
package cn.pelnovia.threebook.activity_school.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.bean.LLKHHistoryBean;
import cn.pelnovia.threebook.util.LogUtils;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.List;

/**
 * 考核记录
 */
public class scManLLKHHisAdapter extends BaseRecyclerViewAdapter<LLKHHistoryBean> {

    boolean ifshowButtom = false;

    public void setIfshowButtom(boolean ifshowButtom) {
        this.ifshowButtom = ifshowButtom;
    }

    public scManLLKHHisAdapter(Context context, List<LLKHHistoryBean> data, OnViewClickListener onViewClickListener) {
        super(context, data, R.layout.adapter_men_sxxx_llkhfragment, onViewClickListener);


    }

    int lpwidth = 0;
    @Override
    protected void onBindData(RecyclerViewHolder holder, LLKHHistoryBean bean, int position) {

        // While lpwidth is 0, the row width is not known until layout. A one-shot global layout
        // listener measures the row and gives each child width/3; for example, a 900-pixel row
        // gives three children 300 pixels each.
        if (lpwidth == 0) {
            holder.getView(R.id.item_ly).getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener is removed first so it runs once and does not fire again when
                    // the children are resized.
                    holder.getView(R.id.item_ly).getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    int width = holder.getView(R.id.item_ly).getWidth();
                    for (int i = 0; i < ((LinearLayout) holder.getView(R.id.item_ly)).getChildCount(); i++) {
                        ViewGroup.LayoutParams layoutParams = ((LinearLayout) holder.getView(R.id.item_ly)).getChildAt(i).getLayoutParams();
                        layoutParams.width = width / 3;
                        LogUtils.e("第" + (position + 1) + "组数据" + (i + 1) + "的宽度是" + layoutParams.width);
                        ((LinearLayout) holder.getView(R.id.item_ly)).getChildAt(i).setLayoutParams(layoutParams);
                    }
                }
            });

        } else {
            // Otherwise the stored lpwidth is split the same way, without waiting for layout.
            for (int i = 0; i < ((LinearLayout) holder.getView(R.id.item_ly)).getChildCount(); i++) {
                ViewGroup.LayoutParams layoutParams = ((LinearLayout) holder.getView(R.id.item_ly)).getChildAt(i).getLayoutParams();
                layoutParams.width = lpwidth / 3;
                LogUtils.e("第" + (position + 1) + "组数据" + (i + 1) + "的宽度是" + layoutParams.width);
                ((LinearLayout) holder.getView(R.id.item_ly)).getChildAt(i).setLayoutParams(layoutParams);
            }

        }
        // In button mode the cell gets a blue background and white text; otherwise it gets a
        // transparent background and black text.
        holder.getView(R.id.t3).setBackground(mContext.getResources().getDrawable(ifshowButtom?R.drawable.kule_concer_bule_bg:R.drawable.kule_corner_bg_trans));
        ((TextView)holder.getView(R.id.t3)).setTextColor(mContext.getResources().getColor(ifshowButtom?R.color.white:R.color.black));

        holder.setText(R.id.t1,bean.getTestName());
        // The score is appended to an empty string so that setText receives text rather than a
        // number.
        holder.setText(R.id.t2,bean.getScore()+"");
        // createTime is taken as epoch milliseconds and shown in the Asia/Shanghai zone as
        // yyyy-MM-dd HH:mm, whatever zone the device uses.
        holder.setText(R.id.t3,
                DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm") .format(LocalDateTime.ofInstant(Instant.ofEpochMilli(bean.getCreateTime()), ZoneId.of("Asia/Shanghai"))));
        ((LinearLayout) holder.getView(R.id.item_ly)).setBackgroundColor(mContext.getResources().getColor(position%2!=0?R.color.smokeWhite:R.color.white));

        // Only one view gets a listener per bind. Listeners from a recycled row's earlier mode are
        // cleared first.
        holder.getView(R.id.t3).setOnClickListener(null);
        // setOnClickListener(null) does not reset clickability, so button mode's clickable flag is
        // cleared here.
        holder.getView(R.id.t3).setClickable(false);
        holder.getView(R.id.item_ly).setOnClickListener(null);
        // Both modes report type 1; the modes differ only in which view holds the listener.
        if (ifshowButtom) {
            holder.getView(R.id.t3).setOnClickListener(new ViewListener(mOnViewClickListener, position, 1));
        } else {
            holder.getView(R.id.item_ly).setOnClickListener(new ViewListener(mOnViewClickListener, position, 1));
        }


    }

    /**
     * Forwards a click as (position, type) to the callback, and does nothing when the callback is
     * null.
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
        public void onClick(View view) {
            if (onViewClickListener != null)
                onViewClickListener.onViewClick(position, type);
        }
    }
}

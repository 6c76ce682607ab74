/*
 * Binds the cells of a month calendar grid. Each DemoBean gives a day number (getI2), a date
 * string (getS1) and a flag (getI1) that shows or hides the tt1 view. Real days before endpos show
 * their number. When a signedDay record's createTime contains the cell's date, the cell also gets
 * a bordered circle and/or the bulebg1/bulebg2 views, chosen from that record's getDay and the
 * next record's. The cell matching nowDate is then drawn as a filled circle with "今". After
 * layout, the cell height resizes the hosting activity's recy1 to whole rows of seven.
 */
package cn.pelnovia.threebook.activity_school.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import cn.pelnovia.threebook.Base_element.DemoBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.activity.ManJuage.sc_manqd_Activity;
import cn.pelnovia.threebook.activity_school.bean.ManSignListBean;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;

import java.util.List;

public class Calender_Adapter extends BaseRecyclerViewAdapter<DemoBean> {
    int daysOfMonth;
    List<ManSignListBean> signedDay;
    String seletedDate;
    String nowDate;
    /**
     * Cells at or after this position are blanked even when they carry a day number.
     */
    int endpos = 0;
    /**
     * Stays -1 until a cell has been laid out, then holds the last measured item_ly height.
     */
    public int itemHeight = -1;
    /**
     * Text colours taken from the first bound day view, so recycled cells can drop the white text
     * given to today's cell.
     */
    private ColorStateList defaultDayColors;

    public Calender_Adapter(Context context, List<DemoBean> data,int endpos, OnViewClickListener onViewClickListener) {
        super(context, data, R.layout.item_calender, onViewClickListener);
        setEndpos(endpos);
    }

    public void setDaysOfMonth(int daysOfMonth) {
        this.daysOfMonth = daysOfMonth;
    }

    public void setSignedDay(List<ManSignListBean> signedDay) {
        this.signedDay = signedDay;
    }

    public String getSeletedDate() {
        return seletedDate;
    }

    public void setSeletedDate(String seletedDate) {
        this.seletedDate = seletedDate;
    }

    public String getNowDate() {
        return nowDate;
    }

    public void setNowDate(String nowDate) {
        this.nowDate = nowDate;
    }

    public int getEndpos() {
        return endpos;
    }

    public void setEndpos(int endpos) {
        this.endpos = endpos;
    }

    @Override
    protected void onBindData(final RecyclerViewHolder holder, DemoBean bean, final int position) {
        TextView dayView = (TextView) holder.getView(R.id.t1);
        // Captured once and restored on every bind before any styling.
        if (defaultDayColors == null) {
            defaultDayColors = dayView.getTextColors();
        }
        dayView.setTextColor(defaultDayColors);
        // Background and both bulebg views are reset first because holders are reused, and the
        // branches below set only some of them.
        dayView.setBackground(null);
        holder.getView(R.id.bulebg1).setVisibility(View.INVISIBLE);
        holder.getView(R.id.bulebg2).setVisibility(View.INVISIBLE);

        holder.getView(R.id.tt1).setVisibility(bean.getI1() == 0 ? View.INVISIBLE : View.VISIBLE);

        // Padding cells (I2 <= 0) and positions at or after endpos go to the else branch and show
        // no number.
        if (bean.getI2() > 0 && position < endpos) {
            holder.setText(R.id.t1, "" + bean.getI2());

            if (signedDay != null && signedDay.size() != 0) {
                for (int i1 = 0; i1 < signedDay.size(); i1++) {
                    ManSignListBean beans = signedDay.get(i1);
                    String time=beans.getCreateTime();

                    // Matching is by substring, so several records can match one cell; each match
                    // rewrites the same views and the last match wins.
                    if(time.contains(bean.getS1())){
                        // The circle is drawn when the record's day is 1 or 7, when it is the last
                        // record, or when the next record's day is 1. Example: days 1,2,3 give
                        // circles on 1 and 3, and 2 goes to the else branch.
                        if(beans.getDay()==1 || beans.getDay()==7 || i1==signedDay.size()-1 || (i1<signedDay.size()-1 && signedDay.get(i1+1).getDay()==1)){
                            ((TextView)holder.getView(R.id.t1)).setBackground(mContext.getResources().getDrawable(R.drawable.kule_round_bule_border_bg));
                            // A day-1 record never shows bulebg1, and shows bulebg2 only when the
                            // next record's day is 2.
                            if(beans.getDay()==1){
                                holder.getView(R.id.bulebg1).setVisibility(View.INVISIBLE);
                                if(i1<signedDay.size()-1 && signedDay.get(i1+1).getDay()==2){
                                    holder.getView(R.id.bulebg2).setVisibility(View.VISIBLE);
                                }else {
                                    //单独的蓝色圆点
                                    holder.getView(R.id.bulebg2).setVisibility(View.INVISIBLE);
                                }

                            }else {
                                // Circled records that are not day 1 (day 7, last, or followed by
                                // day 1) show only bulebg1.
                                holder.getView(R.id.bulebg1).setVisibility(View.VISIBLE);
                                holder.getView(R.id.bulebg2).setVisibility(View.INVISIBLE);
                            }

                        }else {
                            ((TextView)holder.getView(R.id.t1)).setBackground(null);
                            // Records in the middle of a run get no circle and show both bulebg
                            // views.
                            holder.getView(R.id.bulebg1).setVisibility(View.VISIBLE);
                            holder.getView(R.id.bulebg2).setVisibility(View.VISIBLE);

                        }

                    }
                }

            }

        } else {
            // Blank cells clear both text and background; the today check below can still restyle
            // them if getS1 equals nowDate.
            holder.setText(R.id.t1, "");
            ((TextView) holder.getView(R.id.t1)).setBackground(null);
        }

        //设置今日
        if(!TextUtils.isEmpty(bean.getS1()) && bean.getS1().equals(nowDate)){
            ((TextView) holder.getView(R.id.t1)).setBackground(mContext.getResources().getDrawable(R.drawable.kule_round_bulebg));
            ((TextView) holder.getView(R.id.t1)).setTextColor(mContext.getResources().getColor(R.color.white));
            ((TextView) holder.getView(R.id.t1)).setText("今");
        }

        // The listener casts mContext to sc_manqd_Activity, so this adapter must be built with
        // that activity as its context. It removes itself on its first call, so each bind triggers
        // at most one resize.
        holder.getView(R.id.item_ly).getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                holder.getView(R.id.item_ly).getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // Every bound cell overwrites itemHeight, so the list height follows the most
                // recently laid-out cell.
                itemHeight=holder.getView(R.id.item_ly).getHeight();
                //按行数修改日历列表高度
                ViewGroup.LayoutParams param=((sc_manqd_Activity)mContext).recy1.getLayoutParams();
                // Integer division drops a partial last row. For example, 40 items give 5 rows, so
                // the height is 5 × itemHeight.
                int hh=mData.size()/7;
                param.height=hh*itemHeight;
                ((sc_manqd_Activity)mContext).recy1.setLayoutParams(param);
            }
        });

        // Reports the adapter position with type 1 when item_ly is tapped.
        holder.getView(R.id.item_ly).setOnClickListener(new ViewListener(mOnViewClickListener, position, 1));
    }


    /**
     * Forwards a click with the position and type fixed at bind time. A null listener makes the
     * click do nothing.
     */
    private static class ViewListener implements View.OnClickListener {
        int position;
        int type;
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

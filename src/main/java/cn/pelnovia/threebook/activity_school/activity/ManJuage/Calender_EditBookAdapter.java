/*
 * Binds DemoBean items into seven-per-row calendar cells for the edit screen, with the same
 * marking as the scSXSC adapter: t1 shows getI2(), an arrow marks the selected item, and a green
 * background marks the nowDate item. Items for which TimeUtils.isDate2Bigger against
 * CalenderUtil.getAfterAWeekDates() returns true are hidden and not clickable. After layout, each
 * bind resizes the scSXEditBookedRiCheng_Activity's weekRecy, and clicks are forwarded to the
 * shared OnViewClickListener.
 */
package cn.pelnovia.threebook.activity_school.activity.ManJuage;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pelnovia.threebook.Base_element.DemoBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.util.CalenderUtil;
import cn.pelnovia.threebook.util.TimeUtils;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;

import java.text.ParseException;
import java.util.List;

public class Calender_EditBookAdapter extends BaseRecyclerViewAdapter<DemoBean> {
	String seletedDate;
	String nowDate;
	/**
	 * Items at this index or later show blank gray text in t1 regardless of getI2().
	 */
	int endpos = 0;

	public int tabposition;//tab索引
	/**
	 * Stays -1 until a bound cell has been laid out.
	 */
	public int itemHeight = -1;//当前Item的高度
	public Calender_EditBookAdapter(Context context, List<DemoBean> data, int endpostion,OnViewClickListener listener) {
		super(context, data, R.layout.item_calender, listener);
		setEndpos(endpostion);
	}
	public String getSeletedDate() {
		// An empty selection falls back to nowDate and stores it. onBindData reads the field
		// directly, so the fallback affects binding only after this getter has run.
		if (TextUtils.isEmpty(seletedDate)) {
			seletedDate = nowDate;
		}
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
	public void setTabposition(int tabposition){
		this.tabposition = tabposition;
	}

	/**
	 * Captures the position at bind time, with type always 1 here; a null listener makes the click
	 * a no-op.
	 */
	private static class ViewListener implements View.OnClickListener {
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

	@Override
	protected void onBindData(final RecyclerViewHolder holder, DemoBean t, final int position) {
		try {
			// When true, the cell is blanked and returns before a click listener is set; nulling
			// it clears one left on a recycled holder. A ParseException is only printed, and the
			// cell is then bound normally.
			if (TimeUtils.isDate2Bigger(CalenderUtil.getAfterAWeekDates(), t.getS1())){
				((TextView)holder.getView(R.id.t1)).setVisibility(View.INVISIBLE);
				holder.getView(R.id.down_arrow).setVisibility(View.GONE);
				holder.getView(R.id.item_ly).setOnClickListener(null);
				return;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		((TextView)holder.getView(R.id.t1)).setVisibility(View.VISIBLE);
		((TextView)holder.getView(R.id.tt1)).setVisibility(t.getI1()==0?View.INVISIBLE:View.VISIBLE);
		// Example: with endpos 7, position 2 and getI2() 4 shows "4"; position 9 shows empty text.
		if(t.getI2()>0&&position<endpos){
			//有数据
			((TextView)holder.getView(R.id.t1)).setTextColor(mContext.getResources().getColor(R.color.black90));
			holder.setText(R.id.t1,t.getI2()+"");
		}else{
			//没有数据
			((TextView)holder.getView(R.id.t1)).setTextColor(mContext.getResources().getColor(R.color.gray));
			holder.setText(R.id.t1,"");

		}
		((TextView)holder.getView(R.id.t1)).setBackground(null);
		((TextView)holder.getView(R.id.t1)).setTextColor(mContext.getResources().getColor(R.color.black));
		// The arrow is green only when the selected item is also nowDate; the green background
		// goes to the nowDate item only when it is not selected. Null or empty getS1() matches
		// neither.
		if(!TextUtils.isEmpty(t.getS1())&&t.getS1().equals(seletedDate)){
			holder.getView(R.id.down_arrow).setVisibility(View.VISIBLE);
			((ImageView)holder.getView(R.id.down_arrow)).setImageResource(t.getS1().equals(nowDate)?R.mipmap.arrow_down_green:R.mipmap.arrow_down_black);
		}else{
			holder.getView(R.id.down_arrow).setVisibility(View.GONE);
			if(!TextUtils.isEmpty(t.getS1())&&t.getS1().equals(nowDate)){
				((TextView)holder.getView(R.id.t1)).setBackground(mContext.getResources().getDrawable(R.drawable.kule_round_greenbg));
				((TextView)holder.getView(R.id.t1)).setTextColor(mContext.getResources().getColor(R.color.white));
			}
		}

		holder.getView(R.id.item_ly).getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// Removing itself first makes each registration run once, though every bind adds
				// another.
				holder.getView(R.id.item_ly).getViewTreeObserver().removeGlobalOnLayoutListener(this);
				itemHeight = holder.getView(R.id.item_ly).getHeight();
				// mContext must be an scSXEditBookedRiCheng_Activity, or the cast throws. Height
				// counts whole rows of seven: e.g. 42 items at 100 px each give 6 * 100 = 600 px.
				ViewGroup.LayoutParams layoutParams = ((scSXEditBookedRiCheng_Activity)mContext).weekRecy.getLayoutParams();
				layoutParams.height = mData.size()/7 * itemHeight;
				((scSXEditBookedRiCheng_Activity)mContext).weekRecy.setLayoutParams(layoutParams);
			}
		});



		holder.getView(R.id.item_ly).setOnClickListener(new ViewListener(mOnViewClickListener, position,1));
	}

}

/*
 * Binds a student or group list as table rows whose cells inside item_ly are given equal widths,
 * with white and smoke-white stripes by position. ifZu selects group mode, showing a name, a
 * member count and either the score or a grading prompt, or per-person mode, showing s1, s2, an
 * optional score and s3. ifFinished decides whether scores appear. Both flags are read during
 * binding, so the owner must set them before rows are bound or refresh the list after changing
 * them; taps on t4 go to the listener with the row position and type 1.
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

public class scSXDetail3_StudentsListAdapter extends BaseRecyclerViewAdapter<DemoBean> {

    /**
     * True binds rows in group mode, false in per-person mode; read on every bind.
     */
    public boolean ifZu = true;
    /**
     * When true, rows show the f1 score; otherwise group rows show a grading prompt and per-person
     * rows leave the score empty.
     */
    public boolean ifFinished = false;
    public scSXDetail3_StudentsListAdapter(Context context, List<DemoBean> list, OnViewClickListener onViewClickListener) {
        super(context, list, R.layout.adapter_man_banji_studentslist, onViewClickListener);
    }

    public boolean isIfZu() {
        return ifZu;
    }

    public void setIfZu(boolean ifZu) {
        this.ifZu = ifZu;
    }

    public boolean isIfFinished() {
        return ifFinished;
    }

    public void setIfFinished(boolean ifFinished) {
        this.ifFinished = ifFinished;
    }


    int lpwidth=0;
    @Override
    protected void onBindData(RecyclerViewHolder holder, DemoBean item, int position) {

        // While lpwidth is 0, the cell widths are set only after the row has been laid out,
        // because item_ly has no width before then; the listener removes itself on its first call.
        if(lpwidth==0){
            (holder.getView(R.id.item_ly)).getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    (holder.getView(R.id.item_ly)).getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    int width = holder.getView(R.id.item_ly).getWidth();

                    for (int i = 0; i < (((LinearLayout) holder.getView(R.id.item_ly)).getChildCount()); i++) {
                        ViewGroup.LayoutParams layoutParams = (((LinearLayout) holder.getView(R.id.item_ly)).getChildAt(i)).getLayoutParams();
                        // In group mode the width is split by one less than the child count, the
                        // same mode in which t3 is set GONE; for example 900 px with 4 children
                        // gives 900/3 = 300 px per cell in group mode and 900/4 = 225 px per
                        // person.
                        layoutParams.width = width / (ifZu?((LinearLayout) holder.getView(R.id.item_ly)).getChildCount() - 1:((LinearLayout) holder.getView(R.id.item_ly)).getChildCount());
                        LogUtils.e("第" + (position + 1) + "组数据" + (i + 1) + "的宽度是" + layoutParams.width);
                        ((((LinearLayout) holder.getView(R.id.item_ly)).getChildAt(i))).setLayoutParams(layoutParams);
                    }
                }
            });
        }else {
            for (int i = 0; i < (((LinearLayout) holder.getView(R.id.item_ly)).getChildCount()); i++) {
                ViewGroup.LayoutParams layoutParams = (((LinearLayout) holder.getView(R.id.item_ly)).getChildAt(i)).getLayoutParams();
                // Same even split as above, using lpwidth in place of a measured container width.
                layoutParams.width = lpwidth / (ifZu?((LinearLayout) holder.getView(R.id.item_ly)).getChildCount() - 1:((LinearLayout) holder.getView(R.id.item_ly)).getChildCount());
                LogUtils.e("第" + (position + 1) + "组数据" + (i + 1) + "的宽度是" + layoutParams.width);
                ((((LinearLayout) holder.getView(R.id.item_ly)).getChildAt(i))).setLayoutParams(layoutParams);
            }
        }
        //若是按组的话
        if (ifZu) {
            holder.setText(R.id.t1, item.getS1());
            // The count is followed by "人", so 5 becomes "5人".
            holder.setText(R.id.t2, item.getI1()+"人");
            holder.getView(R.id.t3).setVisibility(View.GONE);
            // Finished groups show the f1 score in black; unfinished groups show the "进行打分" prompt
            // in the picker button color.
            if (ifFinished) {
                holder.setText(R.id.t4, "" + item.getF1());
                ((TextView) holder.getView(R.id.t4)).setTextColor(mContext.getResources().getColor(R.color.black));
               holder.getView(R.id.t4).setOnClickListener(null);
            } else {
                holder.setText(R.id.t4, "进行打分");
                ((TextView) holder.getView(R.id.t4)).setTextColor(mContext.getResources().getColor(R.color.pickerview_timebtn_nor));
            }
        }
        //若是按人的话
        else {
            holder.setText(R.id.t1, item.getS1());
            holder.setText(R.id.t2, item.getS2());
            holder.getView(R.id.t3).setVisibility(View.VISIBLE);
            // The score appears only when finished; otherwise it is set to an empty string so a
            // recycled row cannot keep a previous row's score.
            holder.setText(R.id.t3, ifFinished?item.getF1()+"":"");
            holder.setText(R.id.t4, item.getS3());
            ((TextView) holder.getView(R.id.t4)).setTextColor(mContext.getResources().getColor(R.color.black));
            holder.getView(R.id.t4).setOnClickListener(null);
        }

        // Registered after both mode branches, so in either mode t4 ends each bind with this
        // listener carrying the current position and type 1.
        holder.getView(R.id.t4).setOnClickListener(new sxSCDetail3_Adapter.ViewListener(mOnViewClickListener, position, 1));
        (holder.getView(R.id.item_ly)).setBackgroundColor(mContext.getResources().getColor(position % 2 == 0 ? R.color.white : R.color.smokeWhite));
    }

    /**
     * Forwards a tap as onViewClick with the position and type stored at bind time, and ignores it
     * when no listener was given.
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

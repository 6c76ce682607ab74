/*
 * Binds one row per student's learning record, showing the name, chapter, time spent, progress,
 * created and updated times and a round avatar. The learned chapters come as one comma-separated
 * string and are turned into a column of single-line TextViews added to a container in the row.
 * The container is emptied on each bind and refilled for the current item.
 */
package cn.pelnovia.threebook.activity_school.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.bean.scGradeStudentLearnHistoryBean;
import cn.pelnovia.threebook.util.GlideRoundTransform;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import common.android.https.config.HttpConfig;

import java.util.List;

public class scGradeStudentLearnHistoryAdapter extends BaseRecyclerViewAdapter<scGradeStudentLearnHistoryBean> {

    public scGradeStudentLearnHistoryAdapter(Context context, List<scGradeStudentLearnHistoryBean> list, OnViewClickListener onViewClickListener) {
        super(context, list, R.layout.adapter_gradelearnhistory, onViewClickListener);
    }

    @Override
    protected void onBindData(RecyclerViewHolder viewHolder, scGradeStudentLearnHistoryBean item, final int position) {
        viewHolder.setText(R.id.nickname, item.getUserName());

        viewHolder.setText(R.id.txt1, item.getChapterId());
        // The learning time is in seconds and is split into whole hours and leftover minutes, with
        // seconds dropped. For example 3725 gives 3725/3600 = 1 and 3725/60 = 62, 62 % 60 = 2,
        // which shows "1时2分".
        viewHolder.setText(R.id.txt2, item.getLearnTime() / 3600+"时"+item.getLearnTime()/60%60+"分");
        viewHolder.setText(R.id.txt3, item.getProgress()+"%");
        ((LinearLayout) viewHolder.getView(R.id.chapterlearned_ly)).removeAllViews();

        // An empty chapter list shows the txt4 placeholder and adds no rows.
        if (TextUtils.isEmpty(item.getChapterIds())) {
            viewHolder.getView(R.id.txt4).setVisibility(View.VISIBLE);
        } else {
            viewHolder.getView(R.id.txt4).setVisibility(View.GONE);
            LinearLayout ll = (LinearLayout) viewHolder.getView(R.id.chapterlearned_ly);
            // One LayoutParams object is shared by every chapter TextView in this row, with an 18
            // left margin and an 8 bottom margin in pixels.
            LinearLayout.LayoutParams paramsfir = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            paramsfir.setMargins(18, 0, 0, 8);

            // Splitting "a,,b" gives an empty middle entry that becomes a blank row. Trailing
            // commas are dropped by split and add no rows.
            String[] strarry = item.getChapterIds().split(",");
            for (String str:strarry){
                TextView tv =  new TextView(mContext);
                tv.getPaint().setFakeBoldText(true);
                tv.setLayoutParams(paramsfir);
                tv.setTextSize(13.7f);
                tv.setTextColor(mContext.getResources().getColor(R.color.text_color1));
                tv.setText(str);
                // Each chapter is right-aligned and cut to one ellipsized line, so a long name
                // cannot make the row taller.
                tv.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                tv.setMaxLines(1);
                tv.setEllipsize(TextUtils.TruncateAt.END);
                ll. addView(tv);
            }




        }
        viewHolder.setText(R.id.txt5, item.getCreateTime());
        viewHolder.setText(R.id.txt6, item.getUpdateTime());

        // Clearing before the optional load cancels the recycled view's earlier request, so a row
        // with no avatar is not left showing someone else's image.
        Glide.with(mContext).clear((View) viewHolder.getView(R.id.my_info_logo_image));
        if (!TextUtils.isEmpty(item.getExtend1()) && item.getExtend1().contains(".")) Glide.with(mContext).load(
                HttpConfig.ImagePreViewUrl1 + item.getExtend1()).centerCrop().transform(new GlideRoundTransform(mContext, 100)).
                placeholder(R.color.tarin_gery).
                transition(DrawableTransitionOptions.withCrossFade()).
                into((ImageView) viewHolder.getView(R.id.my_info_logo_image));
    }

    /**
     * Holds the bind-time position and type for the callback, and skips the call when the callback
     * is null.
     */
    private static class ViewListener implements View.OnClickListener {
        private OnViewClickListener onViewClickListener;
        private int position;
        private int type;

        public ViewListener(OnViewClickListener onViewClickListener, int position, int type) {
            this.onViewClickListener = onViewClickListener;
            this.position = position;
            this.type = type;
        }

        @Override
        public void onClick(View view) {
            if (onViewClickListener != null) {
                onViewClickListener.onViewClick(position, type);
            }

        }
    }
}

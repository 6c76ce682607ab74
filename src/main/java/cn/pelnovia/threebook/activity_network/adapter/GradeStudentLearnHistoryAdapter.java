/*
 * Shows one student's learning record: name, current chapter, time spent, progress percent, a list
 * of learned chapters, creation and update times, and an avatar. The chapter list is rebuilt on
 * every bind. Views left from the previous bind are removed first, then one TextView is added to
 * chapterlearned_ly for each comma-separated entry. onBindData attaches no click listeners, so the
 * ViewListener class is not used by this adapter.
 */
package cn.pelnovia.threebook.activity_network.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.bean.GradeStudentLearnHistoryBean;
import cn.pelnovia.threebook.util.GlideRoundTransform;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import common.android.https.config.HttpConfig;

import java.util.List;

public class GradeStudentLearnHistoryAdapter extends BaseRecyclerViewAdapter<GradeStudentLearnHistoryBean> {


    public GradeStudentLearnHistoryAdapter(Context context, List<GradeStudentLearnHistoryBean> data, OnViewClickListener onViewClickListener) {
        super(context, data, R.layout.adapter_gradelearnhistory, onViewClickListener);
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, GradeStudentLearnHistoryBean data, int position) {
        holder.setText(R.id.nickname, data.getUserName());
        holder.setText(R.id.txt1, data.getChapterId());
        // Reads learnTime as seconds and drops leftover seconds: 3725 gives 3725/3600 = 1 hour and
        // (3725/60)%60 = 62%60 = 2 minutes, so "1时2分".
        holder.setText(R.id.txt2, data.getLearnTime()/3600+"时"+data.getLearnTime()/60%60+"分");
        holder.setText(R.id.txt3, data.getProgress()+"%");
        ((LinearLayout) holder.getView(R.id.chapterlearned_ly)).removeAllViews();
        // Null or empty chapterIds shows the txt4 placeholder instead of a list.
        if (TextUtils.isEmpty(data.getChapterIds())){
            holder.getView(R.id.txt4).setVisibility(View.VISIBLE);
        }else{

            // All the TextViews added below share this single LayoutParams object.
            holder.getView(R.id.txt4).setVisibility(View.GONE);
            LinearLayout linearLayout= (LinearLayout) holder.getView(R.id.chapterlearned_ly);
            LinearLayout.LayoutParams layout2_1 =new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // setMargins takes raw pixels, so these values are not scaled for screen density.
            layout2_1.setMargins(18,0,0,8);//4个参数按顺序分别是左上右下
            // "a,b,c" gives three rows. split drops trailing empty entries, so "a,b," gives two
            // rows, but "a,,b" keeps an empty middle row.
            String[]  chapterids=   data.getChapterIds().split(",");
            for ( String str:chapterids ){
                TextView textView = new TextView(mContext);
                textView.getPaint().setFakeBoldText(true);
                textView.setLayoutParams(layout2_1);
                textView.setTextSize(13.7f);
                textView.setTextColor(mContext.getResources().getColor(R.color.text_color1));
                textView.setText(str);
                // Each chapter is right-aligned on one line and ends in an ellipsis when it is too
                // long.
                textView.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
                textView.setMaxLines(1);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                linearLayout.addView(textView);

            }

        }

        holder.setText(R.id.txt5, data.getCreateTime());
        holder.setText(R.id.txt6, data.getUpdateTime());



        // Clearing first means a recycled row starts with no avatar and stays empty if extend1 is
        // empty or has no dot.
        Glide.with(mContext).clear((ImageView) holder.getView(R.id.my_info_logo_image));
        if (!TextUtils.isEmpty(data.getExtend1())) {

            if (data.getExtend1().contains(".")) {
                // Unlike the other adapters, the full extend1 value is appended straight to
                // ImagePreViewUrl1, with no folder built from the name.
                Glide.with(mContext).load(HttpConfig.ImagePreViewUrl1 + data.getExtend1()).centerCrop()
                        .transform(new GlideRoundTransform(mContext, 100))
                        .placeholder(R.color.tarin_gery).transition(DrawableTransitionOptions.withCrossFade()).into((ImageView) holder.getView(R.id.my_info_logo_image));

            }

        }

    }


    /**
     * Fixes the position and type at bind time and forwards them on click; if the listener is
     * null, nothing happens.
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
            if (null != onViewClickListener) {
                onViewClickListener.onViewClick(position, type);
            }
        }
    }

}

/*
 * Binds each exam result to a row showing its name, its score with a unit suffix and a type icon,
 * and reports row taps to the shared click listener. onBindData fills the texts, picks the icon
 * from the exam type and builds new layout params on every bind, so a row's margins depend only on
 * its current position.
 */
package cn.pelnovia.threebook.activity_school.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.bean.scStudentExamBean;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.util.List;

public class scTestScoreAdapter extends BaseRecyclerViewAdapter<scStudentExamBean> {

    public scTestScoreAdapter(Context context, List<scStudentExamBean> data, OnViewClickListener onViewClickListener) {
        //直接传入数据和点击事件的监听器以及布局文件ID
        super(context, data, R.layout.sc_adapter_testscore, onViewClickListener);
    }

    @Override
    protected void onBindData(RecyclerViewHolder viewHolder, final scStudentExamBean item, int position) {
        viewHolder.setText(R.id.testname,item.getExamName());
        viewHolder.setText(R.id.testscore,item.getScores()+"分");
        // Taps on the row root report this bind's position with type code 1.
        viewHolder.getView(R.id.rootly).setOnClickListener(new ViewListener(mOnViewClickListener,position,1));
        // An exam type of 0 selects ic_test_thery and any other value selects ic_test_shixun; the
        // drawable is resolved here and passed to Glide so it still gets the cross-fade.
        Glide.with(mContext)
                .load(mContext.getResources().getDrawable(item.getExamType()==0?R.mipmap.ic_test_thery:R.mipmap.ic_test_shixun))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into((ImageView) viewHolder.getView(R.id.testtype_img));
        /**
         * 当前线性布局为循环使用，要在每一次循坏使用时将布局的宽度设置相同
         */
        LinearLayout.LayoutParams linearParams =new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Margins are in pixels. With three items, positions 0 and 1 get 40 on the left, top and
        // right only, and position 2 also gets 40 at the bottom, so the space below the last row
        // matches the gaps between rows.
        if(position==mData.size()-1){
            linearParams.setMargins(40,40,40,40);
        }else {
            linearParams.setMargins(40,40,40,0);
        }
        viewHolder.getView(R.id.rootly).setLayoutParams(linearParams);
    }

    /**
     * Carries the position and type fixed at bind time into the click; a null listener makes the
     * click a no-op.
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

/*
 * Shows examination rows with the subject name and sign-up date after fixed Chinese labels, and
 * the achievement value with no label.
 */
package cn.pelnovia.threebook.activity_school.adapter;

import android.content.Context;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.entity.ExaminationEntity;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;

import java.util.List;

public class scExaminationAdapter extends BaseRecyclerViewAdapter<ExaminationEntity> {
    /**
     * No click listener is passed to the base class, so these rows are display-only.
     */
    public scExaminationAdapter(Context cxt, List<ExaminationEntity> list){
        super(cxt,list, R.layout.adapter_examination);
    }
    @Override
    protected void onBindData(RecyclerViewHolder holder, ExaminationEntity entity, int position) {
        holder.setText(R.id.tv_name,"考试科目: "+entity.getName());
        holder.setText(R.id.tv_date,"报名时间: "+entity.getDate());
        holder.setText(R.id.tv_achievement,entity.getAchievement());
    }
}

/*
 * Shows exam records as read-only rows with a prefixed subject name, a prefixed registration date
 * and the achievement text as given.
 */
package cn.pelnovia.threebook.activity_network.adapter;

import android.content.Context;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.entity.ExaminationEntity;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;

import java.util.List;

public class ExaminationAdapter extends BaseRecyclerViewAdapter<ExaminationEntity> {
    public ExaminationAdapter(Context context, List<ExaminationEntity> list) {
        super(context, list, R.layout.adapter_examination);
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, ExaminationEntity bean, int position) {
        // Fixed Chinese labels are joined to the raw values, so a null name displays as "null"
        // after the prefix.
        holder.setText(R.id.tv_name,"考试科目: "+bean.getName());
        holder.setText(R.id.tv_date,"报名时间: "+bean.getDate());
        holder.setText(R.id.tv_achievement,bean.getAchievement());
    }
}

/*
 * Binds job entries into fixed-width list cells, each one a third of the width passed to the
 * constructor. A cell shows the job name and one of three worker icons chosen by position. The
 * cell at selepostion gets a filled background and the rest get a white border. Clicking a cell
 * reports its position to the shared listener as type 1.
 */
package cn.pelnovia.threebook.activity_school.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.bean.ManTeacher_JobsBean;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.util.List;

// 岗位适配器
public class scManTeacherItemAdapter1 extends BaseRecyclerViewAdapter<ManTeacher_JobsBean> {
    /**
     * Starts at 0, so the first cell is highlighted until a caller changes it; the index is not
     * checked against the data size.
     */
    int selepostion = 0;
    /**
     * Total width that three cells share; it is set from the int passed to the constructor.
     */
    float width = 0;

    public scManTeacherItemAdapter1(Context context, List<ManTeacher_JobsBean> data,int width,
                                    OnViewClickListener onViewClickListener) {
        super(context, data, R.layout.adapter_man_teacher_gangwei, onViewClickListener);
        this.width = width;
    }

    public void setSelepostion(int selepostion) {
        this.selepostion = selepostion;
    }

    public int getSelepostion() {
        return selepostion;
    }

    @Override
    protected void onBindData(final RecyclerViewHolder holder, ManTeacher_JobsBean model, int position) {

        // Both branches set a background so that recycled cells do not keep a stale highlight.
        if(position == selepostion){
            holder.getView(R.id.rootly1).setBackground(mContext.getResources().getDrawable(R.drawable.kule_corner_bg_smokewhite));
        }else{
            holder.getView(R.id.rootly1).setBackground(mContext.getResources().getDrawable(R.drawable.kule_concer_white_border));
        }
        holder.setText(R.id.t1, model.getName());

        int imgbg;
        // Icons repeat every three positions: 0 gives yellow, 1 gives the plain worker icon, 2
        // gives green, 3 gives yellow again.
        if(position % 3 == 1){
            imgbg = R.mipmap.ic_manjauge_worker;
        }
        else if(position % 3 == 2){
            imgbg = R.mipmap.ic_manjauge_worker_green;
        }
        else{
            imgbg = R.mipmap.ic_manjauge_worker_yellow;
        }
        Glide.with(mContext)
                .load(imgbg)
                .transition(DrawableTransitionOptions.withCrossFade()).
                into((ImageView) holder.getView(R.id.img));

        // Assumes the root view's layout params are RecyclerView.LayoutParams; any other type
        // makes this cast throw.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.getView(R.id.rootly).getLayoutParams();
        // The float is cast to int before dividing, so the result is integer division: a width of
        // 1000 gives 333 per cell.
        layoutParams.width = (int)width/3;
        holder.getView(R.id.rootly).setLayoutParams(layoutParams);
        holder.getView(R.id.rootly).setOnClickListener(new ViewListener(mOnViewClickListener, position, 1));
    }

    /**
     * Holds the row position and type captured at bind time and passes them to the listener on
     * click, doing nothing if the listener is null.
     */
    static class ViewListener implements View.OnClickListener {
        int type;
        int position;
        OnViewClickListener onViewClickListener;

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

/*
 * Binds class entries into list rows: each row shows the class name, a student count, a background
 * picked from six images by position, and a second fixed image. The row whose index matches
 * selepostion gets a highlighted border and the rest get a white border. Once the background view
 * has been laid out, it is resized to a fixed aspect ratio and the second image is sized from that
 * height. Row clicks are passed to the shared listener as type 1 with the row position.
 */
package cn.pelnovia.threebook.activity_school.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.bean.ManTeacherClassInfoBean;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.util.List;

public class scManTeacherItemAdapter extends BaseRecyclerViewAdapter<ManTeacherClassInfoBean> {
    /**
     * Index of the highlighted row; -1 matches no adapter position, so nothing is highlighted
     * until a caller sets it.
     */
    int selepostion = -1;

    public scManTeacherItemAdapter(Context context, List<ManTeacherClassInfoBean> data,
                                   OnViewClickListener onViewClickListener) {
        super(context, data, R.layout.adapter_man_teacher_banji, onViewClickListener);

    }

    /**
     * Only stores the index; rows pick up the new highlight the next time they are bound.
     */
    public void setSelepostion(int selepostion) {
        this.selepostion = selepostion;
    }

    @Override
    protected void onBindData(final RecyclerViewHolder holder, ManTeacherClassInfoBean model, int position) {

        // Both branches set a background, so a recycled holder never keeps the highlight from a
        // row it showed before.
        if(position == selepostion){
            holder.getView(R.id.rootly).setBackground(mContext.getResources().getDrawable(R.drawable.kule_bule_border_bg1));
        }else{
            holder.getView(R.id.rootly).setBackground(mContext.getResources().getDrawable(R.drawable.kule_concer_white_border));
        }
        holder.setText(R.id.t1, model.getClassName());
        // The count is wrapped in font and small tags with a unit character after it; how the tags
        // are shown depends on the holder's setText.
        holder.setText(R.id.t2, "<font>"+model.getStudentNum()+"<small><small>人</small></small></font>");
        // Cycles the six backgrounds by position: position 0 gives offset 1 and image 1, position
        // 4 gives image 5, and position 5 gives offset 0 and image 6, after which the cycle
        // repeats.
        int offset = (position+1) % 6;
        int bjbg ;
        if(offset == 0 ){
            bjbg = R.mipmap.ic_man_teacher_bjbg6;
        }else if(offset == 1){
            bjbg = R.mipmap.ic_man_teacher_bjbg1;
        }else if(offset == 2){
            bjbg = R.mipmap.ic_man_teacher_bjbg2;
        }else if(offset == 3){
            bjbg = R.mipmap.ic_man_teacher_bjbg3;
        }else if(offset == 4){
            bjbg = R.mipmap.ic_man_teacher_bjbg4;
        }else{
            bjbg = R.mipmap.ic_man_teacher_bjbg5;
        }
        Glide.with(mContext)
                .load(bjbg)
                .transition(DrawableTransitionOptions.withCrossFade()).
                into((ImageView) holder.getView(R.id.bgimg));

        Glide.with(mContext)
                .load(R.mipmap.ic_man_teacher_manbg)
                .transition(DrawableTransitionOptions.withCrossFade()).
                into((ImageView) holder.getView(R.id.img2));


        // The real width is only known after layout, so sizing waits for a global layout pass.
        holder.getView(R.id.bgimg).getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 测量完成后会多次回调，这里要移除监听，防止重复回调
                holder.getView(R.id.bgimg).getViewTreeObserver().removeGlobalOnLayoutListener(this);
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.getView(R.id.bgimg).getLayoutParams();
                // Keeps a 678:343 width-to-height ratio; for example, a width of 678 px gives a
                // height of 343.
                lp.height = holder.getView(R.id.bgimg).getWidth()*343/678;
                holder.getView(R.id.bgimg).setLayoutParams(lp);


                RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) holder.getView(R.id.img2).getLayoutParams();
                // The second image is two fifths of the background height and a 37:43
                // width-to-height shape; with height 343 this gives 137 high and 137*37/43 = 117
                // wide, using integer division.
                lp1.height = lp.height *2/5;
                lp1.width = lp1.height *37/43;
                holder.getView(R.id.img2).setLayoutParams(lp1);
            }
        });


        // A new listener is built on each bind so that it holds this row's current position.
        holder.getView(R.id.rootly).setOnClickListener(new ViewListener(mOnViewClickListener, position, 1));
    }

    /**
     * Forwards a click as (position, type) using values fixed when the listener was made; if no
     * listener was given, the click is ignored.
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

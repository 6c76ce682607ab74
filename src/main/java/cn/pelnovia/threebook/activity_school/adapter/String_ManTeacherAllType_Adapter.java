/*
 * Renders a bottom-menu list that mixes three bean types. The row name is taken from getName,
 * getMajorName or getClassName depending on the bean's runtime type. A row is highlighted bule1
 * when its name equals sele or its index equals selepos, so two different rows can be highlighted
 * at once. The icon view is always hidden. Taps on item_ly report the position with type 1.
 */
package cn.pelnovia.threebook.activity_school.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.bean.ManTeacherClassByMajorBean;
import cn.pelnovia.threebook.activity_school.bean.ManTeacherClassInfoBean;
import cn.pelnovia.threebook.activity_school.bean.ManTeacher_MajorBean;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;

import java.util.List;

public class String_ManTeacherAllType_Adapter extends BaseRecyclerViewAdapter<Object> {
    /**
     * Name-based selection, compared against each row's resolved name.
     */
    String sele;
    /**
     * Index-based selection; -1 matches no row.
     */
    int selepos=-1;

    public String_ManTeacherAllType_Adapter(Context context, List<Object> data, String sele, OnViewClickListener onViewClickListener) {
        super(context, data, R.layout.item_bottom_menu_dialog, onViewClickListener);
        this.sele = sele;
    }

    public int getSelepos() {
        return selepos;
    }

    public void setSelepos(int selepos) {
        this.selepos = selepos;
    }

    public String getSele() {
        return sele;
    }

    public void setSele(String sele) {
        this.sele = sele;
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, Object data, int position) {
        holder.getView(R.id.item_icon).setVisibility(View.GONE);
        // Any other object type keeps this empty name and shows a blank row. The getters used
        // below must not return null, because name.equals is called on the result.
        String name = "";
        if (data instanceof ManTeacherClassByMajorBean) {
            name = ((ManTeacherClassByMajorBean) data).getName();
        } else if (data instanceof ManTeacher_MajorBean) {
            name = ((ManTeacher_MajorBean) data).getMajorName();
        }else if (data instanceof ManTeacherClassInfoBean) {
            name = ((ManTeacherClassInfoBean) data).getClassName();
        }

        // Either condition is enough. For example, sele "A" with selepos 2 highlights both the row
        // named "A" and row 2.
        if(name.equals(sele) || position==selepos){
            ((TextView) holder.getView(R.id.item_title)).setTextColor(mContext.getResources().getColor(R.color.bule1));
        }else {
            ((TextView) holder.getView(R.id.item_title)).setTextColor(mContext.getResources().getColor(R.color.black60));
        }
        holder.setText(R.id.item_title,name);


        // Reports the row position with type 1.
        holder.getView(R.id.item_ly).setOnClickListener(new ViewListener(mOnViewClickListener, position,1));
    }

    /**
     * Forwards clicks with the position and type fixed at bind time, if a listener was given.
     */
    private static class ViewListener implements View.OnClickListener {
        OnViewClickListener onViewClickListener;
        int position;
        int type;

        public ViewListener(OnViewClickListener onViewClickListener, int position,int type) {
            this.onViewClickListener=onViewClickListener;
            this.position=position;
            this.type=type;
        }

        @Override
        public void onClick(View v) {
            if (onViewClickListener != null) {
                onViewClickListener.onViewClick(position,type);
            }
        }
    }
}

/*
 * Draws a row of title tabs from scExerHomeTitleTxtBean names. The tab whose name equals the sele
 * string is colored bule1 and the rest black60. sele comes from the constructor and can be
 * replaced with setSele, and tapping a row sends its position with type 1 to the listener.
 */
package cn.pelnovia.threebook.activity_school.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.bean.scExerHomeTitleTxtBean;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;

import java.util.List;

public class scExerHomeTitleTxtAdapter extends BaseRecyclerViewAdapter<scExerHomeTitleTxtBean> {
    /**
     * Name of the selected title; it is compared with equals, so a null value matches no row.
     */
    String sele ;
    public scExerHomeTitleTxtAdapter(Context context,String sele, List<scExerHomeTitleTxtBean> list, OnViewClickListener onViewClickListener){
        super(context, list, R.layout.sc_adapter_exerhome_titletxt, onViewClickListener);
        this.sele = sele;
    }
    /**
     * Only stores the value, so rows already on screen keep their colors until they are bound
     * again.
     */
    public void setSele(String sele){
        this.sele = sele;
    }

    /**
     * A null bean name makes the equals call in the color choice throw NullPointerException.
     */
    @Override
    protected void onBindData(RecyclerViewHolder holder, final scExerHomeTitleTxtBean bean, int position) {
        ((TextView)holder.getView(R.id.txt)).setTextColor(mContext.getResources().getColor(bean.getName().equals(sele)?R.color.bule1:R.color.black60));
        holder.setText(R.id.txt, bean.getName());
        holder.getView(R.id.root_ly).setOnClickListener(new ViewListener(mOnViewClickListener, position, 1));
    }

    /**
     * Forwards a click with the position captured at bind time, and does nothing without a
     * listener.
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

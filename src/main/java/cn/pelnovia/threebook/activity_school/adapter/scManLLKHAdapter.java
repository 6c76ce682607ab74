/*
 * Binds past assessment questions; each row shows its question, a date, a score and an answer
 * analysis. Only the row whose position equals nowsele shows the analysis. A caller expands a row
 * by calling setNowsele with its position and rebinding; the starting value of -1 hides every
 * analysis. A tap on a row reports (position, 1).
 */
package cn.pelnovia.threebook.activity_school.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.bean.LLKHBean;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;

import java.util.List;

/**
 * 历年考核
 */
public class scManLLKHAdapter extends BaseRecyclerViewAdapter<LLKHBean> {

    boolean ifshowButtom = true;
    public scManLLKHAdapter(Context context, List<LLKHBean> data, OnViewClickListener onViewClickListener) {
        super(context, data, R.layout.adapter_men_sxxx_llkhfragment, onViewClickListener);


    }

    public void setIfshowButtom(boolean ifshowButtom) {
        this.ifshowButtom = ifshowButtom;
    }

    public int getNowsele() {
        return nowsele;
    }

    public void setNowsele(int nowsele) {
        this.nowsele = nowsele;
    }

    /**
     * Position of the row whose analysis is open; -1 means no row.
     */
    public int nowsele = -1;
    int lpwidth = 0;
    @Override
    protected void onBindData(RecyclerViewHolder holder, LLKHBean bean, int position) {

        // An empty or null question shows "----".
        holder.setText(R.id.t1,TextUtils.isEmpty(bean.getQuestion())?"----":bean.getQuestion());
        // A lastTime longer than 10 characters keeps only its first 10, so a 19-character value is
        // cut to 10. A shorter value shows whole, and an empty or null one shows "xxxx-xx-xx".
        if (!TextUtils.isEmpty(bean.getLastTime())) {
            if (bean.getLastTime().length()>10) {
                holder.setText(R.id.t2,bean.getLastTime().substring(0,10));
            } else {
                holder.setText(R.id.t2,bean.getLastTime());
            }
        } else {
            holder.setText(R.id.t2,"xxxx-xx-xx");
        }


        holder.setText(R.id.t4,"解析："+(TextUtils.isEmpty(bean.getAnswerKey())?"暂无解析内容":bean.getAnswerKey()));
        // t4 is visible only on the row whose position equals nowsele.
        holder.getView(R.id.t4).setVisibility(position==nowsele?View.VISIBLE:View.GONE);
        // A null score shows as 0, and the text wraps the number in font and big tags.
        holder.setText(R.id.t3,"得分："+"<font color=\"#FFCC00\"><big>"+(bean.getScore()==null?0:bean.getScore())+"</big>分</font>");
        holder.getView(R.id.item_ly).setOnClickListener(new ViewListener(mOnViewClickListener, position, 1));


    }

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
        public void onClick(View view) {
            if (onViewClickListener != null)
                onViewClickListener.onViewClick(position, type);
        }
    }
}

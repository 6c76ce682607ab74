/*
 * Renders a quiz review list. Each scGCTestDetailBean becomes a numbered question with up to six
 * lettered options, check boxes ticked for the right answer, and an optional answer-and-analysis
 * line. One adapter-wide flag decides for every row whether that line shows. Rows already bound
 * keep their old state until they are bound again. Taps on an option text or its container go
 * through scClassItemAdapter.ViewListener as the row position plus a zero-based option index.
 */
package cn.pelnovia.threebook.activity_school.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.bean.scGCTestDetailBean;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;

import java.util.List;

public class scTestDetailAdapter extends BaseRecyclerViewAdapter<scGCTestDetailBean> {
    /**
     * Shared by all rows and read on each bind. It starts false, which hides the answer text.
     */
    boolean ifshowAnswer=false;
    public scTestDetailAdapter(Context mContext, List<scGCTestDetailBean> mDatas, OnViewClickListener mOnViewClickListener) {
        super(mContext, mDatas, R.layout.adapter_gctestdetails,mOnViewClickListener);
    }

    public boolean isIfshowAnswer() {
        return ifshowAnswer;
    }

    public void setIfshowAnswer(boolean ifshowAnsw) {
        ifshowAnswer = ifshowAnsw;
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, scGCTestDetailBean item, int position) {
        // Qtype 0 gets the single-choice label and any other value the multiple-choice label. The
        // number is position plus one, so the first row starts "【单选】1.".
        holder.setText(R.id.testcontent,(item.getQtype()==0?"【单选】":"【多选】")+(position+1)+"."+item.getQuestion());

        //正确答案及解析
        holder.getView(R.id.answer_show).setVisibility(ifshowAnswer?View.VISIBLE:View.GONE);
        // When hidden, the text is still set to an empty string, so a recycled row never keeps an
        // earlier question's answer.
        holder.setText(R.id.answer_show, ifshowAnswer?"正确答案："+item.getAnswer()+"\n解析："+item.getQanalyze():"");

        //答案
        holder.setText(R.id.answer1, (item.getAnswers_kule().get(0).startsWith("A.")?"":"A.")+item.getAnswers_kule().get(0));
        // Options A and B are read without a size check, so every question needs at least two
        // entries. The letter prefix is added only when missing: "B.Paris" stays as it is, and
        // "Paris" becomes "B.Paris".
        holder.setText(R.id.answer2,(item.getAnswers_kule().get(1).startsWith("B.")?"":"B.")+ item.getAnswers_kule().get(1));
        // Options C and D keep their views and only get empty text when absent. E and F below hide
        // their whole rows, so a three-option question shows A to C and a blank fourth line.
        if (item.getAnswers_kule().size()>=3)
            holder.setText(R.id.answer3,(item.getAnswers_kule().get(2).startsWith("C.")?"":"C.")+ item.getAnswers_kule().get(2));
        else
            holder.setText(R.id.answer3, "");
        if (item.getAnswers_kule().size()>=4)
            holder.setText(R.id.answer4, (item.getAnswers_kule().get(3).startsWith("D.")?"":"D.")+ item.getAnswers_kule().get(3));
        else
            holder.setText(R.id.answer4, "");

        // The E and F rows are made visible again before their text is set, because a recycled
        // holder may have been hidden by a shorter question.
        if (item.getAnswers_kule().size()>=5) {
            holder.getView(R.id.answerly5).setVisibility(View.VISIBLE);
            holder.setText(R.id.answer5, (item.getAnswers_kule().get(4).startsWith("E.")?"":"E.")+ item.getAnswers_kule().get(4));
        }else
            holder.getView(R.id.answerly5).setVisibility(View.GONE);
        if (item.getAnswers_kule().size()>=6) {
            holder.getView(R.id.answerly6).setVisibility(View.VISIBLE);
            holder.setText(R.id.answer6, (item.getAnswers_kule().get(5).startsWith("F.") ? "" : "F.") + item.getAnswers_kule().get(5));
        }else
            holder.getView(R.id.answerly6).setVisibility(View.GONE);

        ((CheckBox)holder.getView(R.id.checkbox1)).setChecked(false);
        ((CheckBox)holder.getView(R.id.checkbox2)).setChecked(false);
        ((CheckBox)holder.getView(R.id.checkbox3)).setChecked(false);
        ((CheckBox)holder.getView(R.id.checkbox4)).setChecked(false);
        ((CheckBox)holder.getView(R.id.checkbox5)).setChecked(false);
        ((CheckBox)holder.getView(R.id.checkbox6)).setChecked(false);

        //选项框填色，根据正确和错误选项填色
        if (item.getQtype()==0){//单选题
            // All six boxes were cleared first because holders are recycled. Single choice then
            // ticks at most one box, by exact match on A to D, so "E" or lowercase answers tick
            // nothing.
            if (item.getAnswer_right().equals("A")){
                ((CheckBox)holder.getView(R.id.checkbox1)).setChecked(true);
            }else if (item.getAnswer_right().equals("B")){
                ((CheckBox)holder.getView(R.id.checkbox2)).setChecked(true);
            }else if (item.getAnswer_right().equals("C")){
                ((CheckBox)holder.getView(R.id.checkbox3)).setChecked(true);
            }else if (item.getAnswer_right().equals("D")){
                ((CheckBox)holder.getView(R.id.checkbox4)).setChecked(true);
            }
        }else{//多选题
            // Multiple choice ticks every box whose letter appears anywhere in the string, so
            // "ACD" ticks boxes 1, 3 and 4 whatever the order or separators.
            if (item.getAnswer_right().contains("A")){
                ((CheckBox)holder.getView(R.id.checkbox1)).setChecked(true);
            }
            if (item.getAnswer_right().contains("B")){
                ((CheckBox)holder.getView(R.id.checkbox2)).setChecked(true);
            }
            if (item.getAnswer_right().contains("C")){
                ((CheckBox)holder.getView(R.id.checkbox3)).setChecked(true);
            }
            if (item.getAnswer_right().contains("D")){
                ((CheckBox)holder.getView(R.id.checkbox4)).setChecked(true);
            }
            if (item.getAnswer_right().contains("E")){
                ((CheckBox)holder.getView(R.id.checkbox5)).setChecked(true);
            }
            if (item.getAnswer_right().contains("F")){
                ((CheckBox)holder.getView(R.id.checkbox6)).setChecked(true);
            }
        }

        // An option text and its container report the same index, from 0 for A to 5 for F,
        // together with the row position. They are rebuilt on every bind so that the position
        // matches the current item.
        holder.getView(R.id.answer1).setOnClickListener(new scClassItemAdapter.ViewListener(mOnViewClickListener,position,0));
        holder.getView(R.id.answer2).setOnClickListener(new scClassItemAdapter.ViewListener(mOnViewClickListener,position,1));
        holder.getView(R.id.answer3).setOnClickListener(new scClassItemAdapter.ViewListener(mOnViewClickListener,position,2));
        holder.getView(R.id.answer4).setOnClickListener(new scClassItemAdapter.ViewListener(mOnViewClickListener,position,3));

        holder.getView(R.id.cly1).setOnClickListener(new scClassItemAdapter.ViewListener(mOnViewClickListener,position,0));
        holder.getView(R.id.cly2).setOnClickListener(new scClassItemAdapter.ViewListener(mOnViewClickListener,position,1));
        holder.getView(R.id.cly3).setOnClickListener(new scClassItemAdapter.ViewListener(mOnViewClickListener,position,2));
        holder.getView(R.id.cly4).setOnClickListener(new scClassItemAdapter.ViewListener(mOnViewClickListener,position,3));


        holder.getView(R.id.answer5).setOnClickListener(new scClassItemAdapter.ViewListener(mOnViewClickListener,position,4));
        holder.getView(R.id.answer6).setOnClickListener(new scClassItemAdapter.ViewListener(mOnViewClickListener,position,5));

        holder.getView(R.id.cly5).setOnClickListener(new scClassItemAdapter.ViewListener(mOnViewClickListener,position,4));
        holder.getView(R.id.cly6).setOnClickListener(new scClassItemAdapter.ViewListener(mOnViewClickListener,position,5));



    }

    static class ViewListener implements View.OnClickListener {
        OnViewClickListener onViewClickListener;
        int position;
        int type;
        public ViewListener(OnViewClickListener onViewClickListener, int position, int type) {
            super();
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

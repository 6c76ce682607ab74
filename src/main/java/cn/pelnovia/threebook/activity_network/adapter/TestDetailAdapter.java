/*
 * Binds each quiz question to a list row with the answers already marked, so the row shows a
 * review of the question. The question line is prefixed with one of two bracketed labels chosen by
 * getQtype() (0 or any other value) and numbered from position + 1. Up to six options are lettered
 * A to F and their checkboxes are ticked from getAnswer_right(). The ifshowAnswer flag decides
 * whether the correct answer and analysis are shown. Taps on an option's text or its container
 * report the row position and the option index 0 to 5 to the shared OnViewClickListener.
 */
package cn.pelnovia.threebook.activity_network.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.bean.GCTestDetailBean;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;

import java.util.List;

public class TestDetailAdapter extends BaseRecyclerViewAdapter<GCTestDetailBean> {
    /**
     * Read on every bind; rows already on screen keep their old answer panel until they are bound
     * again.
     */
    boolean ifshowAnswer = false;
    public TestDetailAdapter(Context context, List<GCTestDetailBean> data, OnViewClickListener onViewClickListener) {
        super(context, data, R.layout.adapter_gctestdetails, onViewClickListener);
    }

    public boolean isIfshowAnswer() {
        return ifshowAnswer;
    }

    /**
     * Only stores the flag and does not refresh any rows, so the caller has to trigger a rebind
     * (for example a data-set change) for the new value to show.
     */
    public void setIfshowAnswer(boolean ifshowAnswer) {
        this.ifshowAnswer = ifshowAnswer;
    }

    @Override
    protected void onBindData(final RecyclerViewHolder holder, final GCTestDetailBean itemData,final int position) {
        // getQtype() == 0 picks the first label and any other value picks the second; the first
        // item gets the number 1.
        holder.setText(R.id.testcontent, (itemData.getQtype()==0?"【单选】":"【多选】")+(position+1)+ "."+itemData.getQuestion());
        holder.getView(R.id.answer_show).setVisibility(ifshowAnswer?View.VISIBLE:View.GONE);
        // Text is cleared when hidden so a recycled row does not keep the previous question's
        // answer.
        holder.setText(R.id.answer_show, ifshowAnswer?"正确答案："+itemData.getAnswer()+"\n解析："+itemData.getQanalyze():"");
        // A letter prefix is added only if the option text lacks it, so "Paris" becomes "A.Paris"
        // and "A.Paris" stays as is; options 1 and 2 are read without a size check, so each
        // question needs at least two options.
        holder.setText(R.id.answer1, (itemData.getAnswers_kule().get(0).startsWith("A.")?"":"A.") + itemData.getAnswers_kule().get(0));
        holder.setText(R.id.answer2, (itemData.getAnswers_kule().get(1).startsWith("B.")?"":"B.") + itemData.getAnswers_kule().get(1));
        // With fewer than three options the third row stays visible but its text is emptied,
        // unlike rows 5 and 6, which are hidden.
        if(itemData.getAnswers_kule().size()>=3){
            holder.setText(R.id.answer3, (itemData.getAnswers_kule().get(2).startsWith("C.")?"":"C.") + itemData.getAnswers_kule().get(2));
        }else {
            holder.setText(R.id.answer3, "");
        }
        if(itemData.getAnswers_kule().size()>=4){
            holder.setText(R.id.answer4, (itemData.getAnswers_kule().get(3).startsWith("D.")?"":"D.") + itemData.getAnswers_kule().get(3));
        }else {
            holder.setText(R.id.answer4, "");
        }
        // Options 5 and 6 hide their whole container (answerly5/answerly6) when absent, so a
        // four-option question shows only four rows.
        if(itemData.getAnswers_kule().size()>=5){
            holder.getView(R.id.answerly5).setVisibility(View.VISIBLE);
            holder.setText(R.id.answer5, (itemData.getAnswers_kule().get(4).startsWith("E.")?"":"E.") + itemData.getAnswers_kule().get(4));
        }else {
            holder.getView(R.id.answerly5).setVisibility(View.GONE);
        }

        if(itemData.getAnswers_kule().size()>=6){
            holder.getView(R.id.answerly6).setVisibility(View.VISIBLE);
            holder.setText(R.id.answer6, (itemData.getAnswers_kule().get(5).startsWith("F.")?"":"F.") + itemData.getAnswers_kule().get(5));
        }else {
            holder.getView(R.id.answerly6).setVisibility(View.GONE);
        }
        ((CheckBox)holder.getView(R.id.checkbox1)).setChecked(false);((CheckBox)holder.getView(R.id.checkbox2)).setChecked(false);
        ((CheckBox)holder.getView(R.id.checkbox3)).setChecked(false); ((CheckBox)holder.getView(R.id.checkbox4)).setChecked(false);
        ( (CheckBox)holder.getView(R.id.checkbox5)).setChecked(false); ((CheckBox)holder.getView(R.id.checkbox6)).setChecked(false);
        // A single-choice answer must equal one letter exactly, and only A to D are matched, so
        // "E", "F" or "AB" leaves every box unticked here; getAnswer_right() must not be null.
        if(itemData.getQtype()==0) {
            if (itemData.getAnswer_right().equals("A")) {
                ((CheckBox)holder.getView(R.id.checkbox1)).setChecked(true);
            } else if (itemData.getAnswer_right().equals("B")) {
                ((CheckBox)holder.getView(R.id.checkbox2)).setChecked(true);
            } else if (itemData.getAnswer_right().equals("C")) {
                ((CheckBox)holder.getView(R.id.checkbox3)).setChecked(true);
            } else if (itemData.getAnswer_right().equals("D")) {
                ((CheckBox)holder.getView(R.id.checkbox4)).setChecked(true);
            }
        }else {
            // A multiple-choice answer is matched letter by letter with contains, so "ACE" ticks
            // boxes 1, 3 and 5, and the order of letters in the string does not matter.
            if (itemData.getAnswer_right().contains("A")) {
                ((CheckBox)holder.getView(R.id.checkbox1)).setChecked(true);
            }
            if (itemData.getAnswer_right().contains("B")) {
                ((CheckBox)holder.getView(R.id.checkbox2)).setChecked(true);
            }
            if (itemData.getAnswer_right().contains("C")) {
                ((CheckBox)holder.getView(R.id.checkbox3)).setChecked(true);
            }
            if (itemData.getAnswer_right().contains("D")) {
                ((CheckBox)holder.getView(R.id.checkbox4)).setChecked(true);
            }
            if (itemData.getAnswer_right().contains("E")) {
                ((CheckBox)holder.getView(R.id.checkbox5)).setChecked(true);
            }
            if (itemData.getAnswer_right().contains("F")) {
                ((CheckBox)holder.getView(R.id.checkbox6)).setChecked(true);
            }
        }
        // Each option's text and its cly container report the same option index, so a tap on
        // either counts as the same choice.
        holder.getView(R.id.answer1).setOnClickListener(new ClassItemAdapter.ViewListener(mOnViewClickListener,position,0));
        holder.getView(R.id.answer2).setOnClickListener(new ClassItemAdapter.ViewListener(mOnViewClickListener,position,1));
        holder.getView(R.id.answer3).setOnClickListener(new ClassItemAdapter.ViewListener(mOnViewClickListener,position,2));
        holder.getView(R.id.answer4).setOnClickListener(new ClassItemAdapter.ViewListener(mOnViewClickListener,position,3));
        holder.getView(R.id.cly1).setOnClickListener(new ClassItemAdapter.ViewListener(mOnViewClickListener,position,0));
        holder.getView(R.id.cly2).setOnClickListener(new ClassItemAdapter.ViewListener(mOnViewClickListener,position,1));
        holder.getView(R.id.cly3).setOnClickListener(new ClassItemAdapter.ViewListener(mOnViewClickListener,position,2));
        holder.getView(R.id.cly4).setOnClickListener(new ClassItemAdapter.ViewListener(mOnViewClickListener,position,3));

        // Listeners for options 5 and 6 are attached even when their rows are hidden; hidden views
        // get no taps.
        holder.getView(R.id.answer5).setOnClickListener(new ClassItemAdapter.ViewListener(mOnViewClickListener,position,4));
        holder.getView(R.id.answer6).setOnClickListener(new ClassItemAdapter.ViewListener(mOnViewClickListener,position,5));
        holder.getView(R.id.cly5).setOnClickListener(new ClassItemAdapter.ViewListener(mOnViewClickListener,position,4));
        holder.getView(R.id.cly6).setOnClickListener(new ClassItemAdapter.ViewListener(mOnViewClickListener,position,5));
    }
    /**
     * Forwards a click as (position, type) to the listener and does nothing when the listener is
     * null; position is fixed when the row is bound.
     */
    static class ViewListener implements View.OnClickListener{
        int position;
        int type;//0 表示第一个View。
        OnViewClickListener onViewClickListener;
        public ViewListener(OnViewClickListener onViewClickListener,int position,int type){
            this.onViewClickListener = onViewClickListener;
            this.position=position;
            this.type = type;
        }
        @Override
        public void onClick(View v) {
            if(onViewClickListener!=null){
                onViewClickListener.onViewClick(position,type);
            }
        }
    }

}

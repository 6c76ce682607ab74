/*
 * Renders each answer option of the current question as a letter badge plus its text, and styles
 * the badge from state it reads off the hosting scExerciseTest_Activity: its two explanation flags
 * and its current bean's type, user answer, DX answer and correct answer. That state is read again
 * on every bind, so badges only recolour after the activity changes it and the rows are refreshed,
 * for example through update. mContext must be that activity, because each bind casts it. Labels
 * come from AZ, and row clicks go out through mOnViewClickListener with the bound position.
 */
package cn.pelnovia.threebook.activity_school.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.activity.exercise.scExerciseTest_Activity;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;

import java.util.List;

public class scExerciseAnswerAdapter extends BaseRecyclerViewAdapter<String> {
    /**
     * Replaces the option list with the given reference and redraws every row.
     */
    public void update(List<String> list) {
        this.mData = list;
        notifyDataSetChanged();
    }
    /***
     * 作用：题目中答案
     */
    public scExerciseAnswerAdapter(Context context, List<String> dates, OnViewClickListener onViewClickListener) {
        super(context, dates, R.layout.adapter_exercise_answer, onViewClickListener);
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, String text, int position) {
        // The offset of 10 makes position 0 map to "A", 1 to "B" and so on, because AZ treats
        // 10–35 as capital letters.
        String index = AZ(position + 10);
        holder.setText(R.id.answer_code,index);
        // With neither explanation flag set, the badge only shows selection. It is blue when a
        // type 1 or 2 question already has this letter in the user answer or the DX answer, and
        // grey-bordered otherwise.
        if(!((scExerciseTest_Activity)mContext).Open_ExplainLyout_State&&!((scExerciseTest_Activity)mContext).Daily_ExplainAll_State){
            if((!TextUtils.isEmpty(((scExerciseTest_Activity)mContext).bean.getUseranswer().trim())
                    || !TextUtils.isEmpty(((scExerciseTest_Activity)mContext).bean.getDXanswer().trim()))
                    &&(
                    ((scExerciseTest_Activity)mContext).bean.getType()==1
                            || ((scExerciseTest_Activity)mContext).bean.getType()==2)
                    &&( ((scExerciseTest_Activity)mContext).bean.getUseranswer().contains(index)
                    ||((scExerciseTest_Activity)mContext).bean.getDXanswer().contains(index))){
                ((TextView)holder.getView(R.id.answer_code)).setTextColor(mContext.getResources().getColor(R.color.white));
                ((TextView)holder.getView(R.id.answer_code)).setBackground(mContext.getResources().getDrawable(R.drawable.kule_round_bulebg));
            }else{
                ((TextView)holder.getView(R.id.answer_code)).setTextColor(mContext.getResources().getColor(R.color.black60));
                ((TextView)holder.getView(R.id.answer_code)).setBackground(mContext.getResources().getDrawable(R.drawable.kule_round_blackborder));
            }
        }else{
            // Explanation is open, it is not the daily show-all mode, and the user answer is
            // empty: only a type 2 question's DX answer can mark a letter blue, and no right/wrong
            // colours are shown.
            if(!((scExerciseTest_Activity)mContext).Daily_ExplainAll_State&&TextUtils.isEmpty(((scExerciseTest_Activity)mContext).bean.getUseranswer().trim())){
                if(((scExerciseTest_Activity)mContext).bean.getType()==2&&((scExerciseTest_Activity)mContext).bean.getDXanswer().contains(index)){
                    ((TextView)holder.getView(R.id.answer_code)).setTextColor(mContext.getResources().getColor(R.color.white));
                    ((TextView)holder.getView(R.id.answer_code)).setBackground(mContext.getResources().getDrawable(R.drawable.kule_round_bulebg));
                }else{
                    ((TextView)holder.getView(R.id.answer_code)).setTextColor(mContext.getResources().getColor(R.color.black60));
                    ((TextView)holder.getView(R.id.answer_code)).setBackground(mContext.getResources().getDrawable(R.drawable.kule_round_blackborder));
                }
            }else {
                // In every other case (daily show-all, or a non-empty user answer) type 1 and 2
                // questions are graded against getAnswer.
                if(((scExerciseTest_Activity)mContext).bean.getType()==1||((scExerciseTest_Activity)mContext).bean.getType()==2){

                    // Example: user answer "AC" and correct answer "AB" give A green, B green, C
                    // red and D grey.
                    if(((scExerciseTest_Activity)mContext).bean.getUseranswer().contains(index)){
                        // A letter the user chose is green if it is also in the correct answer,
                        // and red if it is not.
                        if(((scExerciseTest_Activity) mContext).bean.getAnswer().contains(index)) {
                            ((TextView) holder.getView(R.id.answer_code)).setTextColor(mContext.getResources().getColor(R.color.white));
                            ((TextView) holder.getView(R.id.answer_code)).setBackground(mContext.getResources().getDrawable(R.drawable.kule_round_greenbg));
                        }else {
                            ((TextView) holder.getView(R.id.answer_code)).setTextColor(mContext.getResources().getColor(R.color.white));
                            ((TextView) holder.getView(R.id.answer_code)).setBackground(mContext.getResources().getDrawable(R.drawable.kule_round_redbg));
                        }
                    }else{
                        // A letter the user did not choose is still green when it belongs to the
                        // correct answer, so missed options show too. Every other letter stays
                        // grey-bordered.
                        if(((scExerciseTest_Activity) mContext).bean.getAnswer().contains(index)) {
                            ((TextView) holder.getView(R.id.answer_code)).setTextColor(mContext.getResources().getColor(R.color.white));
                            ((TextView) holder.getView(R.id.answer_code)).setBackground(mContext.getResources().getDrawable(R.drawable.kule_round_greenbg));
                        }else{
                            ((TextView) holder.getView(R.id.answer_code)).setTextColor(mContext.getResources().getColor(R.color.black60));
                            ((TextView) holder.getView(R.id.answer_code)).setBackground(mContext.getResources().getDrawable(R.drawable.kule_round_blackborder));
                        }
                    }
                }
            }
        }
        holder.setText(R.id.answer_content, text);
        // Type 0 is passed with the position captured at this bind, not with one looked up at
        // click time.
        holder.getView(R.id.rootly).setOnClickListener(new scClassItemAdapter.ViewListener(mOnViewClickListener, position, 0));
    }
    String duoxuan_right="";
    public void setViewStatue() {

    }

    /**
     * Maps 0–9 to the digit itself, 10–35 to 'A'–'Z' and 36–61 to 'a'–'z' by offsetting from char
     * codes 65 and 97; any other value gives "". Example: 12 gives 12 − 10 + 65 = 67, which is
     * 'C', and 40 gives 40 − 36 + 97 = 101, which is 'e'.
     */
    public String AZ(int index) {
        String chars = "";
        if (-1 < index && index < 10) {//0-9
            chars += index + "";
        } else if (9 < index && index < 36) {//A-Z
            char temp = (char) (index - 10 + 65);
            chars += temp + "";
        } else if (35 < index && index < 62) {//a-z
            char temp = (char) (index - 36 + 97);
            chars += temp + "";
        }
        return chars;
    }

    /**
     * Forwards the position and type fixed at construction to the given listener, and does nothing
     * when that listener is null.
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
        public void onClick(View view) {
            if (onViewClickListener != null) {
                onViewClickListener.onViewClick(position, type);
            }
        }
    }
}

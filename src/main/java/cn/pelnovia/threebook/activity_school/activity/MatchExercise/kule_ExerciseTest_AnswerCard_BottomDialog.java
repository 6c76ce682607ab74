/*
 * Shows a bottom-sheet answer card for an exercise: a six-column grid of question numbers, plus
 * right and wrong counts taken from an AnsCardBean. The four-argument constructor stores the data
 * and the listener. onCreate then sets the layout, anchors the window to the bottom and calls
 * initview, which builds the adapter and wires every button. Tapping a number reports its position
 * through OnLevelClickListener.onRight and closes the dialog, and the delete image calls
 * onDelRecodes. It reads several flags from the hosting scExerciseTest_Activity and calls its
 * SendPaper, so the context must be that activity.
 */
package cn.pelnovia.threebook.activity_school.activity.MatchExercise;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.activity.Classes.BaseDialog;
import cn.pelnovia.threebook.activity_school.adapter.DialogBottom_exerciseAnswerCard_Adapter;
import cn.pelnovia.threebook.activity_school.bean.AnsCardBean;
import cn.pelnovia.threebook.activity_school.bean.AnswerCardBean;
import cn.pelnovia.threebook.util.LogUtils;

import com.android.lib.adapter.BaseRecyclerViewAdapter;

import java.util.List;

public class kule_ExerciseTest_AnswerCard_BottomDialog extends BaseDialog {
    private Context mContext;
    List<AnswerCardBean>list;
    WindowManager windowManager;
    Display display;
    RecyclerView recyclerView;
    public DialogBottom_exerciseAnswerCard_Adapter adapter;
    OnLevelClickListener listener;
    TextView rnum,wnum;
    ImageView delRecodes;
    RelativeLayout rly,daily_sure_ly,jjly;
    TextView jj;
    TextView dailytitle;
    TextView giveup;
    TextView suresend;
    AnsCardBean beans;
    /**
     * Refreshes the counts and the grid in place. rnum, wnum and adapter are only assigned in
     * initview, so this must run after the dialog has been shown once.
     */
    public void updatedata(AnsCardBean beans){
        rnum.setText(""+beans.getRight());
        wnum.setText(""+beans.getError());
        adapter.update(beans.getAnswerCards());
    }
    /**
     * Only this constructor sets mContext, listener, beans and list, and onCreate needs all four.
     * The context is cast to Activity, so any other Context type throws ClassCastException here.
     */
    public  kule_ExerciseTest_AnswerCard_BottomDialog(Context context, int themeResId, AnsCardBean beans, final OnLevelClickListener listener){
        this(context, themeResId);
        this.mContext=context;
        this.listener=listener;
        this.beans=beans;
        list=beans.getAnswerCards();
        windowManager=( (Activity)mContext).getWindowManager();
        display = windowManager.getDefaultDisplay();

    }
    protected kule_ExerciseTest_AnswerCard_BottomDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public kule_ExerciseTest_AnswerCard_BottomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kule_exercisetset_answercard_dialog_bottom);
        setLocationBottom();
        initview();
    }

    public  void initview(){
        LogUtils.e("沃妮马************************88");
        // The adapter also receives the activity's DontShowUserAnsState flag. The click handler
        // reads the listener field at tap time.
        adapter=new DialogBottom_exerciseAnswerCard_Adapter(mContext, list, ( (scExerciseTest_Activity)mContext).DontShowUserAnsState, new BaseRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(int positon, int resId) {
                LogUtils.e("沃妮马点击了position="+positon);
                listener.onRight(positon);
                dismiss();
            }
        });
        findViewById(R.id.dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();

            }
        });
        rly=findViewById(R.id.ly);
        daily_sure_ly=findViewById(R.id.daily_sure_ly);
        giveup=findViewById(R.id.giveup);
        suresend=findViewById(R.id.suresend);
        dailytitle=findViewById(R.id.dailytitle);
        // When the counts are hidden, their row is made INVISIBLE rather than GONE, so it still
        // keeps its space while the hint title shows.
        if (((scExerciseTest_Activity) mContext).showErrorAndRightNum==false){
            dailytitle.setVisibility(View.VISIBLE);
            rly.setVisibility(View.INVISIBLE);
            dailytitle.setText("点击下方编号可转至对应题目");
        }else{
            dailytitle.setVisibility(View.GONE);
            rly.setVisibility(View.VISIBLE);
        }

        jjly=findViewById(R.id.jiaojuanly);
        jj=findViewById(R.id.jiaojuan);
        // The submit row appears only while the activity's AnsCard_ShowSendBut_State is true.
        jjly.setVisibility(((scExerciseTest_Activity) mContext).AnsCard_ShowSendBut_State?View.VISIBLE:View.GONE);
        rnum=findViewById(R.id.rnum);
        wnum=findViewById(R.id.wnum);
        rnum.setText(beans.getRight()+"");
        wnum.setText(beans.getError()+"");
        recyclerView=findViewById(R.id.bottomdialog_recyclerView);
        // Six numbers per row, so 20 questions lay out as rows of 6, 6, 6 and 2.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext,6  ));
        ((BaseActivity)mContext).makescrollerbetter(recyclerView);
        recyclerView.setAdapter(adapter);
        ((BaseActivity)mContext).setTextviewDraw("left",50,rnum,R.mipmap.ic_right_logo);
        ((BaseActivity)mContext).setTextviewDraw("left",50,wnum,R.mipmap.ic_wrong_logo);
        delRecodes=findViewById(R.id.delimg);
        delRecodes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDelRecodes();
                dismiss();
            }
        });
        jj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before SendPaper runs on the activity.
                dismiss();
                ((scExerciseTest_Activity)mContext).SendPaper();
            }
        });
    }
    /**
     * Alternative placement that pins the window to the top-left corner, sizes it to fill the
     * screen in both directions and uses the top animation style.
     */
    public void  setLocationTop(){
        getWindow().setGravity(Gravity.LEFT | Gravity.TOP);
        getWindow().setWindowAnimations(R.style.dialogstyletop);
        WindowManager.LayoutParams attr=getWindow().getAttributes();
        attr.width=ViewGroup.LayoutParams.MATCH_PARENT;
        attr.height=ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(attr);
    }
    /**
     * Called from onCreate after setContentView. It makes the window full width, with a height
     * that follows the content, anchored to the bottom edge with the bottom animation style.
     */
    private void setLocationBottom(){
        getWindow().setGravity(Gravity.BOTTOM );
        getWindow().setWindowAnimations(R.style.dialogstyle);
        WindowManager.LayoutParams attr=getWindow().getAttributes();
        attr.width=ViewGroup.LayoutParams.MATCH_PARENT;
        attr.height=ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(attr);
    }
    /**
     * onRight receives the adapter position of the tapped number, and onDelRecodes fires from the
     * delete image.
     */
    public interface OnLevelClickListener {
        void onLeft();
        void onRight(int position);
        void onDelRecodes();
    }

}

/*
 * Shows a bottom-sheet answer card. It holds a six-column grid of question numbers built from an
 * AnsCardBean, plus right and wrong counts, a close button, a delete-records button and an
 * optional hand-in button. The constructor keeps the bean and its answer list. onCreate inflates
 * the layout, docks the window at the bottom and wires the views in initview, which reads its
 * display flags straight from the hosting scExerciseTest_Activity. Taps report back through
 * OnLevelClickListener or the host activity, and each tap dismisses the dialog. updatedata
 * refreshes the counts and the grid once the dialog has been created.
 */
package cn.pelnovia.threebook.activity_school.activity.exercise;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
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
    OnLevelClickListener listener;
    RecyclerView recyclerView;
    public DialogBottom_exerciseAnswerCard_Adapter adapter;
    private Context mContext;
    WindowManager windowManager;
    Display display;
    TextView jj;
    RelativeLayout jjly,daily_sure_ly, rly;
    TextView  rnum, wnum, giveup, suresend, dailytitle;
    ImageView delRecodes;
    AnsCardBean beans;
    List<AnswerCardBean> list;

    /**
     * Only valid after onCreate has run, because rnum, wnum and adapter are created in initview
     * and are null before that. The counts become strings by concatenation with an empty string.
     */
    public void updatedata(AnsCardBean model) {
        rnum.setText(model.getRight()+"");
        wnum.setText(model.getError()+"");
        adapter.update(model.getAnswerCards());
    }
    /**
     * The context must be an Activity here, and initview also casts it to scExerciseTest_Activity
     * and BaseActivity, so it has to be the exercise test activity. The answer list is taken once
     * here and handed to the adapter when the dialog is created.
     */
    public kule_ExerciseTest_AnswerCard_BottomDialog(Context context, int themeResId, AnsCardBean type, OnLevelClickListener listener) {
        this(context, themeResId);
        this.mContext = context;
        this.listener = listener;
        this.beans = type;
        this.list = type.getAnswerCards();
        windowManager = ((Activity) mContext).getWindowManager();
        display = windowManager.getDefaultDisplay();
    }

    protected kule_ExerciseTest_AnswerCard_BottomDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public kule_ExerciseTest_AnswerCard_BottomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kule_exercisetset_answercard_dialog_bottom);
        setLocationBottom();
        initview();
    }


    public void initview() {

        LogUtils.e("沃妮马************************88");
        // Grid cells get the host's DontShowUserAnsState flag. Tapping a cell passes its adapter
        // position to onRight and then closes the card.
        adapter = new DialogBottom_exerciseAnswerCard_Adapter(mContext, list,
                ((scExerciseTest_Activity)mContext).DontShowUserAnsState,
                new BaseRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(int position, int viewType) {
                LogUtils.e("沃妮马点击了position="+position);
                listener.onRight(position);
                dismiss();
            }
        });
        findViewById(R.id.dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        rly=findViewById(R.id.ly);
        daily_sure_ly=findViewById(R.id.daily_sure_ly);
        giveup=findViewById(R.id.giveup);
        suresend=findViewById(R.id.suresend);
        dailytitle=findViewById(R.id.dailytitle);
        // When the host hides the tally, a hint replaces it. INVISIBLE rather than GONE keeps the
        // tally row's space in the layout.
        if(!((scExerciseTest_Activity)mContext).showErrorAndRightNum){
            dailytitle.setVisibility(View.VISIBLE);
            dailytitle.setText("点击下方编号可转至对应题目");
            rly.setVisibility(View.INVISIBLE);
        }else{
            dailytitle.setVisibility(View.GONE);
            rly.setVisibility(View.VISIBLE);
        }
        jjly=findViewById(R.id.jiaojuanly);
        jj=findViewById(R.id.jiaojuan);
        LogUtils.e("!!!!!!!!!!!!!!"+(((scExerciseTest_Activity)mContext).AnsCard_ShowSendBut_State ? "显示交卷" : "不显示交卷"));
        // The hand-in row is shown only while the host's AnsCard_ShowSendBut_State is true.
        jjly.setVisibility(((scExerciseTest_Activity)mContext).AnsCard_ShowSendBut_State ?View.VISIBLE:View.GONE);
        rnum = (TextView)findViewById(R.id.rnum);
        wnum = (TextView)findViewById(R.id.wnum);
        rnum.setText(beans.getRight()+"");
        wnum.setText(beans.getError()+"");
        recyclerView = findViewById(R.id.bottomdialog_recyclerView);
        // Six numbers per row, so for example 20 answer cards lay out as rows of 6, 6, 6 and 2.
        GridLayoutManager mLayoutManager = new GridLayoutManager(mContext, 6);
        recyclerView.setLayoutManager(mLayoutManager);
        ((BaseActivity)mContext).makescrollerbetter(recyclerView);
        recyclerView.setAdapter(adapter);
        ((BaseActivity)mContext).setTextviewDraw("left",50, rnum, R.mipmap.ic_right_logo);
        ((BaseActivity)mContext).setTextviewDraw("left",50, wnum, R.mipmap.ic_wrong_logo);
        delRecodes = (ImageView) findViewById(R.id.delimg);
        delRecodes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDelRecodes();
                dismiss();
            }
        });
        // The dialog is dismissed before the host's SendPaper runs.
        jj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                ((scExerciseTest_Activity)mContext).SendPaper();
            }
        });
    }


    /**
     * Callbacks to the opener: onRight receives the tapped grid position and onDelRecodes fires
     * from the delete image, and each is followed by a dismiss.
     */
    public interface OnLevelClickListener {
        public void onLeft();

        public void onRight(int position);
        public void onDelRecodes();
    }

    /**
     * Anchors the window at the top-left and makes it fill the screen in both directions, using
     * the top-entry animation style.
     */
    public  void setLocationTop(){
        getWindow().setGravity(Gravity.TOP | Gravity.LEFT);
        Window dialogWindow = getWindow();
        dialogWindow.setWindowAnimations(R.style.dialogstyletop);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
    }

    /**
     * Bottom gravity with full width and wrap-content height makes the window a sheet only as tall
     * as its content, using the bottom animation style.
     */
    private void setLocationBottom() {
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.dialogstyle);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
    }
}

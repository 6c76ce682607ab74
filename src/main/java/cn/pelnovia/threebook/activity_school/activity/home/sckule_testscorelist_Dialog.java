/*
 * Shows one student's exam result in a centred dialog: the exam name, total score, duration, start
 * and end, exam type, the student's score, and the college of the logged-in user. The
 * three-argument constructor stores the bean and the hosting activity. onCreate inflates the
 * layout, centres the window and binds the views, then fills them through setUI. updatedata swaps
 * in a new bean and refreshes the text; because setUI writes to views bound in initview, this
 * works only after the dialog has been created.
 */
package cn.pelnovia.threebook.activity_school.activity.home;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.activity.Classes.scBaseDialog;
import cn.pelnovia.threebook.activity_school.bean.scGCTestCharFliterBean;
import cn.pelnovia.threebook.activity_school.bean.scStudentExamBean;

public class sckule_testscorelist_Dialog extends scBaseDialog {
    private Context mContext;
    scStudentExamBean bean;
    WindowManager windowManager;
    Display display;
    TextView t1,t2,t3,t4,t5,t6,t7,t8;
    ImageView closebut;
    public void updatedata(scStudentExamBean bean){
        this.bean = bean;
        setUI();
    }

    /**
     * The context is cast to Activity here and to BaseActivity in setUI, so it must be a
     * BaseActivity. This is the only constructor that sets mContext and the bean that setUI reads.
     */
    public sckule_testscorelist_Dialog(Context context, int theme,scStudentExamBean bean) {
        this(context, theme);
        mContext = context;
        this.bean=bean;
        windowManager = ((Activity) mContext).getWindowManager();
        display = windowManager.getDefaultDisplay();
    }

    protected sckule_testscorelist_Dialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public sckule_testscorelist_Dialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sckule_testscore_dialog);
        setLocationCenter();
        initview();
    }
    public void initview(){
        t1 = findViewById(R.id.t1);
        t2 = findViewById(R.id.tt1);
        t3 = findViewById(R.id.tt2);
        t4 = findViewById(R.id.tt3);
        t5 = findViewById(R.id.tt4);
        t6 = findViewById(R.id.tt5);
        t7 = findViewById(R.id.tt6);
        t8 = findViewById(R.id.tt7);
        closebut = findViewById(R.id.closebut);
        closebut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Tapping anywhere on the layout's root view closes the dialog, just as the close button
        // does.
        findViewById(R.id.rootly).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setUI();
    }
    public void setUI(){
        // Numeric fields get unit suffixes appended as text. The start and end values are shown
        // exactly as the bean provides them.
        t1.setText(bean.getExamName());
        t2.setText(bean.getTotalScores()+"分");
        t3.setText(bean.getDuration()+"分钟");
        t4.setText(bean.getStudentStart());
        t5.setText(bean.getStudentEnd());
        // An exam type of 0 shows the theory label, and any other value shows the practical label.
        t6.setText(bean.getExamType()==0?"理论":"实操");
        // The college name comes from the login bean held by the application object of the hosting
        // BaseActivity, not from the exam bean.
        t7.setText(((BaseActivity)mContext).appl.scloginbean.getCollegename());
        t8.setText(bean.getScores()+"分");

    }
    /**
     * 居上 全屏
     */
    public void setLocationTop() {
        // Pins the window to the top-left, stretches it across the whole screen, and uses the
        // top-entry animation style.
        getWindow().setGravity(Gravity.LEFT | Gravity.TOP);
        getWindow().setWindowAnimations(R.style.dialogstyletop);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;//宽度
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;//高度
        getWindow().setAttributes(lp);
    }

    /**
     * 居下
     */
    private void setLocationBottom() {
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.dialogstyle);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;//宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;//高度
        getWindow().setAttributes(lp);
    }
    /**
     * 居中
     */
    private void setLocationCenter() {
        // Keeps the window at its content size and centred, so the area outside the layout's root
        // still belongs to the underlying screen.
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setWindowAnimations(R.style.dialogstyle);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;//宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;//高度
        getWindow().setAttributes(lp);
    }
    public interface OnLevelClickListener {
        void onLeft();
        void onRight(scGCTestCharFliterBean strings);
    }
}

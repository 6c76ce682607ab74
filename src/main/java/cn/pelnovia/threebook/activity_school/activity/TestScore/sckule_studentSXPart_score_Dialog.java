/*
 * Shows a small centred dialog with the details of one score record, read from an
 * scSXPartDetailBean. The main constructor stores the record, and onCreate inflates the layout.
 * initview then binds the seven text views and the dismiss handlers before filling the views
 * through setUI. updatedata swaps in a new record and refills the views, so it needs the views
 * bound first, which means the dialog must already be created.
 */
package cn.pelnovia.threebook.activity_school.activity.TestScore;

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

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.activity.Classes.scBaseDialog;
import cn.pelnovia.threebook.activity_school.bean.scGCTestCharFliterBean;
import cn.pelnovia.threebook.activity_school.bean.scSXPartDetailBean;

public class sckule_studentSXPart_score_Dialog extends scBaseDialog {

    private Context mContext;

    WindowManager windowManager;
    Display display;
    ImageView closebut;

    TextView t0, t1,t2,t3,t4,t5,t6;
    /**
     * Replaces the shown record and redraws at once; it must be called after onCreate has bound
     * the text views.
     */
    public void updatedata(scSXPartDetailBean bean){
        this.bean=bean;
        setUI();
    }
   scSXPartDetailBean bean;
    /**
     * Main constructor: keeps the record for setUI and casts the context to Activity to read its
     * window manager and default display.
     */
    public sckule_studentSXPart_score_Dialog(Context context, int themeResId, scSXPartDetailBean b) {
        this(context,  themeResId);
        this.mContext = context;
        this.bean=b;
        windowManager=((Activity)mContext).getWindowManager();
        display=windowManager.getDefaultDisplay();
    }

    protected sckule_studentSXPart_score_Dialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context,cancelable,cancelListener);
    }

    public sckule_studentSXPart_score_Dialog(Context context, int themeResId) {
        super(context,themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sckule_studentsxpart_score_dialog);
        setLocationCenter();
        initview();
    }

    public void initview() {
        t0 = findViewById(R.id.t0);
        t1 = findViewById(R.id.tt1);
        t2 = findViewById(R.id.tt2);
        t3 = findViewById(R.id.tt3);
        t4 = findViewById(R.id.tt4);
        t5 = findViewById(R.id.tt5);
        t6 = findViewById(R.id.tt6);

        closebut=(ImageView)findViewById(R.id.closebut);
        closebut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Tapping the background root closes the dialog, just as the close button does.
        findViewById(R.id.rootly).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
     // First fill, from the record passed to the constructor.
     setUI();

    }
    public void setUI(){
        t0.setText(bean.getProductName());
        t1.setText(bean.getUserName());
        // Durations over 60 are split into minutes and remaining seconds. For an integer value,
        // 125 gives 2分5秒, while exactly 60 stays 60秒 because the test is strictly greater than 60.
        t2.setText( (bean.getUsetime()>60?( (bean.getUsetime()/60)+"分"+bean.getUsetime()%60):String.valueOf(bean.getUsetime())) +"秒");
        t3.setText((bean.getFinalScore())+"分");
        // Operate score is shown as a percentage, while the final score above is shown in points.
        t4.setText((bean.getOperateScore())+"%");
        t5.setText(bean.getUpdateTime());
        t6.setText(bean.getOperateError());
    }
    /**
     * Alternate placements: full-screen from the top-left here, and full-width at the bottom
     * below; only setLocationCenter is called in this class.
     */
    public void setLocationTop(){
        getWindow().setGravity(Gravity.TOP|Gravity.LEFT);
        getWindow().setWindowAnimations(R.style.dialogstyletop);
        WindowManager.LayoutParams lp=getWindow().getAttributes();
        lp.width=WindowManager.LayoutParams.MATCH_PARENT;
        lp.height=WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
    }
    private void setLocationBottom(){
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.dialogstyle);
        WindowManager.LayoutParams lp=getWindow().getAttributes();
        lp.width=WindowManager.LayoutParams.MATCH_PARENT;
        lp.height=WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
    }
    /**
     * Placement used by onCreate: centred, with the window sized to its content.
     */
    private void setLocationCenter(){
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setWindowAnimations(R.style.dialogstyle);
        WindowManager.LayoutParams lp=getWindow().getAttributes();
        lp.width=WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height=WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
    }
    public interface OnLevelClickListener {
        void onRight(scGCTestCharFliterBean item);
        void onLeft();
    }
}

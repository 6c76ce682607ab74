/*
 * Shows a full-screen centred dialog with a message and two image buttons that let the user either
 * continue an unfinished exercise test or restart it. The caller passes a listener and,
 * optionally, the message text; onCreate inflates the layout, centres the window and binds the
 * views. A tap reports 0 for continue or 1 for restart through onLeft, then dismisses the dialog.
 */
package cn.pelnovia.threebook.activity_school.activity.exercise;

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

public class kule_ExerciseTestGoOn_Dialog extends scBaseDialog {
    ImageView goon,restart;
    TextView txt;
    /**
     * Message shown in the dialog; it stays empty unless the four-argument constructor is used.
     */
    String textstring = "";
    /*
     * 调取对象实例
     * */
    private Context mContext;
    WindowManager windowManager;
    Display display;
    OnLevelClickListener listener;
    public interface OnLevelClickListener{
        void onLeft(int choice);
    }
    /**
     * The context must be an Activity, because it is cast here to get its WindowManager.
     */
    public kule_ExerciseTestGoOn_Dialog(Context context, int themeResId, OnLevelClickListener levelClickListener) {
        this(context, themeResId);
        mContext = context;
        listener = levelClickListener;
        windowManager = ((Activity)mContext).getWindowManager();
        display = windowManager.getDefaultDisplay();
    }
    public kule_ExerciseTestGoOn_Dialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected kule_ExerciseTestGoOn_Dialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
    /**
     * Same as the three-argument constructor, but also sets the message that initview displays.
     */
    public kule_ExerciseTestGoOn_Dialog(Context context, int themeResId, String text,OnLevelClickListener levelClickListener) {
        this(context, themeResId);
        mContext = context;
        textstring = text;
        listener = levelClickListener;
        windowManager = ((Activity)mContext).getWindowManager();
        display = windowManager.getDefaultDisplay();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before the window is configured and the views are looked up.
        setContentView(R.layout.dialog_scexerciser_test_goon);
        setLocationCenter();
        initview();
    }
    /*
    * 调取界面控件
    * */
    public void initview() {
        txt = (TextView) findViewById(R.id.txt1);
        // The text is set once, during onCreate; changing textstring afterwards does not update
        // the view.
        txt.setText(textstring);

        goon = (ImageView) findViewById(R.id.img1);
        restart = (ImageView) findViewById(R.id.img2);

        goon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener, a tap does nothing and the dialog stays open; with one, the
                // choice is reported before the dialog closes.
                if (listener != null) {
                    listener.onLeft(0);
                    dismiss();
                }
            }
        });
        restart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Choice 1 means restart; choice 0 above means continue.
                    listener.onLeft(1);
                    dismiss();
                }
            }
        });
    }
    /**
     * 设置dialog在屏幕顶部
     */
    public void setLocationTop() {
        getWindow().setGravity(Gravity.LEFT | Gravity.TOP);
        // 设置窗口弹出动画
        getWindow().setWindowAnimations(R.style.dialogstyletop);
        WindowManager.LayoutParams wl = getWindow().getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(wl);
    }
    /**
     * 设置dialog在屏幕底部
     */
    private void setLocationBottom() {
        getWindow().setGravity(Gravity.BOTTOM);
        // 设置窗口弹出动画
        getWindow().setWindowAnimations(R.style.dialogstyle);
        WindowManager.LayoutParams wl = getWindow().getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(wl);
    }

    /**
     * 设置dialog在屏幕中间
     */
    private void setLocationCenter() {
        // 设置窗口弹出动画
        getWindow().setWindowAnimations(R.style.dialogstyleright);
        // Used by onCreate: a full-screen, centred window that slides in with the dialogstyleright
        // animation.
        getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams wl = getWindow().getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(wl);
    }
}

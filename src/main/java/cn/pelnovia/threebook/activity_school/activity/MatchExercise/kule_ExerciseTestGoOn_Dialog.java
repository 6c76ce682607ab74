/*
 * Shows a full-screen centred dialog with a message and two images that offer two choices. A tap
 * on img1 sends 0 and a tap on img2 sends 1 to the listener, and the dialog then dismisses; with a
 * null listener, taps do nothing and the dialog stays open. The message comes from the
 * four-argument constructor and is applied in initview during onCreate.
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.activity.Classes.scBaseDialog;

/**
 * 继续做还是重新开始
 */
public class kule_ExerciseTestGoOn_Dialog extends scBaseDialog {
    ImageView goon, restart;
    private Context mContext;
    TextView txt;
    String textstring = "";
    OnLevelClickListener listener;
    WindowManager windowManager;
    Display display;

    /**
     * The int is 0 for img1 and 1 for img2.
     */
    public interface OnLevelClickListener {
        void onLeft(int type);
    }

    /**
     * mContext must be an Activity for the WindowManager cast. This constructor leaves textstring
     * at its initial value.
     */
    public kule_ExerciseTestGoOn_Dialog(Context mContext, int id, OnLevelClickListener listener) {
        this(mContext, id);
        this.mContext = mContext;
        this.listener = listener;
        windowManager = ((Activity) mContext).getWindowManager();
        display = windowManager.getDefaultDisplay();
    }

    protected kule_ExerciseTestGoOn_Dialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public kule_ExerciseTestGoOn_Dialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Same as the three-argument form, but it also supplies the message shown in txt1.
     */
    public kule_ExerciseTestGoOn_Dialog(Context mContext, int id, String text, OnLevelClickListener listener) {
        this(mContext, id);
        this.mContext = mContext;
        this.textstring = text;
        this.listener = listener;
        windowManager = ((Activity) mContext).getWindowManager();
        display = windowManager.getDefaultDisplay();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_scexerciser_test_goon);
        setLocationCenter();
        initview();
    }

    public void initview() {
        txt = findViewById(R.id.txt1);
        txt.setText(textstring);
        goon = findViewById(R.id.img1);
        restart = findViewById(R.id.img2);
        goon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, so it is called while the dialog is still
                // showing.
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
                    listener.onLeft(1);
                    dismiss();
                }
            }
        });
    }

    /**
     * Top-left, full-screen placement with the top animation; onCreate uses setLocationCenter
     * instead.
     */
    public void setLocationTop() {
        Window window = getWindow();
        window.setGravity(Gravity.LEFT | Gravity.TOP);
        window.setWindowAnimations(R.style.dialogstyletop);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; //设置宽度(全屏)
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }

    /**
     * Full width and content height, anchored to the bottom.
     */
    private void setLocationBottom() {
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogstyle); // 添加动画

        WindowManager.LayoutParams lp = window.getAttributes();

        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度充满整个父布局
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度填充子布局高度

        window.setAttributes(lp);
    }

    /**
     * Called in onCreate before initview: reads the window attributes, makes them full-screen and
     * centred, and writes them back.
     */
    private void setLocationCenter() {
        Window window = getWindow(); // 获取对话框的窗口
        window.setWindowAnimations(R.style.dialogstyleright); // 设置窗口弹出动画
        window.setGravity(Gravity.CENTER); // 设置对话框显示的位置
        WindowManager.LayoutParams wl = window.getAttributes(); // 获取窗口的参数，用于设置对话框大小
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;      // 宽度
        wl.height = ViewGroup.LayoutParams.MATCH_PARENT;     // 高度
        window.setAttributes(wl);
    }
}

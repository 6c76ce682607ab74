/*
 * Runs a dialog docked full-width at the bottom of the screen, holding one text field and a send
 * button. onCreate inflates the layout, places the window, finds the views and fills the field
 * from textstring. Pressing the button gives the typed text to the listener's onRight and closes
 * the dialog. The updatedata methods later swap the text and the listener and refill the field.
 * They need onCreate to have run first, because the field is only looked up there.
 */
package cn.pelnovia.threebook.activity_school.activity.liveshow;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.activity.Classes.scBaseDialog;

public class sckule_BottomDialog extends scBaseDialog {

    /**
     * Set only by the constructors that take a listener, which cast it to Activity to reach the
     * window manager, so they need an Activity context.
     */
    private Context mContext;
    WindowManager windowManager;
    Display display;
    OnLevelClickListener listener;
    EditText edit;
    TextView submit;
    /**
     * Written into the field on every refresh; empty unless a constructor or updatedata supplies
     * text.
     */
    String textstring = "";
    /**
     * Default button label, replaced only by the five-argument constructor.
     */
    String buttontxt = "发送";


    /**
     * Rewrites the field from textstring, so whatever the user had typed is replaced.
     */
    public void updatedata(OnLevelClickListener listener) {
        this.listener = listener;
        showview_bydata();
    }

    public void updatedata(String string, OnLevelClickListener listener) {
        this.textstring = string;
        this.listener = listener;
        showview_bydata();
    }

    public sckule_BottomDialog(@NonNull Context context, int themeResId, OnLevelClickListener listener) {
        // Delegates to the two-argument constructor first, so the theme is applied before the
        // fields are set.
        this(context, themeResId);
        this.mContext = context;
        this.listener = listener;
        windowManager = ((Activity) mContext).getWindowManager();
        display = windowManager.getDefaultDisplay();
    }

    public sckule_BottomDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected sckule_BottomDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public sckule_BottomDialog(@NonNull Context context, int themeResId, String text, String buttontxt, OnLevelClickListener listener) {
        this(context, themeResId);
        this.mContext = context;
        this.textstring = text;
        this.buttontxt = buttontxt;
        this.listener = listener;
        windowManager = ((Activity) mContext).getWindowManager();
        display = windowManager.getDefaultDisplay();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kule_dialog_bottom);
        // Placement is set after the content view is in place and before the views are looked up,
        // since initview's findViewById calls need the inflated layout.
        setLocationBottom();
        initview();
        showview_bydata();
    }

    public void initview() {
        edit = findViewById(R.id.edit_pinglun);
        edit.setText(textstring);
        submit = findViewById(R.id.go_but);
        submit.setText(buttontxt);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener, pressing the button neither sends the text nor closes the
                // dialog.
                if (listener != null) {
                    listener.onRight(edit.getText().toString());
                    dismiss();
                }
            }
        });
        showview_bydata();
    }


    public void showview_bydata() {
        edit.setText(textstring);
    }


    /**
     * 设置显示位置
     */
    public void setLocationTop() {
        Window w = getWindow();
        // Unlike the bottom placement used by onCreate, this fills the whole screen from the
        // top-left corner and uses the top animation style.
        w.setGravity(Gravity.TOP | Gravity.LEFT);
//        设置动画
        w.setWindowAnimations(R.style.dialogstyletop);
//        设置大小
        WindowManager.LayoutParams wl = getWindow().getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.MATCH_PARENT;
        this.getWindow().setAttributes(wl);
    }

    /**
     * 设置显示位置
     */
    private void setLocationBottom() {
        Window w = getWindow();
        w.setGravity(Gravity.BOTTOM);//设置从屏幕的底部向上展开
//        设置动画
        w.setWindowAnimations(R.style.dialogstyle);
//        设置大小
        WindowManager.LayoutParams wl = getWindow().getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.getWindow().setAttributes(wl);
    }

    /**
     * onRight receives the field's text at the moment the button is pressed.
     */
    public interface OnLevelClickListener {
        void onLeft();

        void onRight(String levelId);
    }

}

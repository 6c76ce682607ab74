/*
 * A dialog pinned full-width to the bottom of the screen, holding a text field and a submit
 * button. On first creation it lays out the window, finds the views and empties the field. A
 * submit tap hands the typed text to the listener's onRight and dismisses the dialog, and
 * updatedata swaps the listener and clears the field again.
 */
package cn.pelnovia.threebook.activity_network.activity.liveshow;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.activity.Classes.BaseDialog;

public class kule_BottomDialog extends BaseDialog {
    OnLevelClickListener listener;
    EditText edit;
    TextView submit;
    private Context mContext;

    /**
     * Touches the text field, so call it only after the dialog has been created on its first show;
     * before that the field is still null.
     */
    public void updatedata(OnLevelClickListener listener) {
        this.listener = listener;
        showview_bydata();
    }

    public kule_BottomDialog(Context context, int themeResId, OnLevelClickListener listener) {
        this(context, themeResId);
        this.mContext = context;
        this.listener = listener;
        // The context must be an Activity, otherwise this cast throws.
        windowManager = ((Activity) mContext).getWindowManager();
        display = windowManager.getDefaultDisplay();
    }

    WindowManager windowManager;

    protected kule_BottomDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);

    }

    Display display;

    public kule_BottomDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kule_dialog_bottom);

        setLocationBottom();
        initview();
        showview_bydata();
    }

    public void initview() {

        edit = (EditText) findViewById(R.id.edit_pinglun);
        submit = (TextView) findViewById(R.id.go_but);

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener the tap does nothing and the dialog stays open.
                if (listener != null) {
                    listener.onRight(edit.getText().toString());
                    dismiss();
                }
            }
        });
        showview_bydata();

    }

    public void showview_bydata() {
        edit.setText("");
    }

    /**
     * onCreate always applies the bottom layout instead, so if this is called before the first
     * show its gravity, animation and size are replaced there; call it afterwards to keep the
     * full-screen top-left layout.
     */
    public void setLocationTop() {
        this.getWindow().setGravity(Gravity.TOP | Gravity.LEFT);
        this.getWindow().setWindowAnimations(R.style.dialogstyletop);
        WindowManager.LayoutParams attr = this.getWindow().getAttributes();
        attr.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attr.height = ViewGroup.LayoutParams.MATCH_PARENT;
        this.getWindow().setAttributes(attr);
    }

    private void setLocationBottom() {
        this.getWindow().setGravity(Gravity.BOTTOM);
        this.getWindow().setWindowAnimations(R.style.dialogstyle);
        WindowManager.LayoutParams attr = this.getWindow().getAttributes();
        attr.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Height follows the content, so the dialog is only as tall as the kule_dialog_bottom
        // layout.
        attr.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        this.getWindow().setAttributes(attr);
    }

    public interface OnLevelClickListener {
        public void onLeft();

        public void onRight(String pinglun);

    }

}

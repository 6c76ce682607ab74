/*
 * Dialog subclass that forwards two of Dialog's constructors unchanged, giving dialogs in this
 * package a common base type.
 */
package cn.pelnovia.threebook.activity_network.activity.Classes;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 对话框基类（与学校版 scBaseDialog 相同）。
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Protected, so code outside subclasses and this package cannot use it.
     */
    protected BaseDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
}

/*
 * Dialog base class whose single-argument constructor applies the R.style.Dialog theme. Its color
 * and string helpers resolve resources through the dialog's context, and two setters adjust cancel
 * behaviour through the flags of Dialog.
 */
package cn.pelnovia.threebook.activity_school.activity.Classes;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import cn.pelnovia.threebook.R;

public class scBaseDialog extends Dialog {


    public scBaseDialog(Context context) {
        // Delegates to the theme constructor, so dialogs built with only a context get
        // R.style.Dialog.
        this(context,R.style.Dialog);
    }

    protected scBaseDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public scBaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected int getColor(int res) {
        // Resolves through the context's Resources without a theme, so theme-dependent color
        // attributes are not applied.
        return getContext().getResources().getColor(res);
    }
    protected String getString(int res) {
        return getContext().getResources().getString(res);
    }

    /**
     * The flag is inverted: passing true calls setCanceledOnTouchOutside(false), so outside
     * touches no longer close the dialog.
     */
    public void set_TouchOutside_Cancle_Disable(boolean cancel_Disable){this.setCanceledOnTouchOutside(!cancel_Disable);}
    /**
     * The flag is passed through unchanged: true leaves the dialog cancelable, and false stops
     * back-key and outside-touch cancelling.
     */
    public void set_Back_TouchOutside_cancle_Disable(boolean cancel_Disable){this.setCancelable(cancel_Disable);}

}

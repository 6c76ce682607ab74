/*
 * Finds each view of the account login activity by resource id and writes it into that activity's
 * fields, then nulls the same fields on unbind. All lookups happen in the constructor, so a view
 * that is missing or has another type makes construction fail. unbind can succeed only once; a
 * second call throws because the stored activity is already gone.
 */
package cn.pelnovia.threebook.activity_school.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovia.threebook.R;

public class scAccountLogin_Activity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and reset to null by unbind, which is how a repeated unbind is
     * detected.
     */
    private scAccountLogin_Activity target;

    public scAccountLogin_Activity_ViewBinding(scAccountLogin_Activity target) {
        // With no root given, the search runs under the window's decor view, so the activity's
        // content view must be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup passes the field's name so that an error for a missing or mistyped view names
     * the field it was meant for.
     */
    public scAccountLogin_Activity_ViewBinding(scAccountLogin_Activity target, View source) {
        this.target = target;

        target.backImage = Utils.findRequiredViewAsType(source, R.id.back_image, "field 'backImage'", ImageView.class);
        target.regtxt = Utils.findRequiredViewAsType(source, R.id.regtxt, "field 'regtxt'", TextView.class);
        target.t1 = Utils.findRequiredViewAsType(source, R.id.t1, "field 't1'", TextView.class);
        target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.phone_edit, "field 'phoneEdit'", EditText.class);
        target.pwdEdit = Utils.findRequiredViewAsType(source, R.id.pwd_edit, "field 'pwdEdit'", EditText.class);
        target.showpwdImg = Utils.findRequiredViewAsType(source, R.id.showpwd_img, "field 'showpwdImg'", ImageView.class);
        target.loginBut = Utils.findRequiredViewAsType(source, R.id.login_but, "field 'loginBut'", Button.class);
        target.codeLogin = Utils.findRequiredViewAsType(source, R.id.code_login, "field 'codeLogin'", TextView.class);
        target.forgetpwdTxt = Utils.findRequiredViewAsType(source, R.id.forgetpwd_txt, "field 'forgetpwdTxt'", TextView.class);
        target.qqLogin = Utils.findRequiredViewAsType(source, R.id.qq_login, "field 'qqLogin'", ImageView.class);
        target.wxLogin = Utils.findRequiredViewAsType(source, R.id.wx_login, "field 'wxLogin'", ImageView.class);
        target.thirdloginLy = Utils.findRequiredViewAsType(source, R.id.thirdlogin_ly, "field 'thirdloginLy'", LinearLayout.class);
        target.userXieyiTxt = Utils.findRequiredViewAsType(source, R.id.user_xieyi_txt, "field 'userXieyiTxt'", TextView.class);
        target.privacypolicyTxt = Utils.findRequiredViewAsType(source, R.id.privacypolicy_txt, "field 'privacypolicyTxt'", TextView.class);
        target.l1 = Utils.findRequiredViewAsType(source, R.id.l1, "field 'l1'", LinearLayout.class);
        // The activity's login button reads this box's checked state before checking any field.
        target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    }

    @Override
    public void unbind() {
        scAccountLogin_Activity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the guard above fires on any later call.
        this.target = null;

        // Nulling every field drops the activity's references to views of a layout that is being
        // torn down.
        target.backImage = null;
        target.regtxt = null;
        target.t1 = null;
        target.phoneEdit = null;
        target.pwdEdit = null;
        target.showpwdImg = null;
        target.loginBut = null;
        target.codeLogin = null;
        target.forgetpwdTxt = null;
        target.qqLogin = null;
        target.wxLogin = null;
        target.thirdloginLy = null;
        target.userXieyiTxt = null;
        target.privacypolicyTxt = null;
        target.l1 = null;
        target.checkbox = null;
    }
}

/*
 * Ties the views of the register layout to fields of Register_Activity, and lets them be released
 * again. The one-argument constructor uses the activity's window decor view as the lookup root and
 * hands off to the two-argument constructor, which resolves each id with a type-checked lookup.
 * unbind nulls the same fields and can succeed only once per binding object.
 */
package cn.pelnovia.threebook.activity_network.activity.register;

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

public class Register_Activity_ViewBinding implements Unbinder {
  private Register_Activity target;

  /**
   * The views must already be inflated into the activity's window, because every lookup below is
   * required and would otherwise fail.
   */
  public Register_Activity_ViewBinding(Register_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id, or a view of a different class than requested, makes the Butterknife helper
   * throw, and the quoted field description appears in its message.
   */
  public Register_Activity_ViewBinding(Register_Activity target, View source) {
    this.target = target;

    target.backImage = Utils.findRequiredViewAsType(source, R.id.back_image, "field 'backImage'", ImageView.class);
    target.t1 = Utils.findRequiredViewAsType(source, R.id.t1, "field 't1'", TextView.class);
    target.applyUsernameInput = Utils.findRequiredViewAsType(source, R.id.apply_username_input, "field 'applyUsernameInput'", EditText.class);
    target.lin1 = Utils.findRequiredViewAsType(source, R.id.lin1, "field 'lin1'", TextView.class);
    target.applyUserphoneInput = Utils.findRequiredViewAsType(source, R.id.apply_userphone_input, "field 'applyUserphoneInput'", EditText.class);
    target.daojishiText = Utils.findRequiredViewAsType(source, R.id.daojishi_text, "field 'daojishiText'", TextView.class);
    target.lin2 = Utils.findRequiredViewAsType(source, R.id.lin2, "field 'lin2'", TextView.class);
    target.applyPasswordInput = Utils.findRequiredViewAsType(source, R.id.apply_password_input, "field 'applyPasswordInput'", EditText.class);
    target.lin3 = Utils.findRequiredViewAsType(source, R.id.lin3, "field 'lin3'", TextView.class);
    target.ifselectImage = Utils.findRequiredViewAsType(source, R.id.ifselect_image, "field 'ifselectImage'", ImageView.class);
    target.yhxieyiText = Utils.findRequiredViewAsType(source, R.id.yhxieyi_text, "field 'yhxieyiText'", TextView.class);
    target.l1 = Utils.findRequiredViewAsType(source, R.id.l1, "field 'l1'", LinearLayout.class);
    target.forgetpasswordNextBut = Utils.findRequiredViewAsType(source, R.id.forgetpassword_next_but, "field 'forgetpasswordNextBut'", Button.class);
    target.accountLogin = Utils.findRequiredViewAsType(source, R.id.account_login, "field 'accountLogin'", TextView.class);
    target.yhxyText = Utils.findRequiredViewAsType(source, R.id.yhxy_text, "field 'yhxyText'", TextView.class);
    target.yszcText = Utils.findRequiredViewAsType(source, R.id.yszc_text, "field 'yszcText'", TextView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is cleared before any view is released, so a
    // second unbind call hits the null check and throws instead of running again.
    Register_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The same 17 fields assigned in the constructor are nulled here, so after unbinding the
    // activity keeps no references to these views.
    target.backImage = null;
    target.t1 = null;
    target.applyUsernameInput = null;
    target.lin1 = null;
    target.applyUserphoneInput = null;
    target.daojishiText = null;
    target.lin2 = null;
    target.applyPasswordInput = null;
    target.lin3 = null;
    target.ifselectImage = null;
    target.yhxieyiText = null;
    target.l1 = null;
    target.forgetpasswordNextBut = null;
    target.accountLogin = null;
    target.yhxyText = null;
    target.yszcText = null;
    target.checkbox = null;
  }
}

/*
 * Binds the account security screen's views to fields of scAccountSecurity_Activity, following the
 * ButterKnife pattern. The constructor finds each view by id under a source view and assigns it to
 * the matching target field, and unbind sets those same fields back to null. A binding can be
 * cleared only once; a second unbind throws.
 */
package cn.pelnovia.threebook.activity_school.activity.me;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovia.threebook.R;

import com.android.lib.widget.NavigationBar;

public class scAccountSecurity_Activity_ViewBinding implements Unbinder {
  /**
   * This reference is held only between construction and unbind; null afterwards marks the binding
   * as cleared.
   */
  private scAccountSecurity_Activity target;

  public scAccountSecurity_Activity_ViewBinding(scAccountSecurity_Activity target) {
    // The window's decor view is the search root, so every id must exist in the activity's current
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  public scAccountSecurity_Activity_ViewBinding(scAccountSecurity_Activity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class,
    // and it uses the quoted field name in that error.
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    target.renzhengText = Utils.findRequiredViewAsType(source, R.id.renzheng_text, "field 'renzhengText'", TextView.class);
    target.namerzLiner = Utils.findRequiredViewAsType(source, R.id.namerz_liner, "field 'namerzLiner'", RelativeLayout.class);
    target.mobileCodeText = Utils.findRequiredViewAsType(source, R.id.mobile_code_text, "field 'mobileCodeText'", TextView.class);
    target.bindphoneInfoLiner = Utils.findRequiredViewAsType(source, R.id.bindphone_info_liner, "field 'bindphoneInfoLiner'", RelativeLayout.class);
    target.emailText = Utils.findRequiredViewAsType(source, R.id.email_text, "field 'emailText'", TextView.class);
    target.emailInfoLiner = Utils.findRequiredViewAsType(source, R.id.email_info_liner, "field 'emailInfoLiner'", RelativeLayout.class);
    target.passwordText = Utils.findRequiredViewAsType(source, R.id.password_text, "field 'passwordText'", TextView.class);
    target.passwordSetLiner = Utils.findRequiredViewAsType(source, R.id.password_set_liner, "field 'passwordSetLiner'", RelativeLayout.class);
    target.qqBangding = Utils.findRequiredViewAsType(source, R.id.qq_bangding, "field 'qqBangding'", TextView.class);
    target.llQqBind = Utils.findRequiredViewAsType(source, R.id.ll_qq_bind, "field 'llQqBind'", RelativeLayout.class);
    target.weixinBangding = Utils.findRequiredViewAsType(source, R.id.weixin_bangding, "field 'weixinBangding'", TextView.class);
    target.llWeChatBing = Utils.findRequiredViewAsType(source, R.id.ll_we_chat_bing, "field 'llWeChatBing'", RelativeLayout.class);
    target.logoutShBut = Utils.findRequiredViewAsType(source, R.id.logout_sh_but, "field 'logoutShBut'", Button.class);
    target.unregisteLy = Utils.findRequiredViewAsType(source, R.id.unregiste_ly, "field 'unregisteLy'", RelativeLayout.class);
    // This is the only pair whose id name does not match its field name; a rename on either side
    // must keep the two linked.
    target.aswitch = Utils.findRequiredViewAsType(source, R.id.i8, "field 'aswitch'", Switch.class);
  }

  @Override
  public void unbind() {
    scAccountSecurity_Activity target = this.target;
    // A second unbind finds target already null and throws, rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding's own reference is dropped before the view fields are nulled.
    this.target = null;

    // These 16 assignments mirror the 16 in the constructor; a field added to one list must also
    // be added to the other.
    target.navigationBar = null;
    target.renzhengText = null;
    target.namerzLiner = null;
    target.mobileCodeText = null;
    target.bindphoneInfoLiner = null;
    target.emailText = null;
    target.emailInfoLiner = null;
    target.passwordText = null;
    target.passwordSetLiner = null;
    target.qqBangding = null;
    target.llQqBind = null;
    target.weixinBangding = null;
    target.llWeChatBing = null;
    target.logoutShBut = null;
    target.unregisteLy = null;
    target.aswitch = null;
  }
}

/*
 * ButterKnife-style binder: the constructor looks up two views by id and writes them into the
 * activity's fields, and unbind clears them again. The one-argument form searches the window's
 * decor view, so it needs the content view already set.
 */
package cn.pelnovia.threebook.activity_network.activity.me;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovia.threebook.R;

/**
 * Fills the bound view fields of AccountSecurity_Activity (push switch, cancel-account row) from the layout.
 */
public class AccountSecurity_Activity_ViewBinding implements Unbinder {
  private AccountSecurity_Activity target;

  public AccountSecurity_Activity_ViewBinding(AccountSecurity_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccountSecurity_Activity_ViewBinding(AccountSecurity_Activity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the string
    // names the field in that error.
    target.aswitch = Utils.findRequiredViewAsType(source, R.id.i8, "field 'aswitch'", Switch.class);
    target.unregisteLy = Utils.findRequiredViewAsType(source, R.id.unregiste_ly, "field 'unregisteLy'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AccountSecurity_Activity target = this.target;
    // A second unbind fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aswitch = null;
    target.unregisteLy = null;
  }
}

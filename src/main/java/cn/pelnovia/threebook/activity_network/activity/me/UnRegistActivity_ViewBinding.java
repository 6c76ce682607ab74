/*
 * Connects the four UnRegistActivity view fields to the views with matching ids, and sets them
 * back to null on unbind.
 */
package cn.pelnovia.threebook.activity_network.activity.me;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovia.threebook.R;

import com.android.lib.widget.NavigationBar;

public class UnRegistActivity_ViewBinding implements Unbinder {
  private UnRegistActivity target;

  public UnRegistActivity_ViewBinding(UnRegistActivity target) {
    // Looks up the views from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public UnRegistActivity_ViewBinding(UnRegistActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the field, if the id is missing or holds a view of
    // another type.
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    target.unregist = Utils.findRequiredViewAsType(source, R.id.unregist, "field 'unregist'", TextView.class);
    target.messageText = Utils.findRequiredViewAsType(source, R.id.t1, "field 't1'", TextView.class);
    target.agreementText = Utils.findRequiredViewAsType(source, R.id.t7, "field 't7'", TextView.class);
  }

  @Override
  public void unbind() {
    UnRegistActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBar = null;
    target.unregist = null;
    target.messageText = null;
    target.agreementText = null;
  }
}

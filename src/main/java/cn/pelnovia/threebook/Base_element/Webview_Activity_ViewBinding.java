/*
 * Fills Webview_Activity's three @BindView fields by looking up each id in the given view, failing
 * through Utils.findRequiredViewAsType when a view is missing or of the wrong type. unbind clears
 * them and may run only once; a second call throws IllegalStateException because target is already
 * null.
 */
package cn.pelnovia.threebook.Base_element;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.util.ProgressWebView;

import com.android.lib.widget.NavigationBar;

public class Webview_Activity_ViewBinding implements Unbinder {
  private Webview_Activity target;

  public Webview_Activity_ViewBinding(Webview_Activity target) {
    // The one-argument form searches the whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public Webview_Activity_ViewBinding(Webview_Activity target, View source) {
    this.target = target;

    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    target.webviewProgress = Utils.findRequiredViewAsType(source, R.id.webview_progress, "field 'webviewProgress'", ProgressWebView.class);
    target.txt = Utils.findRequiredViewAsType(source, R.id.txt, "field 'txt'", TextView.class);
  }

  @Override
  public void unbind() {
    Webview_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBar = null;
    target.webviewProgress = null;
    target.txt = null;
  }
}

/*
 * Butter Knife binding for the detail fragment: it assigns the view with id webview to the webview
 * field and, on unbind, sets that field back to null.
 */
package cn.pelnovia.threebook.activity_school.activity.shixunCenter;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovia.threebook.R;

public class sxcenter_FZSXDetail_Fragment1_ViewBinding implements Unbinder {
  private sxcenter_FZSXDetail_Fragment1 target;

  public sxcenter_FZSXDetail_Fragment1_ViewBinding(sxcenter_FZSXDetail_Fragment1 target,
      View source) {
    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  public void unbind() {
    sxcenter_FZSXDetail_Fragment1 target = this.target;
    // unbind may run only once; a second call throws because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
  }
}

/*
 * ButterKnife binding that looks up the fragment's webview in the inflated view and sets it back
 * to null on unbind.
 */
package cn.pelnovia.threebook.activity_school.fragment;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovia.threebook.R;

@SuppressWarnings("unchecked")
public class scClassesBase_Fragment1_ViewBinding implements Unbinder {
  private scClassesBase_Fragment1 target;

  public scClassesBase_Fragment1_ViewBinding(scClassesBase_Fragment1 target, View source) {
    this.target = target;

    // Throws if the view has no R.id.webview of type WebView.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  public void unbind() {
    scClassesBase_Fragment1 target = this.target;
    // target is cleared below, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
  }
}

/*
 * Fills scManReport_Activity's four @BindView fields, including the Html5Webview fallback, from a
 * root view, and clears them on unbind. findRequiredViewAsType throws when an id is missing or its
 * view has another type.
 */
package cn.pelnovia.threebook.activity_school.activity.ManJuage.Student;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.util.Html5Webview;

import com.android.lib.widget.NavigationBar;

public class scManReport_Activity_ViewBinding implements Unbinder {
  private scManReport_Activity target;

  @UiThread
  public scManReport_Activity_ViewBinding(scManReport_Activity target) {
    // Uses the decor view, so ids resolve anywhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public scManReport_Activity_ViewBinding(scManReport_Activity target, View source) {
    this.target = target;

    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    target.mReadFileLy = Utils.findRequiredViewAsType(source, R.id.mReadFile_ly, "field 'mReadFileLy'", FrameLayout.class);
    target.loadingProgressTxt = Utils.findRequiredViewAsType(source, R.id.loading_progress_txt, "field 'loadingProgressTxt'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.xwebview, "field 'webview'", Html5Webview.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    scManReport_Activity target = this.target;
    // Unbinding twice throws; the target is dropped before its fields are set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBar = null;
    target.mReadFileLy = null;
    target.loadingProgressTxt = null;
    target.webview = null;
  }
}

/*
 * Fills the five @BindView fields of MyDownload_Activity by looking each id up inside a source
 * view and casting it to the field's type. unbind clears those same fields and can run only once
 * per binding.
 */
package cn.pelnovia.threebook.activity_network.activity.extension;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovia.threebook.R;

import com.android.lib.widget.NavigationBar;

public class MyDownload_Activity_ViewBinding implements Unbinder {
  private MyDownload_Activity target;

  @UiThread
  public MyDownload_Activity_ViewBinding(MyDownload_Activity target) {
    // With no source given, the activity's decor view is used, so ids are searched across the
    // whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyDownload_Activity_ViewBinding(MyDownload_Activity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or of the wrong type; the field
    // description is included in the error message.
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    target.downloadRecyclerView = Utils.findRequiredViewAsType(source, R.id.download_recyclerView, "field 'downloadRecyclerView'", RecyclerView.class);
    target.downloadSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.download_swipeRefreshLayout, "field 'downloadSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.deleteBut = Utils.findRequiredViewAsType(source, R.id.delete_but, "field 'deleteBut'", TextView.class);
    target.normalLiner = Utils.findRequiredViewAsType(source, R.id.normal_liner, "field 'normalLiner'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDownload_Activity target = this.target;
    // The target is nulled on the first call, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBar = null;
    target.downloadRecyclerView = null;
    target.downloadSwipeRefreshLayout = null;
    target.deleteBut = null;
    target.normalLiner = null;
  }
}

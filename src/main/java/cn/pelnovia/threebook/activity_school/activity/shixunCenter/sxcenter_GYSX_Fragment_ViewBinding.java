/*
 * Binds the list fragment's empty-state container, RecyclerView and refresh layout by id, and
 * clears them in `unbind`. Clearing `swipeLearn` is what lets the fragment's network callbacks
 * detect a destroyed view. A second `unbind` throws `IllegalStateException` because `target` is
 * nulled first.
 */
package cn.pelnovia.threebook.activity_school.activity.shixunCenter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovia.threebook.R;

public class sxcenter_GYSX_Fragment_ViewBinding implements Unbinder {
  private sxcenter_GYSX_Fragment target;

  @UiThread
  public sxcenter_GYSX_Fragment_ViewBinding(sxcenter_GYSX_Fragment target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing from `source` or has another view type.
    target.normalLiner = Utils.findRequiredViewAsType(source, R.id.normal_liner, "field 'normalLiner'", LinearLayout.class);
    target.recyclerViewLearn = Utils.findRequiredViewAsType(source, R.id.recyclerView_Learn, "field 'recyclerViewLearn'", RecyclerView.class);
    target.swipeLearn = Utils.findRequiredViewAsType(source, R.id.swipe_Learn, "field 'swipeLearn'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    sxcenter_GYSX_Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.normalLiner = null;
    target.recyclerViewLearn = null;
    target.swipeLearn = null;
  }
}

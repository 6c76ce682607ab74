/*
 * Binds scGradeClassesBase_Fragment's four view fields to the views with matching ids under the
 * given root. unbind nulls them and releases the target.
 */
package cn.pelnovia.threebook.activity_school.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovia.threebook.R;

public class scGradeClassesBase_Fragment_ViewBinding implements Unbinder {
  private scGradeClassesBase_Fragment target;

  @UiThread
  public scGradeClassesBase_Fragment_ViewBinding(scGradeClassesBase_Fragment target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the layout lacks the id or holds another
    // view type.
    target.normalLiner = Utils.findRequiredViewAsType(source, R.id.normal_liner, "field 'normalLiner'", LinearLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipely = Utils.findRequiredViewAsType(source, R.id.swipely, "field 'swipely'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    scGradeClassesBase_Fragment target = this.target;
    // Calling unbind twice throws, since the target reference is cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these references lets the detached views be garbage-collected while the fragment
    // lives on.
    target.normalLiner = null;
    target.listview = null;
    target.recyclerView = null;
    target.swipely = null;
  }
}

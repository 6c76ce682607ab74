/*
 * Butter Knife binder that looks up rootly and swipeLearn in the fragment's view, failing if
 * either is missing, and sets both to null on unbind; onDataSuccess checks swipeLearn for null to
 * detect that state.
 */
package cn.pelnovia.threebook.activity_school.activity.shixunCenter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovia.threebook.R;

public class sxcenter_GLSX_Fragment_ViewBinding implements Unbinder {
  private sxcenter_GLSX_Fragment target;

  public sxcenter_GLSX_Fragment_ViewBinding(sxcenter_GLSX_Fragment target, View source) {
    this.target = target;

    target.rootly = Utils.findRequiredViewAsType(source, R.id.rootly, "field 'rootly'", LinearLayout.class);
    target.swipeLearn = Utils.findRequiredViewAsType(source, R.id.swipe_Learn, "field 'swipeLearn'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    sxcenter_GLSX_Fragment target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootly = null;
    target.swipeLearn = null;
  }
}

/*
 * Binds scSXContent_Activity's navigation bar, tab strip and pager fields by view id, and nulls
 * them again on unbind.
 */
package cn.pelnovia.threebook.activity_school.activity.ManJuage;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovia.threebook.R;

import com.android.lib.widget.NavigationBar;
import com.android.lib.widget.ViewPagerSlide;
import com.google.android.material.tabs.TabLayout;

public class scSXContent_Activity_ViewBinding implements Unbinder {
  private scSXContent_Activity target;

  public scSXContent_Activity_ViewBinding(scSXContent_Activity target) {
    // Uses the window's decor view as the root for the lookups, so the activity's layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public scSXContent_Activity_ViewBinding(scSXContent_Activity target, View source) {
    this.target = target;

    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPagerSlide.class);
  }

  @Override
  public void unbind() {
    scSXContent_Activity target = this.target;
    // The target is cleared on the first unbind, so a second call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBar = null;
    target.tabLayout = null;
    target.vpContent = null;
  }
}

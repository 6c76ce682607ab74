/*
 * Binds the three views that scSXSC_Activity needs from its layout into the activity's fields, and
 * clears those fields again on unbind. The one-argument constructor searches the window's decor
 * view, which is the whole activity layout.
 */
package cn.pelnovia.threebook.activity_school.activity.ManJuage;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovia.threebook.R;

import com.android.lib.widget.NavigationBar;
import com.android.lib.widget.ViewPagerSlide;
import com.google.android.material.tabs.TabLayout;

public class scSXSC_Activity_ViewBinding implements Unbinder {
  private scSXSC_Activity target;

  public scSXSC_Activity_ViewBinding(scSXSC_Activity target) {
    // A required view that is missing or of the wrong type makes the lookup fail here, before the
    // activity uses the field.
    this(target, target.getWindow().getDecorView());
  }

  public scSXSC_Activity_ViewBinding(scSXSC_Activity target, View source) {
    this.target = target;

    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPagerSlide.class);
  }

  @Override
  public void unbind() {
    scSXSC_Activity target = this.target;
    // Unbind works once: a second call finds target already null and throws instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBar = null;
    target.tabLayout = null;
    target.vpContent = null;
  }
}

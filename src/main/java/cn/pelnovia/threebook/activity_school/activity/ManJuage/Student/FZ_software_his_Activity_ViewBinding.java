/*
 * Binds the activity's four annotated view fields to views in its layout, and clears them again on
 * unbind.
 */
package cn.pelnovia.threebook.activity_school.activity.ManJuage.Student;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovia.threebook.R;

import com.android.lib.widget.NavigationBar;
import com.android.lib.widget.ViewPagerSlide;
import com.google.android.material.tabs.TabLayout;

public class FZ_software_his_Activity_ViewBinding implements Unbinder {
  private FZ_software_his_Activity target;

  public FZ_software_his_Activity_ViewBinding(FZ_software_his_Activity target) {
    // Looks the views up under the window's decor view, so this constructor must run after the
    // activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public FZ_software_his_Activity_ViewBinding(FZ_software_his_Activity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the ID is missing or the view is not of
    // the expected type.
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    target.normalLiner = Utils.findRequiredViewAsType(source, R.id.normal_liner, "field 'normalLiner'", LinearLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'vpContent'", ViewPagerSlide.class);
  }

  @Override
  public void unbind() {
    FZ_software_his_Activity target = this.target;
    // A second unbind throws, since the first one nulls target; nulling the fields lets the
    // activity's views be released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBar = null;
    target.normalLiner = null;
    target.tabLayout = null;
    target.vpContent = null;
  }
}

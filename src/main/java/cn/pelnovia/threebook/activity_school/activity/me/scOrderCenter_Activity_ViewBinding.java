/*
 * Binds the three view fields of scOrderCenter_Activity to views looked up by id, and clears them
 * again on unbind.
 */
package cn.pelnovia.threebook.activity_school.activity.me;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovia.threebook.R;

import com.android.lib.widget.NavigationBar;
import com.google.android.material.tabs.TabLayout;

public class scOrderCenter_Activity_ViewBinding implements Unbinder {
  private scOrderCenter_Activity target;

  public scOrderCenter_Activity_ViewBinding(scOrderCenter_Activity target) {
    // Without an explicit root view, the views are searched in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public scOrderCenter_Activity_ViewBinding(scOrderCenter_Activity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given type, and the quoted
    // field name appears in the message.
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
  }

  @Override
  public void unbind() {
    scOrderCenter_Activity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBar = null;
    target.tabLayout = null;
    target.vpContent = null;
  }
}

/*
 * Wires the six view fields of SXKP_Activity to views found under a root view by id, checking each
 * view's type, and clears them all on unbind.
 */
package cn.pelnovia.threebook.activity_school.activity.SXKP;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovia.threebook.R;

import com.android.lib.widget.NavigationBar;

public class SXKP_Activity_ViewBinding implements Unbinder {
  private SXKP_Activity target;

  public SXKP_Activity_ViewBinding(SXKP_Activity target) {
    // Without an explicit root, lookups start from the activity window's decor view, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public SXKP_Activity_ViewBinding(SXKP_Activity target, View source) {
    this.target = target;

    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    target.tabbar1 = Utils.findRequiredViewAsType(source, R.id.tabbar1, "field 'tabbar1'", TextView.class);
    target.tabbar2 = Utils.findRequiredViewAsType(source, R.id.tabbar2, "field 'tabbar2'", TextView.class);
    target.tabbarly = Utils.findRequiredViewAsType(source, R.id.tabbarly, "field 'tabbarly'", LinearLayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.tab_viewPager, "field 'vpContent'", ViewPager.class);
    target.tabbar3 = Utils.findRequiredViewAsType(source, R.id.tabbar3, "field 'tabbar3'", TextView.class);
  }

  @Override
  public void unbind() {
    SXKP_Activity target = this.target;
    // A second unbind call throws, since target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target reference first means the activity is no longer held by this binding.
    this.target = null;

    target.navigationBar = null;
    target.tabbar1 = null;
    target.tabbar2 = null;
    target.tabbarly = null;
    target.vpContent = null;
    target.tabbar3 = null;
  }
}

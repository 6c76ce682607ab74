/*
 * Sets scMatch_Activity's @BindView fields to views looked up by id under a root view. The
 * one-argument constructor uses the activity window's decor view as that root. Every lookup is
 * required and type-checked, so the constructor fails if an id is missing or the view has another
 * class. unbind sets all of these fields back to null and may run only once.
 */
package cn.pelnovia.threebook.activity_school.activity.matchCenter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.util.SearchView;

import com.android.lib.widget.NavigationBar;

public class scMatch_Activity_ViewBinding implements Unbinder {
  private scMatch_Activity target;

  public scMatch_Activity_ViewBinding(scMatch_Activity target) {
    // The decor view covers the whole window, so the activity's content view must be set before
    // this is built.
    this(target, target.getWindow().getDecorView());
  }

  public scMatch_Activity_ViewBinding(scMatch_Activity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is absent or of the wrong type. The quoted field
    // name appears in its error message.
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    target.llLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'llLayout'", RelativeLayout.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_View, "field 'searchView'", SearchView.class);
    target.tabbarly = Utils.findRequiredViewAsType(source, R.id.tabbarly, "field 'tabbarly'", LinearLayout.class);
    target.tabbar1 = Utils.findRequiredViewAsType(source, R.id.tabbar1, "field 'tabbar1'", TextView.class);
    target.tabbar2 = Utils.findRequiredViewAsType(source, R.id.tabbar2, "field 'tabbar2'", TextView.class);
    target.tabbar3 = Utils.findRequiredViewAsType(source, R.id.tabbar3, "field 'tabbar3'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copying target to a local and then clearing it makes a second unbind throw instead of
    // passing silently.
    scMatch_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the activity's references to these views.
    target.navigationBar = null;
    target.vpContent = null;
    target.llLayout = null;
    target.searchView = null;
    target.tabbarly = null;
    target.tabbar1 = null;
    target.tabbar2 = null;
    target.tabbar3 = null;
  }
}

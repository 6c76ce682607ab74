/*
 * Butter Knife binder for the activity: it looks up the navigation bar, tab layout, pager and
 * search view by id, failing if any is missing, and sets all four fields to null on unbind.
 */
package cn.pelnovia.threebook.activity_school.activity.shixunCenter;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.util.SearchView;

import com.android.lib.widget.NavigationBar;
import com.google.android.material.tabs.TabLayout;

public class sxcenter_GYSXActivity_ViewBinding implements Unbinder {
  private sxcenter_GYSXActivity target;

  public sxcenter_GYSXActivity_ViewBinding(sxcenter_GYSXActivity target) {
    // Without a given source, the lookups run against the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public sxcenter_GYSXActivity_ViewBinding(sxcenter_GYSXActivity target, View source) {
    this.target = target;

    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_View, "field 'searchView'", SearchView.class);
  }

  @Override
  public void unbind() {
    sxcenter_GYSXActivity target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBar = null;
    target.mTabLayout = null;
    target.vpContent = null;
    target.searchView = null;
  }
}

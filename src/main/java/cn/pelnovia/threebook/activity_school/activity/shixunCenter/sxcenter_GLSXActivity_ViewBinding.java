/*
 * Looks up four views of sxcenter_GLSXActivity by resource id and stores them in the activity's
 * fields, then clears those fields again on unbind. Every lookup is required, so the activity's
 * layout must hold each id with the matching view type or binding throws.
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

public class sxcenter_GLSXActivity_ViewBinding implements Unbinder {
  private sxcenter_GLSXActivity target;

  public sxcenter_GLSXActivity_ViewBinding(sxcenter_GLSXActivity target) {
    // With no root given, the search starts at the window's decor view, so it covers the whole
    // content of the activity.
    this(target, target.getWindow().getDecorView());
  }

  public sxcenter_GLSXActivity_ViewBinding(sxcenter_GLSXActivity target, View source) {
    this.target = target;

    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_View, "field 'searchView'", SearchView.class);
  }

  @Override
  public void unbind() {
    sxcenter_GLSXActivity target = this.target;
    // A second unbind call fails here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBar = null;
    target.mTabLayout = null;
    target.vpContent = null;
    target.searchView = null;
  }
}

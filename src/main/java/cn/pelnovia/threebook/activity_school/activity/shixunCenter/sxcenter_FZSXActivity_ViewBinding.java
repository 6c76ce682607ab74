/*
 * Uses ButterKnife to bind the four view fields of sxcenter_FZSXActivity to their views by id, and
 * clears them again in unbind.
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

public class sxcenter_FZSXActivity_ViewBinding implements Unbinder {
  private sxcenter_FZSXActivity target;

  public sxcenter_FZSXActivity_ViewBinding(sxcenter_FZSXActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public sxcenter_FZSXActivity_ViewBinding(sxcenter_FZSXActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view with the id is missing or has another type, so the
    // layout must contain all four views.
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_View, "field 'searchView'", SearchView.class);
  }

  @Override
  public void unbind() {
    sxcenter_FZSXActivity target = this.target;
    // unbind works once; a second call throws because target has already been cleared. Nulling the
    // fields lets the activity drop its view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBar = null;
    target.mTabLayout = null;
    target.vpContent = null;
    target.searchView = null;
  }
}

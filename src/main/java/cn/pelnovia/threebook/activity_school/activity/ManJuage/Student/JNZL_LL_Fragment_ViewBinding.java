/*
 * Connects the fragment's navigation bar, tab strip and pager to its fields by id, and clears them
 * again. The constructor looks up each id under source and checks its type. unbind sets the three
 * fields and the stored target to null.
 */
package cn.pelnovia.threebook.activity_school.activity.ManJuage.Student;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovia.threebook.R;

import com.android.lib.widget.NavigationBar;
import com.android.lib.widget.ViewPagerSlide;
import com.google.android.material.tabs.TabLayout;

public class JNZL_LL_Fragment_ViewBinding implements Unbinder {
  private JNZL_LL_Fragment target;

  /**
   * Fails at once with an exception naming the field if any of the three ids is missing or has
   * another type.
   */
  public JNZL_LL_Fragment_ViewBinding(JNZL_LL_Fragment target, View source) {
    this.target = target;

    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPagerSlide.class);
  }

  @Override
  public void unbind() {
    JNZL_LL_Fragment target = this.target;
    // The first unbind clears target, so calling unbind again throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBar = null;
    target.tabLayout = null;
    target.vpContent = null;
  }
}

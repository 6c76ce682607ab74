/*
 * Binds a fragment's navigation bar, tab layout and sliding view pager from an inflated view by id
 * and type, and nulls those fields on unbind, which may succeed only once per binding.
 */
package cn.pelnovia.threebook.activity_school.activity.ManJuage.Student;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovia.threebook.R;

import com.android.lib.widget.NavigationBar;
import com.android.lib.widget.ViewPagerSlide;
import com.google.android.material.tabs.TabLayout;

public class JNZL_FZ_Fragment1_ViewBinding implements Unbinder {
  private JNZL_FZ_Fragment1 target;

  /**
   * findRequiredViewAsType throws if an id is absent from source or the view has another class, so
   * the layout must hold all three ids before this fragment can be bound.
   */
  public JNZL_FZ_Fragment1_ViewBinding(JNZL_FZ_Fragment1 target, View source) {
    this.target = target;

    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'vpContent'", ViewPagerSlide.class);
  }

  @Override
  public void unbind() {
    JNZL_FZ_Fragment1 target = this.target;
    // A second unbind fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBar = null;
    target.tabLayout = null;
    target.vpContent = null;
  }
}

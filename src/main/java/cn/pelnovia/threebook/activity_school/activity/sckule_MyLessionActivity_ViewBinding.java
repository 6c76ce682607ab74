/*
 * Assigns sckule_MyLessionActivity's navigation bar, ViewPager, RelativeLayout and SearchView
 * fields from the window's decor view, and sets them back to null on unbind. Each lookup throws an
 * exception naming the field if the id is missing or the type does not match. Unbind works once,
 * and a repeat call throws.
 */
package cn.pelnovia.threebook.activity_school.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.util.SearchView;

import com.android.lib.widget.NavigationBar;

public class sckule_MyLessionActivity_ViewBinding implements Unbinder {
  private sckule_MyLessionActivity target;

  public sckule_MyLessionActivity_ViewBinding(sckule_MyLessionActivity target) {
    // The decor view is the search root, so the activity's layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public sckule_MyLessionActivity_ViewBinding(sckule_MyLessionActivity target, View source) {
    this.target = target;

    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    target.llLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'llLayout'", RelativeLayout.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_View, "field 'searchView'", SearchView.class);
  }

  @Override
  public void unbind() {
    sckule_MyLessionActivity target = this.target;
    // Guards against a second unbind after target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBar = null;
    target.vpContent = null;
    target.llLayout = null;
    target.searchView = null;
  }
}

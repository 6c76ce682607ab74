/*
 * Links GradeClassesCenter_Activity's four @BindView fields to views looked up by id in a root
 * view, and clears them again on unbind.
 */
package cn.pelnovia.threebook.activity_network.activity.Classes;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.util.SearchView;

import com.android.lib.widget.NavigationBar;

public class GradeClassesCenter_Activity_ViewBinding implements Unbinder {
  private GradeClassesCenter_Activity target;

  /**
   * With no root given, the lookup uses the activity window's decor view.
   */
  public GradeClassesCenter_Activity_ViewBinding(GradeClassesCenter_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GradeClassesCenter_Activity_ViewBinding(GradeClassesCenter_Activity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has the wrong type.
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    target.llLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'llLayout'", RelativeLayout.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_View, "field 'searchView'", SearchView.class);
  }

  @Override
  public void unbind() {
    GradeClassesCenter_Activity target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBar = null;
    target.vpContent = null;
    target.llLayout = null;
    target.searchView = null;
  }
}

/*
 * Binds four views from an activity's layout onto that activity's fields, and clears them again on
 * unbind. Each lookup goes through Utils.findRequiredViewAsType, which throws an exception naming
 * the field if the id is missing or the view has another type. unbind may run only once; a second
 * call throws because target is already null.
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

public class Grade_LearnHistory_Score_Center_Activity_ViewBinding implements Unbinder {
  private Grade_LearnHistory_Score_Center_Activity target;

  public Grade_LearnHistory_Score_Center_Activity_ViewBinding(
      Grade_LearnHistory_Score_Center_Activity target) {
    // With no source given, views are searched under the window's decor view, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public Grade_LearnHistory_Score_Center_Activity_ViewBinding(
      Grade_LearnHistory_Score_Center_Activity target, View source) {
    this.target = target;

    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    target.llLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'llLayout'", RelativeLayout.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_View, "field 'searchView'", SearchView.class);
  }

  @Override
  public void unbind() {
    Grade_LearnHistory_Score_Center_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBar = null;
    target.vpContent = null;
    target.llLayout = null;
    target.searchView = null;
  }
}

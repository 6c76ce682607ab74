/*
 * ButterKnife binding for scGrade_LearnHistory_Score_Center_Activity: it finds the navigation bar,
 * pager, layout and search view by id, assigns them to the activity's fields, and sets them back
 * to null in unbind.
 */
package cn.pelnovia.threebook.activity_school.activity.Classes;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.util.SearchView;

import com.android.lib.widget.NavigationBar;

public class scGrade_LearnHistory_Score_Center_Activity_ViewBinding implements Unbinder {
  private scGrade_LearnHistory_Score_Center_Activity target;

  public scGrade_LearnHistory_Score_Center_Activity_ViewBinding(
      scGrade_LearnHistory_Score_Center_Activity target) {
    // The window's decor view serves as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public scGrade_LearnHistory_Score_Center_Activity_ViewBinding(
      scGrade_LearnHistory_Score_Center_Activity target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view has another type, and the error names
    // the field.
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    target.llLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'llLayout'", RelativeLayout.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_View, "field 'searchView'", SearchView.class);
  }

  @Override
  public void unbind() {
    scGrade_LearnHistory_Score_Center_Activity target = this.target;
    // A second unbind throws, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to these four views.
    target.navigationBar = null;
    target.vpContent = null;
    target.llLayout = null;
    target.searchView = null;
  }
}

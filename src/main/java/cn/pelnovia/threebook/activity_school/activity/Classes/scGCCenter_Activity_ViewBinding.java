/*
 * ButterKnife binder that looks up the four @BindView views of scGCCenter_Activity, assigns them
 * to its fields, and clears them again on unbind.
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

public class scGCCenter_Activity_ViewBinding implements Unbinder {
  private scGCCenter_Activity target;

  public scGCCenter_Activity_ViewBinding(scGCCenter_Activity target) {
    // Searches the window's decor view, so any view in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  public scGCCenter_Activity_ViewBinding(scGCCenter_Activity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // name appears in that error.
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    target.llLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'llLayout'", RelativeLayout.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_View, "field 'searchView'", SearchView.class);
  }

  @Override
  public void unbind() {
    scGCCenter_Activity target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBar = null;
    target.vpContent = null;
    target.llLayout = null;
    target.searchView = null;
  }
}

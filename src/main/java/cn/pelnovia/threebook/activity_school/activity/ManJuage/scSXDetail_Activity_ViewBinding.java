/*
 * Assigns scSXDetail_Activity's eight view fields by id: navigation bar, pager, root layout,
 * search view, button row and its three text buttons. unbind nulls them again.
 */
package cn.pelnovia.threebook.activity_school.activity.ManJuage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.util.SearchView;

import com.android.lib.widget.NavigationBar;

public class scSXDetail_Activity_ViewBinding implements Unbinder {
  private scSXDetail_Activity target;

  public scSXDetail_Activity_ViewBinding(scSXDetail_Activity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup requires the view to exist with the given id and type. A missing view or a
   * different class fails here, and the quoted field name appears in the error.
   */
  public scSXDetail_Activity_ViewBinding(scSXDetail_Activity target, View source) {
    this.target = target;

    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    target.llLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'llLayout'", RelativeLayout.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_View, "field 'searchView'", SearchView.class);
    target.tabbarly = Utils.findRequiredViewAsType(source, R.id.tabbarly, "field 'tabbarly'", LinearLayout.class);
    target.tabbar1 = Utils.findRequiredViewAsType(source, R.id.tabbar1, "field 'tabbar1'", TextView.class);
    target.tabbar2 = Utils.findRequiredViewAsType(source, R.id.tabbar2, "field 'tabbar2'", TextView.class);
    target.tabbar3 = Utils.findRequiredViewAsType(source, R.id.tabbar3, "field 'tabbar3'", TextView.class);
  }

  @Override
  public void unbind() {
    scSXDetail_Activity target = this.target;
    // The target reference is cleared on the first call, so a second unbind throws rather than
    // nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBar = null;
    target.vpContent = null;
    target.llLayout = null;
    target.searchView = null;
    target.tabbarly = null;
    target.tabbar1 = null;
    target.tabbar2 = null;
    target.tabbar3 = null;
  }
}

/*
 * Generated ButterKnife binding for scGCLession_Activity. The constructor looks up eight views by
 * id and stores them in the activity's fields, including the navigation bar, pager, search view
 * and three tab labels. unbind later clears those fields.
 */
package cn.pelnovia.threebook.activity_school.activity.Classes;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.util.SearchView;

import com.android.lib.widget.NavigationBar;

public class scGCLession_Activity_ViewBinding implements Unbinder {
  private scGCLession_Activity target;

  @UiThread
  public scGCLession_Activity_ViewBinding(scGCLession_Activity target) {
    // Searches the whole window through its decor view, so it only finds the views once the
    // activity's content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public scGCLession_Activity_ViewBinding(scGCLession_Activity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is missing or the view has
    // another type. The quoted field name is used in that error message.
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
  @CallSuper
  public void unbind() {
    scGCLession_Activity target = this.target;
    // Binding is one-shot: target is nulled before the fields are cleared, so a second unbind call
    // throws here instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views once the screen is torn
    // down.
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

/*
 * Binds the five views that scZYTPJindu_Activity declares with @BindView into its fields:
 * navigation bar, tab strip, pager, and the two filter layouts. unbind sets each of them back to
 * null. The one-argument constructor searches the window's decor view, which covers the whole
 * activity layout.
 */
package cn.pelnovia.threebook.activity_school.activity.ManJuage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovia.threebook.R;

import com.android.lib.widget.NavigationBar;
import com.android.lib.widget.ViewPagerSlide;
import com.google.android.material.tabs.TabLayout;

public class scZYTPJindu_Activity_ViewBinding implements Unbinder {
  private scZYTPJindu_Activity target;

  public scZYTPJindu_Activity_ViewBinding(scZYTPJindu_Activity target) {
    // Delegates to the two-argument constructor with the decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  public scZYTPJindu_Activity_ViewBinding(scZYTPJindu_Activity target, View source) {
    this.target = target;

    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPagerSlide.class);
    // The two filter layouts are looked up as required as well, so the activity's layout must
    // contain sx_rootly and sx_dialog_ly even though the activity never reads them.
    target.sxRootly = Utils.findRequiredViewAsType(source, R.id.sx_rootly, "field 'sxRootly'", LinearLayout.class);
    target.sxDialogLy =  Utils.findRequiredViewAsType(source, R.id.sx_dialog_ly, "field 'sxDialogLy'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    scZYTPJindu_Activity target = this.target;
    // Unbind works once: a second call finds target already null and throws rather than doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBar = null;
    target.tabLayout = null;
    target.vpContent = null;
    target.sxRootly=null;
    target.sxDialogLy=null;
  }
}

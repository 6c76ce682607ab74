/*
 * Binds five view fields of scJindu_Activity by id, searching either a given view or the window's
 * decor view, and clears them again in unbind. findRequiredViewAsType throws if an id is absent or
 * the view has the wrong type.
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

public class scJindu_Activity_ViewBinding implements Unbinder {
  private scJindu_Activity target;

  public scJindu_Activity_ViewBinding(scJindu_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public scJindu_Activity_ViewBinding(scJindu_Activity target, View source) {
    this.target = target;

    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPagerSlide.class);
    target.sxRootly = Utils.findRequiredViewAsType(source, R.id.sx_rootly, "field 'sxRootly'", LinearLayout.class);
    target.sxDialogLy = Utils.findRequiredViewAsType(source, R.id.sx_dialog_ly, "field 'sxDialogLy'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    scJindu_Activity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBar = null;
    target.tabLayout = null;
    target.vpContent = null;
    target.sxRootly = null;
    target.sxDialogLy = null;
  }
}

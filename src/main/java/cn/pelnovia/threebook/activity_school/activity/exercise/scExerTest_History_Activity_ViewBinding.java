/*
 * Generated view binding that looks up the navigation bar and the ViewPager of
 * scExerTest_History_Activity by id and stores them in its fields, then nulls them again on
 * unbind.
 */
package cn.pelnovia.threebook.activity_school.activity.exercise;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovia.threebook.R;

import com.android.lib.widget.NavigationBar;

public class scExerTest_History_Activity_ViewBinding implements Unbinder {
  private scExerTest_History_Activity target;

  public scExerTest_History_Activity_ViewBinding(scExerTest_History_Activity target) {
    // Without an explicit root, the views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public scExerTest_History_Activity_ViewBinding(scExerTest_History_Activity target, View source) {
    this.target = target;

    // Throws when the id is missing or the view has another type, naming the field in the error.
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
  }

  @Override
  public void unbind() {
    scExerTest_History_Activity target = this.target;
    // The target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBar = null;
    target.vpContent = null;
  }
}

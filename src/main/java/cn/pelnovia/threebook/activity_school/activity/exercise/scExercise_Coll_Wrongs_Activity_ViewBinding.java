/*
 * Connects the five views of scExercise_Coll_Wrongs_Activity's layout to its fields, and clears
 * them again. The one-argument constructor searches from the window's decor view, so the
 * activity's content must already be set. The two-argument constructor searches under any root.
 * Each lookup must find a view of the stated type, or it fails.
 */
package cn.pelnovia.threebook.activity_school.activity.exercise;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovia.threebook.R;

public class scExercise_Coll_Wrongs_Activity_ViewBinding implements Unbinder {
  private scExercise_Coll_Wrongs_Activity target;

  public scExercise_Coll_Wrongs_Activity_ViewBinding(scExercise_Coll_Wrongs_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public scExercise_Coll_Wrongs_Activity_ViewBinding(scExercise_Coll_Wrongs_Activity target,
      View source) {
    this.target = target;

    target.tab1 = Utils.findRequiredViewAsType(source, R.id.tab1, "field 'tab1'", TextView.class);
    target.tab2 = Utils.findRequiredViewAsType(source, R.id.tab2, "field 'tab2'", TextView.class);
    target.goBack = Utils.findRequiredViewAsType(source, R.id.go_back, "field 'goBack'", ImageView.class);
    target.rootLy = Utils.findRequiredViewAsType(source, R.id.root_ly, "field 'rootLy'", RelativeLayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
  }

  @Override
  public void unbind() {
    scExercise_Coll_Wrongs_Activity target = this.target;
    // The target is dropped before the fields are cleared, so a second unbind throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab1 = null;
    target.tab2 = null;
    target.goBack = null;
    target.rootLy = null;
    target.vpContent = null;
  }
}

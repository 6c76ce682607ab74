/*
 * Binds the Coll/Wrongs activity's two tab labels, back button, root layout and view pager from a
 * view tree to the activity's fields, and clears them again on unbind. The constructor fills all
 * five fields. unbind can run only once per binding.
 */
package cn.pelnovia.threebook.activity_school.activity.MatchExercise;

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

  /**
   * Looks the views up under the window's decor view, so the activity's content view must already
   * be set when this runs.
   */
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
    // The first call nulls target, so a second unbind fails here rather than clearing fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab1 = null;
    target.tab2 = null;
    target.goBack = null;
    target.rootLy = null;
    target.vpContent = null;
  }
}

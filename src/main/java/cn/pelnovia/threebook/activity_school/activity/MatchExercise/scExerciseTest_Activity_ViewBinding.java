/*
 * Binds the views of the exercise test screen into fields of scExerciseTest_Activity by resource
 * id, and nulls the same fields on unbind. The views are looked up under the window's decor view
 * or under a given root. unbind may run once per binding, and the target reference marks whether
 * it already has.
 */
package cn.pelnovia.threebook.activity_school.activity.MatchExercise;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovia.threebook.R;

public class scExerciseTest_Activity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are gone.
   */
  private scExerciseTest_Activity target;

  public scExerciseTest_Activity_ViewBinding(scExerciseTest_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or a wrong view type makes the lookup throw with the quoted field name, and
   * fields bound before the failing line keep their views.
   */
  public scExerciseTest_Activity_ViewBinding(scExerciseTest_Activity target, View source) {
    this.target = target;

    target.realtitle = Utils.findRequiredViewAsType(source, R.id.realtitle, "field 'realtitle'", TextView.class);
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", ImageView.class);
    target.img2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'img2'", ImageView.class);
    target.t4 = Utils.findRequiredViewAsType(source, R.id.t4, "field 't4'", TextView.class);
    target.r1 = Utils.findRequiredViewAsType(source, R.id.r1, "field 'r1'", RelativeLayout.class);
    target.goBack = Utils.findRequiredViewAsType(source, R.id.go_back, "field 'goBack'", ImageView.class);
    target.txt1 = Utils.findRequiredViewAsType(source, R.id.txt1, "field 'txt1'", TextView.class);
    target.txt2 = Utils.findRequiredViewAsType(source, R.id.txt2, "field 'txt2'", TextView.class);
    target.txt3 = Utils.findRequiredViewAsType(source, R.id.txt3, "field 'txt3'", TextView.class);
    target.rly1 = Utils.findRequiredViewAsType(source, R.id.rly1, "field 'rly1'", RelativeLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.normalLiner = Utils.findRequiredViewAsType(source, R.id.normal_liner, "field 'normalLiner'", LinearLayout.class);
    target.lasttest = Utils.findRequiredViewAsType(source, R.id.lasttest, "field 'lasttest'", TextView.class);
    target.nexttest = Utils.findRequiredViewAsType(source, R.id.nexttest, "field 'nexttest'", TextView.class);
    target.actionly = Utils.findRequiredViewAsType(source, R.id.actionly, "field 'actionly'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    scExerciseTest_Activity target = this.target;
    // A second unbind finds target already null and throws, because the reference is cleared
    // before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each field set in the constructor, so the two lists must stay in step when a view is
    // added or removed.
    target.realtitle = null;
    target.img1 = null;
    target.img2 = null;
    target.t4 = null;
    target.r1 = null;
    target.goBack = null;
    target.txt1 = null;
    target.txt2 = null;
    target.txt3 = null;
    target.rly1 = null;
    target.scrollView = null;
    target.normalLiner = null;
    target.lasttest = null;
    target.nexttest = null;
    target.actionly = null;
  }
}

/*
 * Looks up each view of the exercise report screen by resource id under one root view and stores
 * it in the matching field of scExerciseReport_Activity, then nulls those fields again on unbind.
 * The one-argument constructor uses the window's decor view as that root, so the activity's layout
 * must be in place before it runs. The two-argument constructor accepts any root. A binding is
 * meant to be built once and unbound once, and the target reference also records whether unbind
 * has already run.
 */
package cn.pelnovia.threebook.activity_school.activity.MatchExercise;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovia.threebook.R;

public class scExerciseReport_Activity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binding fills. The constructor sets it and unbind nulls it, so a
   * null here means the bindings are already cleared.
   */
  private scExerciseReport_Activity target;

  public scExerciseReport_Activity_ViewBinding(scExerciseReport_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup passes a field description that ButterKnife puts into its exception when the id is
   * absent under source or the view has another type. The assignments run top to bottom, so such a
   * failure leaves the earlier fields set and the later ones untouched.
   */
  public scExerciseReport_Activity_ViewBinding(scExerciseReport_Activity target, View source) {
    this.target = target;

    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", ImageView.class);
    target.rootLy = Utils.findRequiredViewAsType(source, R.id.root_ly, "field 'rootLy'", RelativeLayout.class);
    // middeview is the only lookup with no type check, so any View with this id is accepted.
    target.middeview = Utils.findRequiredView(source, R.id.middeview, "field 'middeview'");
    target.mline = Utils.findRequiredViewAsType(source, R.id.mline, "field 'mline'", ImageView.class);
    target.txt1 = Utils.findRequiredViewAsType(source, R.id.txt1, "field 'txt1'", TextView.class);
    target.txt2 = Utils.findRequiredViewAsType(source, R.id.txt2, "field 'txt2'", TextView.class);
    target.txt3 = Utils.findRequiredViewAsType(source, R.id.txt3, "field 'txt3'", TextView.class);
    target.txt4 = Utils.findRequiredViewAsType(source, R.id.txt4, "field 'txt4'", TextView.class);
    target.cardview1 = Utils.findRequiredViewAsType(source, R.id.cardview1, "field 'cardview1'", CardView.class);
    // CircularProgressView has no import, so it resolves to the class of that name in this
    // package.
    target.circleProgressbar = Utils.findRequiredViewAsType(source, R.id.circleProgressbar, "field 'circleProgressbar'", CircularProgressView.class);
    target.v1 = Utils.findRequiredViewAsType(source, R.id.v1, "field 'v1'", TextView.class);
    target.txt5 = Utils.findRequiredViewAsType(source, R.id.txt5, "field 'txt5'", TextView.class);
    target.but1 = Utils.findRequiredViewAsType(source, R.id.but1, "field 'but1'", TextView.class);
    target.but2 = Utils.findRequiredViewAsType(source, R.id.but2, "field 'but2'", TextView.class);
    target.txt6 = Utils.findRequiredViewAsType(source, R.id.txt6, "field 'txt6'", TextView.class);
    target.txt7 = Utils.findRequiredViewAsType(source, R.id.txt7, "field 'txt7'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", SeekBar.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    target.r1t1 = Utils.findRequiredViewAsType(source, R.id.r1t1, "field 'r1t1'", TextView.class);
    target.r1t2 = Utils.findRequiredViewAsType(source, R.id.r1t2, "field 'r1t2'", TextView.class);
    target.r1t3 = Utils.findRequiredViewAsType(source, R.id.r1t3, "field 'r1t3'", TextView.class);
    target.arrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrow'", ImageView.class);
    target.rly1 = Utils.findRequiredViewAsType(source, R.id.rly1, "field 'rly1'", RelativeLayout.class);
    target.r2t1 = Utils.findRequiredViewAsType(source, R.id.r2t1, "field 'r2t1'", TextView.class);
    target.r2t2 = Utils.findRequiredViewAsType(source, R.id.r2t2, "field 'r2t2'", TextView.class);
    target.r2t3 = Utils.findRequiredViewAsType(source, R.id.r2t3, "field 'r2t3'", TextView.class);
    target.arrow2 = Utils.findRequiredViewAsType(source, R.id.arrow2, "field 'arrow2'", ImageView.class);
    target.rly2 = Utils.findRequiredViewAsType(source, R.id.rly2, "field 'rly2'", RelativeLayout.class);
    target.r3t1 = Utils.findRequiredViewAsType(source, R.id.r3t1, "field 'r3t1'", TextView.class);
    target.r3t2 = Utils.findRequiredViewAsType(source, R.id.r3t2, "field 'r3t2'", TextView.class);
    target.r3t3 = Utils.findRequiredViewAsType(source, R.id.r3t3, "field 'r3t3'", TextView.class);
    target.arrow3 = Utils.findRequiredViewAsType(source, R.id.arrow3, "field 'arrow3'", ImageView.class);
    target.rly3 = Utils.findRequiredViewAsType(source, R.id.rly3, "field 'rly3'", RelativeLayout.class);
    target.goBack = Utils.findRequiredViewAsType(source, R.id.go_back, "field 'goBack'", ImageView.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.bartxttitle = Utils.findRequiredViewAsType(source, R.id.bartxttitle, "field 'bartxttitle'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reads the target into a local and clears the field before nulling the views, so a second
    // call hits the null check and throws instead of running twice.
    scExerciseReport_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference the constructor set, so the activity holds no views after unbind.
    // This list has to name the same fields as the constructor whenever a view is added or
    // removed.
    target.share = null;
    target.rootLy = null;
    target.middeview = null;
    target.mline = null;
    target.txt1 = null;
    target.txt2 = null;
    target.txt3 = null;
    target.txt4 = null;
    target.cardview1 = null;
    target.circleProgressbar = null;
    target.v1 = null;
    target.txt5 = null;
    target.but1 = null;
    target.but2 = null;
    target.txt6 = null;
    target.txt7 = null;
    target.progress = null;
    target.logo = null;
    target.r1t1 = null;
    target.r1t2 = null;
    target.r1t3 = null;
    target.arrow = null;
    target.rly1 = null;
    target.r2t1 = null;
    target.r2t2 = null;
    target.r2t3 = null;
    target.arrow2 = null;
    target.rly2 = null;
    target.r3t1 = null;
    target.r3t2 = null;
    target.r3t3 = null;
    target.arrow3 = null;
    target.rly3 = null;
    target.goBack = null;
    target.titleTxt = null;
    target.bartxttitle = null;
  }
}

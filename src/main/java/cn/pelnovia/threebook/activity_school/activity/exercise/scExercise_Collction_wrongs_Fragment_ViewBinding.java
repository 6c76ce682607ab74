/*
 * Connects the nine views of the fragment's layout to its fields, and clears them again. The
 * constructor looks up each id under the given root view. Each lookup must find a view of the
 * stated type or fail, so the layout must contain all nine. unbind drops its target before
 * clearing the fields. From then on initView's listeners, the loaders and onDataSuccess would find
 * null views, so the fragment must not use them afterwards.
 */
package cn.pelnovia.threebook.activity_school.activity.exercise;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovia.threebook.R;

public class scExercise_Collction_wrongs_Fragment_ViewBinding implements Unbinder {
  private scExercise_Collction_wrongs_Fragment target;

  public scExercise_Collction_wrongs_Fragment_ViewBinding(scExercise_Collction_wrongs_Fragment target,
      View source) {
    this.target = target;

    target.ry1i1 = Utils.findRequiredViewAsType(source, R.id.ry1i1, "field 'ry1i1'", ImageView.class);
    target.ry1t1 = Utils.findRequiredViewAsType(source, R.id.ry1t1, "field 'ry1t1'", TextView.class);
    target.rly1 = Utils.findRequiredViewAsType(source, R.id.rly1, "field 'rly1'", RelativeLayout.class);
    target.ry1i2 = Utils.findRequiredViewAsType(source, R.id.ry1i2, "field 'ry1i2'", ImageView.class);
    target.ry1t2 = Utils.findRequiredViewAsType(source, R.id.ry1t2, "field 'ry1t2'", TextView.class);
    target.rly2 = Utils.findRequiredViewAsType(source, R.id.rly2, "field 'rly2'", RelativeLayout.class);
    target.t2 = Utils.findRequiredViewAsType(source, R.id.t2, "field 't2'", TextView.class);
    target.recy2 = Utils.findRequiredViewAsType(source, R.id.recy2, "field 'recy2'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    scExercise_Collction_wrongs_Fragment target = this.target;
    // A second unbind lands here and throws, because the first call already set the target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ry1i1 = null;
    target.ry1t1 = null;
    target.rly1 = null;
    target.ry1i2 = null;
    target.ry1t2 = null;
    target.rly2 = null;
    target.t2 = null;
    target.recy2 = null;
    target.swipeRefreshLayout = null;
  }
}

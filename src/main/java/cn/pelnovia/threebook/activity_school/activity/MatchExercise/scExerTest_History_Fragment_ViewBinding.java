/*
 * Butter Knife view binding for the history fragment. The constructor looks up the three required
 * views in the inflated layout and stores them in the fragment's fields, and unbind clears those
 * fields.
 */
package cn.pelnovia.threebook.activity_school.activity.MatchExercise;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovia.threebook.R;

public class scExerTest_History_Fragment_ViewBinding implements Unbinder {
  private scExerTest_History_Fragment target;

  public scExerTest_History_Fragment_ViewBinding(scExerTest_History_Fragment target, View source) {
    this.target = target;

    target.normalLiner = Utils.findRequiredViewAsType(source, R.id.normal_liner, "field 'normalLiner'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipely = Utils.findRequiredViewAsType(source, R.id.swipely, "field 'swipely'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    scExerTest_History_Fragment target = this.target;
    // A second unbind call throws, because the target reference is cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.normalLiner = null;
    target.recyclerView = null;
    target.swipely = null;
  }
}

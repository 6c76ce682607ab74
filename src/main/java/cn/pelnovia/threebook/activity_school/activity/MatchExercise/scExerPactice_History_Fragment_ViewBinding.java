/*
 * Fills the history fragment's three view fields from an inflated view and clears them again
 * later. The constructor looks up normal_liner, recyclerView and swipely, and
 * Utils.findRequiredViewAsType throws if an id is missing or has the wrong type. unbind nulls
 * those fields and drops the target, so a second call throws IllegalStateException.
 */
package cn.pelnovia.threebook.activity_school.activity.MatchExercise;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovia.threebook.R;

public class scExerPactice_History_Fragment_ViewBinding implements Unbinder {
  private scExerPactice_History_Fragment target;

  public scExerPactice_History_Fragment_ViewBinding(scExerPactice_History_Fragment target,
      View source) {
    this.target = target;

    target.normalLiner = Utils.findRequiredViewAsType(source, R.id.normal_liner, "field 'normalLiner'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipely = Utils.findRequiredViewAsType(source, R.id.swipely, "field 'swipely'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    scExerPactice_History_Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.normalLiner = null;
    target.recyclerView = null;
    target.swipely = null;
  }
}

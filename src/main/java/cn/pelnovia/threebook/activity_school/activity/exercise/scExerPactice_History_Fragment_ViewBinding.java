/*
 * Binds the fragment's three view fields from its inflated view and clears them again on unbind.
 * It must be built after the view exists, and unbind may run only once.
 */
package cn.pelnovia.threebook.activity_school.activity.exercise;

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

    // Each lookup throws if the id is missing or the view has the wrong type, naming the field in
    // the message.
    target.normalLiner = Utils.findRequiredViewAsType(source, R.id.normal_liner, "field 'normalLiner'", LinearLayout.class);
    target. recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipely = Utils.findRequiredViewAsType(source, R.id.swipely, "field 'swipely'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    scExerPactice_History_Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a second unbind throw rather than repeat.
    this.target = null;

    target.normalLiner = null;
    target. recyclerView = null;
    target.swipely = null;

  }
}

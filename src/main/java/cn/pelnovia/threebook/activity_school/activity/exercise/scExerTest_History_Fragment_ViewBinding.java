/*
 * Binds the fragment's three view fields to views looked up by id in the inflated view, and clears
 * them again. The constructor requires each view to exist with the expected type. unbind nulls the
 * fields and the stored target, so calling unbind a second time throws IllegalStateException.
 */
package cn.pelnovia.threebook.activity_school.activity.exercise;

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

    // Lookup fails with the quoted field name when the id is absent from source.
    target.normalLiner = Utils.findRequiredViewAsType(source, R.id.normal_liner, "field 'normalLiner'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipely = Utils.findRequiredViewAsType(source, R.id.swipely, "field 'swipely'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    scExerTest_History_Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.normalLiner = null;
    target.recyclerView = null;
    target.swipely = null;
  }
}

/*
 * Binds the fields of scSXDetail_Fragment1 to the views of its inflated layout, and clears them
 * again. The constructor looks up each id in the given root view. The quoted string names the
 * field in the error Butter Knife raises when a required view is absent, and the typed lookups
 * also fail when the view is not of the stated class. unbind is meant to run once, after the view
 * is gone, so the fragment stops holding views.
 */
package cn.pelnovia.threebook.activity_school.activity.ManJuage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovia.threebook.R;

public class scSXDetail_Fragment1_ViewBinding implements Unbinder {
  private scSXDetail_Fragment1 target;

  public scSXDetail_Fragment1_ViewBinding(scSXDetail_Fragment1 target, View source) {
    this.target = target;

    target.tt1 = Utils.findRequiredViewAsType(source, R.id.tt1, "field 'tt1'", TextView.class);
    target.t1 = Utils.findRequiredViewAsType(source, R.id.t1, "field 't1'", TextView.class);
    // The line views are bound as plain View, so only their presence is checked, not their class.
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.tt2 = Utils.findRequiredViewAsType(source, R.id.tt2, "field 'tt2'", TextView.class);
    target.t2 = Utils.findRequiredViewAsType(source, R.id.t2, "field 't2'", TextView.class);
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.tt3 = Utils.findRequiredViewAsType(source, R.id.tt3, "field 'tt3'", TextView.class);
    target.t3 = Utils.findRequiredViewAsType(source, R.id.t3, "field 't3'", TextView.class);
    target.line3 = Utils.findRequiredView(source, R.id.line3, "field 'line3'");
    target.tt4 = Utils.findRequiredViewAsType(source, R.id.tt4, "field 'tt4'", TextView.class);
    target.t4 = Utils.findRequiredViewAsType(source, R.id.t4, "field 't4'", TextView.class);
    target.line4 = Utils.findRequiredView(source, R.id.line4, "field 'line4'");
    target.classly = Utils.findRequiredViewAsType(source, R.id.classly, "field 'classly'", LinearLayout.class);
    target.tt6 = Utils.findRequiredViewAsType(source, R.id.tt6, "field 'tt6'", TextView.class);
    target.t6 = Utils.findRequiredViewAsType(source, R.id.t6, "field 't6'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    scSXDetail_Fragment1 target = this.target;
    // Clearing target first makes a second unbind fail fast with IllegalStateException instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tt1 = null;
    target.t1 = null;
    target.line1 = null;
    target.tt2 = null;
    target.t2 = null;
    target.line2 = null;
    target.tt3 = null;
    target.t3 = null;
    target.line3 = null;
    target.tt4 = null;
    target.t4 = null;
    target.line4 = null;
    target.classly = null;
    target.tt6 = null;
    target.t6 = null;
    target.swipeRefreshLayout = null;
  }
}

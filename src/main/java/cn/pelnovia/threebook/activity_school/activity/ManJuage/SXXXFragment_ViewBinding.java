/*
 * Binds SXXXFragment's annotated view fields by id from an inflated root, and later clears them.
 * The constructor looks up every required view, and unbind nulls the same fields.
 */
package cn.pelnovia.threebook.activity_school.activity.ManJuage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovia.threebook.R;

public class SXXXFragment_ViewBinding implements Unbinder {
  private SXXXFragment target;

  public SXXXFragment_ViewBinding(SXXXFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a wrong view class throws, and the message names
    // the field.
    target.normalLiner = Utils.findRequiredViewAsType(source, R.id.normal_liner, "field 'normalLiner'", LinearLayout.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.t1 = Utils.findRequiredViewAsType(source, R.id.t1, "field 't1'", TextView.class);
    target.recy = Utils.findRequiredViewAsType(source, R.id.recy1, "field 'recy'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tt1 = Utils.findRequiredViewAsType(source, R.id.tt1, "field 'tt1'", TextView.class);
    target.tt2 = Utils.findRequiredViewAsType(source, R.id.tt2, "field 'tt2'", TextView.class);
    target.tt3 = Utils.findRequiredViewAsType(source, R.id.tt3, "field 'tt3'", TextView.class);
    target.l1 = Utils.findRequiredViewAsType(source, R.id.l1, "field 'l1'", LinearLayout.class);
    target.tt4 = Utils.findRequiredViewAsType(source, R.id.tt4, "field 'tt4'", TextView.class);
  }

  @Override
  public void unbind() {
    SXXXFragment target = this.target;
    // A second unbind throws, because target was set to null on the first call. Clearing target
    // before nulling the fields is what lets later calls detect this.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.normalLiner = null;
    target.line = null;
    target.t1 = null;
    target.recy = null;
    target.swipeRefreshLayout = null;
    target.tt1 = null;
    target.tt2 = null;
    target.tt3 = null;
    target.l1 = null;
    target.tt4 = null;
  }
}

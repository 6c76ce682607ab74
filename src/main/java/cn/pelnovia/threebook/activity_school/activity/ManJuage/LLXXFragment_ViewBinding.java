/*
 * Binds LLXXFragment's five view fields from a root view and clears them on unbind. Every lookup
 * uses Butterknife's required-view helpers, which throw when an id is missing or has the wrong
 * type.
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

public class LLXXFragment_ViewBinding implements Unbinder {
  private LLXXFragment target;

  public LLXXFragment_ViewBinding(LLXXFragment target, View source) {
    this.target = target;

    // The field recy is filled from id recy1, so the field name and the layout id differ.
    target.recy = Utils.findRequiredViewAsType(source, R.id.recy1, "field 'recy'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.normalLiner = Utils.findRequiredViewAsType(source, R.id.normal_liner, "field 'normalLiner'", LinearLayout.class);
    target.t1 = Utils.findRequiredViewAsType(source, R.id.t1, "field 't1'", TextView.class);
    target.fliterInfo = Utils.findRequiredViewAsType(source, R.id.fliter_info, "field 'fliterInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    LLXXFragment target = this.target;
    // Clearing target first makes a second unbind throw IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recy = null;
    target.swipeRefreshLayout = null;
    target.normalLiner = null;
    target.t1 = null;
    target.fliterInfo = null;
  }
}

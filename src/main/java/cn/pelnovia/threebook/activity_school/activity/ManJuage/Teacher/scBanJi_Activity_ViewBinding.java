/*
 * Binds each annotated view of scBanJi_Activity by looking it up by id under a root view and
 * writing it into the activity's field. unbind sets every bound field back to null and clears the
 * stored target, so a second call throws.
 */
package cn.pelnovia.threebook.activity_school.activity.ManJuage.Teacher;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovia.threebook.R;

import com.android.lib.widget.NavigationBar;

public class scBanJi_Activity_ViewBinding implements Unbinder {
  private scBanJi_Activity target;

  public scBanJi_Activity_ViewBinding(scBanJi_Activity target) {
    // Without an explicit root, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public scBanJi_Activity_ViewBinding(scBanJi_Activity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view has another type.
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    target.tt1 = Utils.findRequiredViewAsType(source, R.id.tt1, "field 'tt1'", TextView.class);
    target.t1 = Utils.findRequiredViewAsType(source, R.id.t1, "field 't1'", TextView.class);
    target.t2 = Utils.findRequiredViewAsType(source, R.id.t2, "field 't2'", TextView.class);
    target.recy = Utils.findRequiredViewAsType(source, R.id.order_recyclerView, "field 'recy'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.order_swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // middeview is bound as a plain View, so no type cast is checked.
    target.middeview = Utils.findRequiredView(source, R.id.middeview, "field 'middeview'");
    target.normalLiner = Utils.findRequiredViewAsType(source, R.id.normal_liner, "field 'normalLiner'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    scBanJi_Activity target = this.target;
    // The cleared target marks bindings as already released, so a repeated unbind fails here
    // instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBar = null;
    target.tt1 = null;
    target.t1 = null;
    target.t2 = null;
    target.recy = null;
    target.swipeRefreshLayout = null;
    target.middeview = null;
    target.normalLiner = null;
  }
}

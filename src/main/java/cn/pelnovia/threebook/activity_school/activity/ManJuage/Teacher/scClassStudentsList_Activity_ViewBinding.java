/*
 * Connects the annotated view fields of scClassStudentsList_Activity to views looked up by id, and
 * clears them again on unbind. The one-argument constructor searches the activity window's decor
 * view, and the two-argument one searches any given root. Each lookup must find a view of the
 * stated type. Otherwise Utils reports the failure using the field name given in the description
 * string.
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

public class scClassStudentsList_Activity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null so that a second unbind can be detected.
   */
  private scClassStudentsList_Activity target;

  public scClassStudentsList_Activity_ViewBinding(scClassStudentsList_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public scClassStudentsList_Activity_ViewBinding(scClassStudentsList_Activity target,
      View source) {
    this.target = target;

    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    target.normalLiner = Utils.findRequiredViewAsType(source, R.id.normal_liner, "field 'normalLiner'", LinearLayout.class);
    target.tt1 = Utils.findRequiredViewAsType(source, R.id.tt1, "field 'tt1'", TextView.class);
    target.tt2 = Utils.findRequiredViewAsType(source, R.id.tt2, "field 'tt2'", TextView.class);
    target.tt3 = Utils.findRequiredViewAsType(source, R.id.tt3, "field 'tt3'", TextView.class);
    target.tt4 = Utils.findRequiredViewAsType(source, R.id.tt4, "field 'tt4'", TextView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.recy = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recy'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tt0 = Utils.findRequiredViewAsType(source, R.id.tt0, "field 'tt0'", TextView.class);
    target.typetxt = Utils.findRequiredViewAsType(source, R.id.typetxt, "field 'typetxt'", TextView.class);
  }

  @Override
  public void unbind() {
    scClassStudentsList_Activity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each bound view is set to null so the activity stops referring to it after unbinding.
    target.navigationBar = null;
    target.normalLiner = null;
    target.tt1 = null;
    target.tt2 = null;
    target.tt3 = null;
    target.tt4 = null;
    target.ll = null;
    target.recy = null;
    target.swipeRefreshLayout = null;
    target.tt0 = null;
    target.typetxt = null;
  }
}

/*
 * Resolves the views of the group-score screen into the fields of scSXGiveScore_Student_Activity
 * and nulls them on unbind. The one-argument constructor searches the window's decor view; the
 * two-argument constructor resolves each field by id and throws IllegalStateException if a view is
 * missing or has the wrong class. unbind can run only once.
 */
package cn.pelnovia.threebook.activity_school.activity.ManJuage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovia.threebook.R;

import com.android.lib.widget.NavigationBar;

public class scSXGiveScore_Student_Activity_ViewBinding implements Unbinder {
  private scSXGiveScore_Student_Activity target;

  public scSXGiveScore_Student_Activity_ViewBinding(scSXGiveScore_Student_Activity target) {
    // ButterKnife.bind(this) in onCreate reaches this path, so the layout must already be attached
    // to the window.
    this(target, target.getWindow().getDecorView());
  }

  public scSXGiveScore_Student_Activity_ViewBinding(scSXGiveScore_Student_Activity target,
      View source) {
    this.target = target;

    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    target.tt1 = Utils.findRequiredViewAsType(source, R.id.tt1, "field 'tt1'", TextView.class);
    target.tt2 = Utils.findRequiredViewAsType(source, R.id.tt2, "field 'tt2'", TextView.class);
    target.tt3 = Utils.findRequiredViewAsType(source, R.id.tt3, "field 'tt3'", TextView.class);
    target.tt4 = Utils.findRequiredViewAsType(source, R.id.tt4, "field 'tt4'", TextView.class);
    target.tt5 = Utils.findRequiredViewAsType(source, R.id.tt5, "field 'tt5'", TextView.class);
    target.tt6 = Utils.findRequiredViewAsType(source, R.id.tt6, "field 'tt6'", TextView.class);
    target.recy = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recy'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.llLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'llLayout'", RelativeLayout.class);
    // The field ll is filled from id ly1; the activity's equal-width layout listener relies on
    // this view being a LinearLayout.
    target.ll = Utils.findRequiredViewAsType(source, R.id.ly1, "field 'll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    scSXGiveScore_Student_Activity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind, the activity's view fields are null, and a late callback such as the layout
    // listener would throw if it used them.
    target.navigationBar = null;
    target.tt1 = null;
    target.tt2 = null;
    target.tt3 = null;
    target.tt4 = null;
    target.tt5 = null;
    target.tt6 = null;
    target.recy = null;
    target.swipeRefreshLayout = null;
    target.llLayout = null;
    target.ll = null;
  }
}

/*
 * Connects LLXXFragment's six view fields to the views with matching ids under the given root
 * view, and sets them back to null on unbind.
 */
package cn.pelnovia.threebook.activity_school.activity.ManJuage.Student;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovia.threebook.R;

public class LLXXFragment_ViewBinding implements Unbinder {
  private LLXXFragment target;

  @UiThread
  public LLXXFragment_ViewBinding(LLXXFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or holds a view of
    // another type.
    target.recy = Utils.findRequiredViewAsType(source, R.id.recy1, "field 'recy'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.normalLiner = Utils.findRequiredViewAsType(source, R.id.normal_liner, "field 'normalLiner'", LinearLayout.class);
    target.t1 = Utils.findRequiredViewAsType(source, R.id.t1, "field 't1'", TextView.class);
    target.fliterInfo = Utils.findRequiredViewAsType(source, R.id.fliter_info, "field 'fliterInfo'", TextView.class);
    target.ly1 = Utils.findRequiredViewAsType(source, R.id.ly1, "field 'ly1'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LLXXFragment target = this.target;
    // Unbinding is allowed only once: target is nulled below, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recy = null;
    target.swipeRefreshLayout = null;
    target.normalLiner = null;
    target.t1 = null;
    target.fliterInfo = null;
    target.ly1 = null;
  }
}

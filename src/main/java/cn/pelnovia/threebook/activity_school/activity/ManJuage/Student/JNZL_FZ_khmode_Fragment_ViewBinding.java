/*
 * Binds the list fragment's navigation bar, status text, empty-state layout, RecyclerView and
 * refresh layout from an inflated view, and nulls those five fields on unbind. The fragment's
 * initView relies on these fields, so binding must complete before it runs.
 */
package cn.pelnovia.threebook.activity_school.activity.ManJuage.Student;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovia.threebook.R;

import com.android.lib.widget.NavigationBar;

public class JNZL_FZ_khmode_Fragment_ViewBinding implements Unbinder {
  private JNZL_FZ_khmode_Fragment target;

  /**
   * Each lookup throws when its id is missing or holds a view of another class, so the layout must
   * contain all five ids.
   */
  public JNZL_FZ_khmode_Fragment_ViewBinding(JNZL_FZ_khmode_Fragment target, View source) {
    this.target = target;

    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    target.t1 = Utils.findRequiredViewAsType(source, R.id.t1, "field 't1'", TextView.class);
    target.normalLiner = Utils.findRequiredViewAsType(source, R.id.normal_liner, "field 'normalLiner'", LinearLayout.class);
    target.recy = Utils.findRequiredViewAsType(source, R.id.recy1, "field 'recy'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    JNZL_FZ_khmode_Fragment target = this.target;
    // Only the first unbind succeeds; it clears target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBar = null;
    target.t1 = null;
    target.normalLiner = null;
    target.recy = null;
    target.swipeRefreshLayout = null;
  }
}

/*
 * Connects the fragment's layout views to its fields by id, and clears those fields again. The
 * constructor finds each of the five ids under source, checks its type and assigns it to the
 * matching field of target. unbind sets the same fields and the target reference to null.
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

public class JNZL_FZ_lxmode_Fragment_ViewBinding implements Unbinder {
  private JNZL_FZ_lxmode_Fragment target;

  /**
   * Butterknife's findRequiredViewAsType throws if an id is missing from source or the view has
   * another type, naming the field in its message.
   */
  public JNZL_FZ_lxmode_Fragment_ViewBinding(JNZL_FZ_lxmode_Fragment target, View source) {
    this.target = target;

    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    target.normalLiner = Utils.findRequiredViewAsType(source, R.id.normal_liner, "field 'normalLiner'", LinearLayout.class);
    target.t1 = Utils.findRequiredViewAsType(source, R.id.t1, "field 't1'", TextView.class);
    target.recy = Utils.findRequiredViewAsType(source, R.id.recy1, "field 'recy'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    JNZL_FZ_lxmode_Fragment target = this.target;
    // target is cleared on the first call, so a second unbind ends up here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBar = null;
    target.normalLiner = null;
    target.t1 = null;
    target.recy = null;
    target.swipeRefreshLayout = null;
  }
}

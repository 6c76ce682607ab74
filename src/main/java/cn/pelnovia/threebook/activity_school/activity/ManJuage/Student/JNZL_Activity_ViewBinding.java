/*
 * Fills and clears the view fields of JNZL_Activity for ButterKnife. The constructors look up each
 * bound view by id under a source view and assign it to the activity, cast to the field's type.
 * unbind sets those fields back to null and can run only once per binding.
 */
package cn.pelnovia.threebook.activity_school.activity.ManJuage.Student;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovia.threebook.R;

import com.android.lib.widget.NavigationBar;

public class JNZL_Activity_ViewBinding implements Unbinder {
  private JNZL_Activity target;

  /**
   * The window's decor view is the search root, so the activity's content view must already be
   * set.
   */
  public JNZL_Activity_ViewBinding(JNZL_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public JNZL_Activity_ViewBinding(JNZL_Activity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the message names
    // the field.
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    target.t1 = Utils.findRequiredViewAsType(source, R.id.t1, "field 't1'", TextView.class);
    target.t2 = Utils.findRequiredViewAsType(source, R.id.t2, "field 't2'", TextView.class);
    target.t3 = Utils.findRequiredViewAsType(source, R.id.t3, "field 't3'", TextView.class);
    target.t4 = Utils.findRequiredViewAsType(source, R.id.t4, "field 't4'", TextView.class);
    target.recy = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recy'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    JNZL_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind call reaches the exception
    // above.
    this.target = null;

    target.navigationBar = null;
    target.t1 = null;
    target.t2 = null;
    target.t3 = null;
    target.t4 = null;
    target.recy = null;
    target.scrollView = null;
  }
}

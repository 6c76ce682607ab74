/*
 * Butter Knife binding that fills the fragment's view fields from an inflated layout and later
 * clears them. The constructor looks up each id under source and assigns it to the matching field.
 * unbind reverses this by nulling every field and dropping the target reference, so one binding
 * object serves a single bind and unbind cycle.
 */
package cn.pelnovia.threebook.activity_school.activity.ManJuage;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovia.threebook.R;

public class sxscCalenderFragment_ViewBinding implements Unbinder {
  private sxscCalenderFragment target;

  /**
   * findRequiredViewAsType throws if an id is absent under source or is not of the requested
   * class. The quoted field name is used in that error message.
   */
  public sxscCalenderFragment_ViewBinding(sxscCalenderFragment target, View source) {
    this.target = target;

    target.week1 = Utils.findRequiredViewAsType(source, R.id.week1, "field 'week1'", TextView.class);
    target.week2 = Utils.findRequiredViewAsType(source, R.id.week2, "field 'week2'", TextView.class);
    target.week3 = Utils.findRequiredViewAsType(source, R.id.week3, "field 'week3'", TextView.class);
    target.week4 = Utils.findRequiredViewAsType(source, R.id.week4, "field 'week4'", TextView.class);
    target.week5 = Utils.findRequiredViewAsType(source, R.id.week5, "field 'week5'", TextView.class);
    target.week6 = Utils.findRequiredViewAsType(source, R.id.week6, "field 'week6'", TextView.class);
    target.week7 = Utils.findRequiredViewAsType(source, R.id.week7, "field 'week7'", TextView.class);
    target.weekly = Utils.findRequiredViewAsType(source, R.id.weekly, "field 'weekly'", RelativeLayout.class);
    target.arrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrow'", ImageView.class);
    target.ly1 = Utils.findRequiredViewAsType(source, R.id.ly1, "field 'ly1'", RelativeLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rootLy = Utils.findRequiredViewAsType(source, R.id.root_ly, "field 'rootLy'", RelativeLayout.class);
    target.weekRecy = Utils.findRequiredViewAsType(source, R.id.week_recy, "field 'weekRecy'", RecyclerView.class);
    target.leftItem = Utils.findRequiredViewAsType(source, R.id.left_item, "field 'leftItem'", TextView.class);
    target.rightItem = Utils.findRequiredViewAsType(source, R.id.right_item, "field 'rightItem'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.richengRecy = Utils.findRequiredViewAsType(source, R.id.richeng_recy, "field 'richengRecy'", RecyclerView.class);
    target.addRc = Utils.findRequiredViewAsType(source, R.id.add_rc, "field 'addRc'", ImageView.class);
  }

  @Override
  public void unbind() {
    sxscCalenderFragment target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views of a layout that has been torn
    // down.
    target.week1 = null;
    target.week2 = null;
    target.week3 = null;
    target.week4 = null;
    target.week5 = null;
    target.week6 = null;
    target.week7 = null;
    target.weekly = null;
    target.arrow = null;
    target.ly1 = null;
    target.swipeRefreshLayout = null;
    target.rootLy = null;
    target.weekRecy = null;
    target.leftItem = null;
    target.rightItem = null;
    target.title = null;
    target.richengRecy = null;
    target.addRc = null;
  }
}

/*
 * Connects each view field of sc_manqd_Activity to the view with the matching ID under a root
 * view, and clears those fields again on unbind. Each lookup uses findRequiredViewAsType, which
 * throws an exception naming the field when the ID is absent or the view has another type. A
 * layout change therefore shows up at bind time rather than as a null later.
 */
package cn.pelnovia.threebook.activity_school.activity.ManJuage;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovia.threebook.R;

import com.android.lib.widget.NavigationBar;

public class sc_manqd_Activity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; null afterwards marks the bindings as cleared.
   */
  private sc_manqd_Activity target;

  public sc_manqd_Activity_ViewBinding(sc_manqd_Activity target) {
    // With no root given, the search starts at the activity window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public sc_manqd_Activity_ViewBinding(sc_manqd_Activity target, View source) {
    this.target = target;

    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", ImageView.class);
    target.t1 = Utils.findRequiredViewAsType(source, R.id.t1, "field 't1'", TextView.class);
    target.tt1 = Utils.findRequiredViewAsType(source, R.id.tt1, "field 'tt1'", TextView.class);
    target.sign = Utils.findRequiredViewAsType(source, R.id.sign, "field 'sign'", TextView.class);
    target.recy = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recy'", RecyclerView.class);
    target.riliTxt = Utils.findRequiredViewAsType(source, R.id.rili_txt, "field 'riliTxt'", TextView.class);
    target.leftimg = Utils.findRequiredViewAsType(source, R.id.leftimg, "field 'leftimg'", ImageView.class);
    target.rightimg = Utils.findRequiredViewAsType(source, R.id.rightimg, "field 'rightimg'", ImageView.class);
    target.week1 = Utils.findRequiredViewAsType(source, R.id.week1, "field 'week1'", TextView.class);
    target.week2 = Utils.findRequiredViewAsType(source, R.id.week2, "field 'week2'", TextView.class);
    target.week3 = Utils.findRequiredViewAsType(source, R.id.week3, "field 'week3'", TextView.class);
    target.week4 = Utils.findRequiredViewAsType(source, R.id.week4, "field 'week4'", TextView.class);
    target.week5 = Utils.findRequiredViewAsType(source, R.id.week5, "field 'week5'", TextView.class);
    target.week6 = Utils.findRequiredViewAsType(source, R.id.week6, "field 'week6'", TextView.class);
    target.week7 = Utils.findRequiredViewAsType(source, R.id.week7, "field 'week7'", TextView.class);
    target.weekly = Utils.findRequiredViewAsType(source, R.id.weekly, "field 'weekly'", RelativeLayout.class);
    target.recy1 = Utils.findRequiredViewAsType(source, R.id.recy1, "field 'recy1'", RecyclerView.class);
    target.rili = Utils.findRequiredViewAsType(source, R.id.rili, "field 'rili'", RelativeLayout.class);
    target.tt2 = Utils.findRequiredViewAsType(source, R.id.tt2, "field 'tt2'", TextView.class);
  }

  @Override
  public void unbind() {
    sc_manqd_Activity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the bound view fields are reset; the adapters, listeners and other state set up in the
    // activity are left as they are.
    target.navigationBar = null;
    target.img1 = null;
    target.t1 = null;
    target.tt1 = null;
    target.sign = null;
    target.recy = null;
    target.riliTxt = null;
    target.leftimg = null;
    target.rightimg = null;
    target.week1 = null;
    target.week2 = null;
    target.week3 = null;
    target.week4 = null;
    target.week5 = null;
    target.week6 = null;
    target.week7 = null;
    target.weekly = null;
    target.recy1 = null;
    target.rili = null;
    target.tt2 = null;
  }
}

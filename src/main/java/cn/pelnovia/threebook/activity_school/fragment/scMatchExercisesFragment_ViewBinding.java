/*
 * Binds twelve views of the match exercises layout to the fields of a scMatchExercisesFragment,
 * among them a banner, a tab layout, three lists and a pull-to-refresh container, and clears them
 * again on unbind. Each view is looked up by id in the root view passed to the constructor and
 * cast to its widget type. Unbind sets every field to null and drops the target, so the fragment
 * no longer holds those views.
 */
package cn.pelnovia.threebook.activity_school.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovia.threebook.R;

import com.google.android.material.tabs.TabLayout;
import com.youth.banner.Banner;

public class scMatchExercisesFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind; unbind uses this to refuse a second
   * call with an IllegalStateException.
   */
  private scMatchExercisesFragment target;

  public scMatchExercisesFragment_ViewBinding(scMatchExercisesFragment target, View source) {
    this.target = target;

    // A missing or mistyped view makes the lookup fail at bind time, with the quoted field name in
    // the message.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.recy1 = Utils.findRequiredViewAsType(source, R.id.recy1, "field 'recy1'", RecyclerView.class);
    target.txt1 = Utils.findRequiredViewAsType(source, R.id.txt1, "field 'txt1'", TextView.class);
    target.recy3 = Utils.findRequiredViewAsType(source, R.id.recy3, "field 'recy3'", RecyclerView.class);
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", ImageView.class);
    target.rely2 = Utils.findRequiredViewAsType(source, R.id.rely2, "field 'rely2'", RelativeLayout.class);
    target.t2 = Utils.findRequiredViewAsType(source, R.id.t2, "field 't2'", TextView.class);
    target.recy2 = Utils.findRequiredViewAsType(source, R.id.recy2, "field 'recy2'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.rely3 = Utils.findRequiredViewAsType(source, R.id.rely3, "field 'rely3'", RelativeLayout.class);
    // The layout id normal_liner maps to the field normalLiner, while every other field has the
    // same name as its id, so renaming an id in the layout needs the matching change here.
    target.normalLiner = Utils.findRequiredViewAsType(source, R.id.normal_liner, "field 'normalLiner'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    scMatchExercisesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.recy1 = null;
    target.txt1 = null;
    target.recy3 = null;
    target.img1 = null;
    target.rely2 = null;
    target.t2 = null;
    target.recy2 = null;
    target.swipeRefreshLayout = null;
    target.tabLayout = null;
    target.rely3 = null;
    target.normalLiner = null;
  }
}

/*
 * Connects the activity's eleven @BindView fields to views in its layout and clears them again.
 * findRequiredViewAsType throws if any id is absent from the layout or names a view of another
 * type. Unbinding sets every field back to null and makes the binding unusable.
 */
package cn.pelnovia.threebook.activity_school.activity.shixunCenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovia.threebook.R;

import com.android.lib.widget.NavigationBar;
import com.google.android.material.tabs.TabLayout;

public class sxcenter_GYSXDetailActivity_ViewBinding implements Unbinder {
  private sxcenter_GYSXDetailActivity target;

  /**
   * Searches the window's decor view, so ids anywhere in the activity's content are found.
   */
  public sxcenter_GYSXDetailActivity_ViewBinding(sxcenter_GYSXDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public sxcenter_GYSXDetailActivity_ViewBinding(sxcenter_GYSXDetailActivity target, View source) {
    this.target = target;

    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.cardview = Utils.findRequiredViewAsType(source, R.id.cardview, "field 'cardview'", CardView.class);
    target.t1 = Utils.findRequiredViewAsType(source, R.id.t1, "field 't1'", TextView.class);
    target.t2 = Utils.findRequiredViewAsType(source, R.id.t2, "field 't2'", TextView.class);
    target.t3 = Utils.findRequiredViewAsType(source, R.id.t3, "field 't3'", TextView.class);
    target.t4 = Utils.findRequiredViewAsType(source, R.id.t4, "field 't4'", TextView.class);
    target.infoly = Utils.findRequiredViewAsType(source, R.id.infoly, "field 'infoly'", RelativeLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    target.viewpagerly = Utils.findRequiredViewAsType(source, R.id.viewpagerly, "field 'viewpagerly'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    sxcenter_GYSXDetailActivity target = this.target;
    // Unbind may run once only; a second call throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, any view access in the activity, such as t1.setText in
    // onDataSuccess, would throw a NullPointerException.
    target.navigationBar = null;
    target.img = null;
    target.cardview = null;
    target.t1 = null;
    target.t2 = null;
    target.t3 = null;
    target.t4 = null;
    target.infoly = null;
    target.tabLayout = null;
    target.vpContent = null;
    target.viewpagerly = null;
  }
}

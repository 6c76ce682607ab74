/*
 * Links the activity's eleven view fields to views in its layout and releases them again. The
 * constructor finds each id in source and fails with an exception naming the field if the id is
 * missing or has another type. unbind then nulls every field, so these views must not be used
 * afterwards.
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

public class sxcenter_FZSXDetailActivity_ViewBinding implements Unbinder {
  private sxcenter_FZSXDetailActivity target;

  /**
   * Searches the window's decor view, which holds the whole activity layout, so it must run after
   * the content view is set.
   */
  public sxcenter_FZSXDetailActivity_ViewBinding(sxcenter_FZSXDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The lookups follow declaration order, and the first missing view stops the constructor with an
   * exception.
   */
  public sxcenter_FZSXDetailActivity_ViewBinding(sxcenter_FZSXDetailActivity target, View source) {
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
    sxcenter_FZSXDetailActivity target = this.target;
    // Calling unbind twice throws, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

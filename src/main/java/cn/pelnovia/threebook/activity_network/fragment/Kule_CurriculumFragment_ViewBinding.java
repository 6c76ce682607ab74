/*
 * Connects Kule_CurriculumFragment's six annotated view fields to views found in a given root, and
 * clears them again. The constructor resolves each field by resource id with a type check. unbind
 * nulls every field and drops the target, so the bindings can be cleared only once.
 */
package cn.pelnovia.threebook.activity_network.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovia.threebook.R;

import com.google.android.material.tabs.TabLayout;

public class Kule_CurriculumFragment_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind runs; null afterwards marks the bindings as cleared.
   */
  private Kule_CurriculumFragment target;

  public Kule_CurriculumFragment_ViewBinding(Kule_CurriculumFragment target, View source) {
    this.target = target;

    // Throws if the id is missing from source or the view has the wrong type, and the message
    // names the field.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    target.customerViewImage = Utils.findRequiredViewAsType(source, R.id.customer_view_image, "field 'customerViewImage'", ImageView.class);
    target.homeTitleOption = Utils.findRequiredViewAsType(source, R.id.home_title_option, "field 'homeTitleOption'", TextView.class);
    target.homeOption = Utils.findRequiredViewAsType(source, R.id.home_option, "field 'homeOption'", Button.class);
    target.linerHomeTitle = Utils.findRequiredViewAsType(source, R.id.liner_home_title, "field 'linerHomeTitle'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    Kule_CurriculumFragment target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated call stops at the check above.
    this.target = null;

    target.mTabLayout = null;
    target.vpContent = null;
    target.customerViewImage = null;
    target.homeTitleOption = null;
    target.homeOption = null;
    target.linerHomeTitle = null;
  }
}

/*
 * Connects each view field of scMatchDetail_Activity to its layout view by resource ID, and clears
 * the fields again. The constructor looks up every field at once, so all of them are set before
 * the activity uses any. unbind nulls the same fields and may run only once per binding.
 */
package cn.pelnovia.threebook.activity_school.activity.matchCenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.photoview.HackViewPager;

import com.android.lib.widget.NavigationBar;

/**
 * Holds the activity until unbind; a null value marks the bindings as already cleared.
 */
public class scMatchDetail_Activity_ViewBinding implements Unbinder {
  private scMatchDetail_Activity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set.
   */
  public scMatchDetail_Activity_ViewBinding(scMatchDetail_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup fails if the ID is absent under source or the view has another class; the quoted
   * field name appears in that error.
   */
  public scMatchDetail_Activity_ViewBinding(scMatchDetail_Activity target, View source) {
    this.target = target;

    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", ImageView.class);
    target.t1 = Utils.findRequiredViewAsType(source, R.id.t1, "field 't1'", TextView.class);
    target.img2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'img2'", ImageView.class);
    target.t2 = Utils.findRequiredViewAsType(source, R.id.t2, "field 't2'", TextView.class);
    target.img3 = Utils.findRequiredViewAsType(source, R.id.img3, "field 'img3'", ImageView.class);
    target.t3 = Utils.findRequiredViewAsType(source, R.id.t3, "field 't3'", TextView.class);
    target.img4 = Utils.findRequiredViewAsType(source, R.id.img4, "field 'img4'", ImageView.class);
    target.t4 = Utils.findRequiredViewAsType(source, R.id.t4, "field 't4'", TextView.class);
    target.img5 = Utils.findRequiredViewAsType(source, R.id.img5, "field 'img5'", ImageView.class);
    target.showimgcount = Utils.findRequiredViewAsType(source, R.id.showimgcount, "field 'showimgcount'", TextView.class);
    target.photoviewly = Utils.findRequiredViewAsType(source, R.id.photoviewly, "field 'photoviewly'", RelativeLayout.class);
    target.photoviewpager = Utils.findRequiredViewAsType(source, R.id.photoviewpager, "field 'photoviewpager'", HackViewPager.class);
    target.dialogDissmiss = Utils.findRequiredViewAsType(source, R.id.dialog_dissmiss, "field 'dialogDissmiss'", ImageView.class);
    target.shenqingNow = Utils.findRequiredViewAsType(source, R.id.shenqing_now, "field 'shenqingNow'", LinearLayout.class);
    target.bottomLy = Utils.findRequiredViewAsType(source, R.id.bottom_ly, "field 'bottomLy'", RelativeLayout.class);
    target.joinbut = Utils.findRequiredViewAsType(source, R.id.joinbut, "field 'joinbut'", TextView.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    target.t5 = Utils.findRequiredViewAsType(source, R.id.t5, "field 't5'", TextView.class);
    target.img6 = Utils.findRequiredViewAsType(source, R.id.img6, "field 'img6'", ImageView.class);
    // centerView is declared as a plain View, so it is looked up without a type check.
    target.centerView = Utils.findRequiredView(source, R.id.center_view, "field 'centerView'");
    target.img7 = Utils.findRequiredViewAsType(source, R.id.img7, "field 'img7'", ImageView.class);
    target.imgbottomly = Utils.findRequiredViewAsType(source, R.id.imgbottomly, "field 'imgbottomly'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Reading and clearing target before touching the fields makes a second call throw instead of
    // clearing again.
    scMatchDetail_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is reset here, so the activity no longer refers to the
    // views.
    target.navigationBar = null;
    target.img1 = null;
    target.t1 = null;
    target.img2 = null;
    target.t2 = null;
    target.img3 = null;
    target.t3 = null;
    target.img4 = null;
    target.t4 = null;
    target.img5 = null;
    target.showimgcount = null;
    target.photoviewly = null;
    target.photoviewpager = null;
    target.dialogDissmiss = null;
    target.shenqingNow = null;
    target.bottomLy = null;
    target.joinbut = null;
    target.scrollview = null;
    target.t5 = null;
    target.img6 = null;
    target.centerView = null;
    target.img7 = null;
    target.imgbottomly = null;
  }
}

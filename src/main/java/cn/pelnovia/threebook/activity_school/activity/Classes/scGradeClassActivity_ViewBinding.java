/*
 * Connects the activity's ButterKnife fields to its views. The two-argument constructor finds each
 * view by id under the given root and assigns it to the matching package-private field of
 * scGradeClassActivity. unbind clears those same fields and drops the reference to the activity.
 * Every @BindView field declared in the activity, tabTxt6 included, is covered here.
 */
package cn.pelnovia.threebook.activity_school.activity.Classes;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovia.threebook.R;

import com.android.lib.widget.NavigationBar;

public class scGradeClassActivity_ViewBinding implements Unbinder {
  private scGradeClassActivity target;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's layout can be
   * found.
   */
  public scGradeClassActivity_ViewBinding(scGradeClassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public scGradeClassActivity_ViewBinding(scGradeClassActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is absent or the
    // view has another type.
    target.weikeNormalText = Utils.findRequiredViewAsType(source, R.id.weike_normal_text, "field 'weikeNormalText'", TextView.class);
    target.videoShowFram = Utils.findRequiredViewAsType(source, R.id.video_show_fram, "field 'videoShowFram'", FrameLayout.class);
    target.tabTxt1 = Utils.findRequiredViewAsType(source, R.id.tab_txt1, "field 'tabTxt1'", TextView.class);
    target.tabTxt2 = Utils.findRequiredViewAsType(source, R.id.tab_txt2, "field 'tabTxt2'", TextView.class);
    target.tabTxt3 = Utils.findRequiredViewAsType(source, R.id.tab_txt3, "field 'tabTxt3'", TextView.class);
    target.tabTxt4 = Utils.findRequiredViewAsType(source, R.id.tab_txt4, "field 'tabTxt4'", TextView.class);
    target.tabTxt5 = Utils.findRequiredViewAsType(source, R.id.tab_txt5, "field 'tabTxt5'", TextView.class);
    target.tabLy = Utils.findRequiredViewAsType(source, R.id.tab_ly, "field 'tabLy'", LinearLayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    target.tabTxt6 = Utils.findRequiredViewAsType(source, R.id.tab_txt6, "field 'tabTxt6'", TextView.class);
  }

  @Override
  public void unbind() {
    scGradeClassActivity target = this.target;
    // A second unbind throws, because the first one sets the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.weikeNormalText = null;
    target.videoShowFram = null;
    target.tabTxt1 = null;
    target.tabTxt2 = null;
    target.tabTxt3 = null;
    target.tabTxt4 = null;
    target.tabTxt5 = null;
    target.tabLy = null;
    target.vpContent = null;
    target.navigationBar = null;
    target.tabTxt6 = null;
  }
}

/*
 * Binds fourteen views of sckule_LessionActivity by resource ID into its fields, checking each
 * view's type, and unbind sets the same fields back to null. The short constructor binds against
 * the activity's decor view, and the other one binds against any given root view.
 */
package cn.pelnovia.threebook.activity_school.activity.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovia.threebook.R;

public class sckule_LessionActivity_ViewBinding implements Unbinder {
  private sckule_LessionActivity target;

  public sckule_LessionActivity_ViewBinding(sckule_LessionActivity target) {
    // The activity's content view must already be set, since lookups start from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public sckule_LessionActivity_ViewBinding(sckule_LessionActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is missing or the view has another type; the quoted
    // field name appears in that error.
    target.weikeNormalText = Utils.findRequiredViewAsType(source, R.id.weike_normal_text, "field 'weikeNormalText'", TextView.class);
    target.videoShowFram = Utils.findRequiredViewAsType(source, R.id.video_show_fram, "field 'videoShowFram'", FrameLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tabTxt1 = Utils.findRequiredViewAsType(source, R.id.tab_txt1, "field 'tabTxt1'", TextView.class);
    target.tabTxt2 = Utils.findRequiredViewAsType(source, R.id.tab_txt2, "field 'tabTxt2'", TextView.class);
    target.tabTxt3 = Utils.findRequiredViewAsType(source, R.id.tab_txt3, "field 'tabTxt3'", TextView.class);
    target.tabTxt4 = Utils.findRequiredViewAsType(source, R.id.tab_txt4, "field 'tabTxt4'", TextView.class);
    target.tabLy = Utils.findRequiredViewAsType(source, R.id.tab_ly, "field 'tabLy'", LinearLayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    target.addShopingCat = Utils.findRequiredViewAsType(source, R.id.add_shoping_cat, "field 'addShopingCat'", ImageView.class);
    target.shoppingAddnumber = Utils.findRequiredViewAsType(source, R.id.shopping_addnumber, "field 'shoppingAddnumber'", TextView.class);
    target.tvShoppingCart = Utils.findRequiredViewAsType(source, R.id.tv_shopping_cart, "field 'tvShoppingCart'", TextView.class);
    target.tvCurriculum = Utils.findRequiredViewAsType(source, R.id.tv_curriculum, "field 'tvCurriculum'", TextView.class);
    target.rlLineHelp = Utils.findRequiredViewAsType(source, R.id.rl_line_help, "field 'rlLineHelp'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    sckule_LessionActivity target = this.target;
    // Unbinding can happen only once; a second call throws because target was cleared on the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field stops the activity from holding onto its views after unbinding.
    target.weikeNormalText = null;
    target.videoShowFram = null;
    target.tvName = null;
    target.tabTxt1 = null;
    target.tabTxt2 = null;
    target.tabTxt3 = null;
    target.tabTxt4 = null;
    target.tabLy = null;
    target.vpContent = null;
    target.addShopingCat = null;
    target.shoppingAddnumber = null;
    target.tvShoppingCart = null;
    target.tvCurriculum = null;
    target.rlLineHelp = null;
  }
}

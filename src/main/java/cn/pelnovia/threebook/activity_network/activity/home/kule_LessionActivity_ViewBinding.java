/*
 * Binds the views of kule_LessionActivity's layout to that activity's fields and clears them
 * again. The one-argument constructor searches from the activity window's decor view, and the
 * two-argument constructor searches under any given root view. Each lookup must find a view of the
 * stated type. unbind may run only once after binding, because it drops the held activity before
 * clearing the fields.
 */
package cn.pelnovia.threebook.activity_network.activity.home;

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

public class kule_LessionActivity_ViewBinding implements Unbinder {
  private kule_LessionActivity target;

  public kule_LessionActivity_ViewBinding(kule_LessionActivity target) {
    // The decor view is the search root here, so the lookups only succeed once the activity's
    // content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  public kule_LessionActivity_ViewBinding(kule_LessionActivity target, View source) {
    this.target = target;

    // Each call finds the view by id under source and casts it to the given class. If the view is
    // missing or has another type, it throws, and the quoted field name appears only in that
    // exception message.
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
    kule_LessionActivity target = this.target;
    // Clearing target before the fields makes unbind one-shot: a second call fails here instead of
    // touching a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each bound field lets the activity stop holding its view references once unbound.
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

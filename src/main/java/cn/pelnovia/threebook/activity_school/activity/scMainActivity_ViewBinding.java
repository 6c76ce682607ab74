/*
 * Wires scMainActivity's 26 view fields to views found by id under a root view, and sets them all
 * back to null in unbind. The constructor does every lookup at once, so a missing or mistyped view
 * fails at bind time rather than on first use. unbind is single-use and throws when it is called
 * again.
 */
package cn.pelnovia.threebook.activity_school.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovia.threebook.R;

import com.android.lib.widget.TabGroupLayout;
import com.android.lib.widget.ViewPagerSlide;

public class scMainActivity_ViewBinding implements Unbinder {
  private scMainActivity target;

  /**
   * This form searches the whole window through its decor view, so it must run after the
   * activity's content is in place.
   */
  public scMainActivity_ViewBinding(scMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source must contain every layout id listed below; the first one missing stops binding with an
   * exception.
   */
  public scMainActivity_ViewBinding(scMainActivity target, View source) {
    this.target = target;

    // tably must be a TabGroupLayout; a view of another class under that id makes the lookup
    // throw.
    target.tably = Utils.findRequiredViewAsType(source, R.id.tably, "field 'tably'", TabGroupLayout.class);
    target.linerHomeTitle = Utils.findRequiredViewAsType(source, R.id.liner_home_title, "field 'linerHomeTitle'", RelativeLayout.class);
    target.shouyeLy = Utils.findRequiredViewAsType(source, R.id.shouye_ly, "field 'shouyeLy'", RelativeLayout.class);
    target.kaoshiLy = Utils.findRequiredViewAsType(source, R.id.kaoshi_ly, "field 'kaoshiLy'", RelativeLayout.class);
    target.meLy = Utils.findRequiredViewAsType(source, R.id.me_ly, "field 'meLy'", RelativeLayout.class);
    target.customerViewImage = Utils.findRequiredViewAsType(source, R.id.customer_view_image, "field 'customerViewImage'", ImageView.class);
    target.homeTitleOption = Utils.findRequiredViewAsType(source, R.id.home_title_option, "field 'homeTitleOption'", TextView.class);
    target.brand_txt = Utils.findRequiredViewAsType(source, R.id.brand_txt, "field 'brand_txt'", TextView.class);
    // Unlike the neighbouring TextView fields, homeOption needs a Button at home_option.
    target.homeOption = Utils.findRequiredViewAsType(source, R.id.home_option, "field 'homeOption'", Button.class);
    target.switch_brand = Utils.findRequiredViewAsType(source, R.id.switch_brand, "field 'switch_brand'", TextView.class);
    target.switch_brand1 = Utils.findRequiredViewAsType(source, R.id.switch_brand1, "field 'switch_brand1'", TextView.class);
    target.switch_brand_ly = Utils.findRequiredViewAsType(source, R.id.switch_brand_ly, "field 'switch_brand_ly'", RelativeLayout.class);
    target.messageViewImage = Utils.findRequiredViewAsType(source, R.id.message_view_image, "field 'messageViewImage'", ImageView.class);
    target.shouyeImg = Utils.findRequiredViewAsType(source, R.id.shouye_img, "field 'shouyeImg'", ImageView.class);
    target.shouyeTxt = Utils.findRequiredViewAsType(source, R.id.shouye_txt, "field 'shouyeTxt'", TextView.class);
    target.kaoshiImg = Utils.findRequiredViewAsType(source, R.id.kaoshi_img, "field 'kaoshiImg'", ImageView.class);
    target.kaoshiTxt = Utils.findRequiredViewAsType(source, R.id.kaoshi_txt, "field 'kaoshiTxt'", TextView.class);
    target.meImg = Utils.findRequiredViewAsType(source, R.id.me_img, "field 'meImg'", ImageView.class);
    target.meTxt = Utils.findRequiredViewAsType(source, R.id.me_txt, "field 'meTxt'", TextView.class);
    target.ivMainShopping = Utils.findRequiredViewAsType(source, R.id.iv_main_shopping, "field 'ivMainShopping'", ImageView.class);
    target.shopping_signtxt = Utils.findRequiredViewAsType(source, R.id.shopping_signtxt, "field 'shopping_signtxt'", TextView.class);
    // Bound from R.id.viewpager even though the field is named viewPager, so renaming either the
    // field or the id means editing this line.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPagerSlide.class);
    target.mainShoppingLayout = Utils.findRequiredViewAsType(source, R.id.main_shopping_layout, "field 'mainShoppingLayout'", RelativeLayout.class);
    target.mainBottomLayout = Utils.findRequiredViewAsType(source, R.id.main_bottom_layout, "field 'mainBottomLayout'", LinearLayout.class);
    target.onexImg = Utils.findRequiredViewAsType(source, R.id.onex_img, "field 'onexImg'", ImageView.class);
    target.onexTxt = Utils.findRequiredViewAsType(source, R.id.onex_txt, "field 'onexTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    scMainActivity target = this.target;
    // Guards against a repeated unbind, which would otherwise try to clear fields with no target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are cleared, so this binding no longer points at the activity.
    this.target = null;

    // From here on every bound field is null, and activity code that still reads one after unbind
    // will see null.
    target.tably = null;
    target.linerHomeTitle = null;
    target.shouyeLy = null;
    target.kaoshiLy = null;
    target.meLy = null;
    target.customerViewImage = null;
    target.homeTitleOption = null;
    target.brand_txt = null;
    target.homeOption = null;
    target.switch_brand = null;
    target.switch_brand1 = null;
    target.switch_brand_ly = null;
    target.messageViewImage = null;
    target.shouyeImg = null;
    target.shouyeTxt = null;
    target.kaoshiImg = null;
    target.kaoshiTxt = null;
    target.meImg = null;
    target.meTxt = null;
    target.ivMainShopping = null;
    target.shopping_signtxt = null;
    target.viewPager = null;
    target.mainShoppingLayout = null;
    target.mainBottomLayout = null;
    target.onexImg = null;
    target.onexTxt = null;
  }
}

/*
 * Looks up the share screen's views by id in a source view and stores each one in the matching
 * field of Share_Activity, then clears all of those fields again when unbind is called. The
 * constructor that takes only the activity searches the window's decor view, so the lookups cover
 * the whole activity layout. Binding has to happen after the layout is in place, and unbind may
 * run only once per binding object.
 */
package cn.pelnovia.threebook.activity_network.activity.extension;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovia.threebook.R;

import com.android.lib.widget.NavigationBar;

public class Share_Activity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity; null means the bindings have been cleared, which unbind uses to
   * refuse a second call.
   */
  private Share_Activity target;

  public Share_Activity_ViewBinding(Share_Activity target) {
    // The decor view is the window's root, so every id below is searched for across the entire
    // content of the activity; the layout must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public Share_Activity_ViewBinding(Share_Activity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class; the quoted
    // text names the field in that error message, so a layout change that drops or retypes a view
    // fails here at bind time.
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    target.shareTitle = Utils.findRequiredViewAsType(source, R.id.share_title, "field 'shareTitle'", TextView.class);
    target.shareImg1 = Utils.findRequiredViewAsType(source, R.id.share_img1, "field 'shareImg1'", ImageView.class);
    target.shareTxt1 = Utils.findRequiredViewAsType(source, R.id.share_txt1, "field 'shareTxt1'", TextView.class);
    target.shareLy1 = Utils.findRequiredViewAsType(source, R.id.share_ly1, "field 'shareLy1'", RelativeLayout.class);
    target.shareImg2 = Utils.findRequiredViewAsType(source, R.id.share_img2, "field 'shareImg2'", ImageView.class);
    target.shareTxt2 = Utils.findRequiredViewAsType(source, R.id.share_txt2, "field 'shareTxt2'", TextView.class);
    target.shareLy2 = Utils.findRequiredViewAsType(source, R.id.share_ly2, "field 'shareLy2'", RelativeLayout.class);
    target.shareImg3 = Utils.findRequiredViewAsType(source, R.id.share_img3, "field 'shareImg3'", ImageView.class);
    target.shareTxt3 = Utils.findRequiredViewAsType(source, R.id.share_txt3, "field 'shareTxt3'", TextView.class);
    target.shareLy3 = Utils.findRequiredViewAsType(source, R.id.share_ly3, "field 'shareLy3'", RelativeLayout.class);
    target.shareImg4 = Utils.findRequiredViewAsType(source, R.id.share_img4, "field 'shareImg4'", ImageView.class);
    target.shareTxt4 = Utils.findRequiredViewAsType(source, R.id.share_txt4, "field 'shareTxt4'", TextView.class);
    target.shareLy4 = Utils.findRequiredViewAsType(source, R.id.share_ly4, "field 'shareLy4'", RelativeLayout.class);
    // shareRootly is looked up as a LinearLayout, unlike the RelativeLayout rows, so the class
    // here must match the layout's actual view type or the cast check throws.
    target.shareRootly = Utils.findRequiredViewAsType(source, R.id.share_rootly, "field 'shareRootly'", LinearLayout.class);
    target.bgImg = Utils.findRequiredViewAsType(source, R.id.bg_img, "field 'bgImg'", ImageView.class);
    target.shareinfoLy1 = Utils.findRequiredViewAsType(source, R.id.shareinfo_ly1, "field 'shareinfoLy1'", RelativeLayout.class);
    target.shareinfoLy2 = Utils.findRequiredViewAsType(source, R.id.shareinfo_ly2, "field 'shareinfoLy2'", RelativeLayout.class);
    target.shareinfoLy3 = Utils.findRequiredViewAsType(source, R.id.shareinfo_ly3, "field 'shareinfoLy3'", RelativeLayout.class);
    target.shareinfoRootly = Utils.findRequiredViewAsType(source, R.id.shareinfo_rootly, "field 'shareinfoRootly'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    Share_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so a repeated call hits the check above
    // and throws instead of running twice.
    this.target = null;

    // Nulling every field drops the activity's references to its views once the bindings are
    // released.
    target.navigationBar = null;
    target.shareTitle = null;
    target.shareImg1 = null;
    target.shareTxt1 = null;
    target.shareLy1 = null;
    target.shareImg2 = null;
    target.shareTxt2 = null;
    target.shareLy2 = null;
    target.shareImg3 = null;
    target.shareTxt3 = null;
    target.shareLy3 = null;
    target.shareImg4 = null;
    target.shareTxt4 = null;
    target.shareLy4 = null;
    target.shareRootly = null;
    target.bgImg = null;
    target.shareinfoLy1 = null;
    target.shareinfoLy2 = null;
    target.shareinfoLy3 = null;
    target.shareinfoRootly = null;
  }
}

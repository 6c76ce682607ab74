/*
 * Binds the eight views of the message center layout by id into scMessage_Activity's @BindView
 * fields, and sets them back to null on unbind. The one-argument constructor binds against the
 * window's decor view, so the activity's content view must already be set. The two-argument form
 * accepts another root view.
 */
package cn.pelnovia.threebook.activity_school.activity.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovia.threebook.R;

import com.android.lib.widget.NavigationBar;

public class scMessage_Activity_ViewBinding implements Unbinder {
  private scMessage_Activity target;

  public scMessage_Activity_ViewBinding(scMessage_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public scMessage_Activity_ViewBinding(scMessage_Activity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or the view is not of the named
    // class, and names the field in the error.
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    target.tabTxt1 = Utils.findRequiredViewAsType(source, R.id.tab_txt1, "field 'tabTxt1'", TextView.class);
    target.tabImg1 = Utils.findRequiredViewAsType(source, R.id.tab_img1, "field 'tabImg1'", ImageView.class);
    target.tab1 = Utils.findRequiredViewAsType(source, R.id.tab1, "field 'tab1'", LinearLayout.class);
    target.tabTxt2 = Utils.findRequiredViewAsType(source, R.id.tab_txt2, "field 'tabTxt2'", TextView.class);
    target.tabImg2 = Utils.findRequiredViewAsType(source, R.id.tab_img2, "field 'tabImg2'", ImageView.class);
    target.tab2 = Utils.findRequiredViewAsType(source, R.id.tab2, "field 'tab2'", LinearLayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
  }

  @Override
  public void unbind() {
    scMessage_Activity target = this.target;
    // Unbind works only once, because the cleared target makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views; activity code that reads
    // them after unbind gets null.
    target.navigationBar = null;
    target.tabTxt1 = null;
    target.tabImg1 = null;
    target.tab1 = null;
    target.tabTxt2 = null;
    target.tabImg2 = null;
    target.tab2 = null;
    target.vpContent = null;
  }
}

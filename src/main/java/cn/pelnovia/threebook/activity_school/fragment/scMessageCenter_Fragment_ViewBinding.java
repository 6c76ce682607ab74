/*
 * Fills the eight view fields of scMessageCenter_Fragment from a given view when constructed, and
 * sets them back to null in unbind.
 */
package cn.pelnovia.threebook.activity_school.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovia.threebook.R;

/** Simple binding for scMessageCenter_Fragment. */
public class scMessageCenter_Fragment_ViewBinding implements Unbinder {
  private scMessageCenter_Fragment target;

  /**
   * Each lookup requires the view with that id to exist and have the given type; the quoted field
   * name is used in the error message when it does not.
   */
  public scMessageCenter_Fragment_ViewBinding(scMessageCenter_Fragment target, View source) {
    this.target = target;

    target.normalLiner = Utils.findRequiredViewAsType(source, R.id.normal_liner, "field 'normalLiner'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipely = Utils.findRequiredViewAsType(source, R.id.swipely, "field 'swipely'", SwipeRefreshLayout.class);
    target.t1 = Utils.findRequiredViewAsType(source, R.id.t1, "field 't1'", TextView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.checkLy = Utils.findRequiredViewAsType(source, R.id.check_ly, "field 'checkLy'", RelativeLayout.class);
    target.bottomDeleteTxt = Utils.findRequiredViewAsType(source, R.id.bottom_delete_txt, "field 'bottomDeleteTxt'", TextView.class);
    target.bottomLy = Utils.findRequiredViewAsType(source, R.id.bottom_ly, "field 'bottomLy'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    scMessageCenter_Fragment target = this.target;
    // The target is cleared on the first unbind, so a second call fails here instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from keeping the released views.
    target.normalLiner = null;
    target.recyclerView = null;
    target.swipely = null;
    target.t1 = null;
    target.checkbox = null;
    target.checkLy = null;
    target.bottomDeleteTxt = null;
    target.bottomLy = null;
  }
}

/*
 * Looks up the four views of the customer list screen by id and stores them in
 * TGCustomerList_Activity's fields, and unbind clears them again. Without an explicit source the
 * window's decor view is searched, so the layout must already be set; each lookup throws if its
 * view is missing or of the wrong class. Unbind clears the target first, so a second call throws.
 */
package cn.pelnovia.threebook.activity_network.activity.extension;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovia.threebook.R;

import com.android.lib.widget.NavigationBar;

public class TGCustomerList_Activity_ViewBinding implements Unbinder {
  private TGCustomerList_Activity target;

  public TGCustomerList_Activity_ViewBinding(TGCustomerList_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TGCustomerList_Activity_ViewBinding(TGCustomerList_Activity target, View source) {
    this.target = target;

    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    target.normalLiner = Utils.findRequiredViewAsType(source, R.id.normal_liner, "field 'normalLiner'", LinearLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    // The swipe layout is found by the same id and type that the activity's @BindView fields
    // declare.
    target.swipLy = Utils.findRequiredViewAsType(source, R.id.swip_ly, "field 'swipLy'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    TGCustomerList_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBar = null;
    target.normalLiner = null;
    target.recycler = null;
    target.swipLy = null;
  }
}

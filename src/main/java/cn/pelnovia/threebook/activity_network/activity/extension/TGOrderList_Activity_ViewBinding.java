/*
 * Finds the four views that TGOrderList_Activity marks with @BindView, writes them into its fields
 * and clears them again on unbind. The one-argument constructor searches the activity's window
 * decor view, and the two-argument one searches any given root.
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

public class TGOrderList_Activity_ViewBinding implements Unbinder {
  private TGOrderList_Activity target;

  public TGOrderList_Activity_ViewBinding(TGOrderList_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TGOrderList_Activity_ViewBinding(TGOrderList_Activity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or has another type, naming the quoted
    // field, so a layout change fails at bind time.
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    target.normalLiner = Utils.findRequiredViewAsType(source, R.id.normal_liner, "field 'normalLiner'", LinearLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.swipLy = Utils.findRequiredViewAsType(source, R.id.swip_ly, "field 'swipLy'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    TGOrderList_Activity target = this.target;
    // A second unbind throws because the first already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBar = null;
    target.normalLiner = null;
    target.recycler = null;
    target.swipLy = null;
  }
}

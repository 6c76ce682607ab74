/*
 * Fills the fragment's three view fields with views found by id under the given root view, and
 * unbind sets them back to null.
 */
package cn.pelnovia.threebook.activity_network.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovia.threebook.R;

public class OrderCenterBaseItem_Fragment_ViewBinding implements Unbinder {
  private OrderCenterBaseItem_Fragment target;

  public OrderCenterBaseItem_Fragment_ViewBinding(OrderCenterBaseItem_Fragment target, View source) {
    this.target = target;

    // A missing view or one of the wrong type makes these lookups throw, with the field name in
    // the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.normalLiner = Utils.findRequiredViewAsType(source, R.id.normal_liner, "field 'normalLiner'", LinearLayout.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    OrderCenterBaseItem_Fragment target = this.target;
    // The target is cleared on the first call, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.normalLiner = null;
    target.swipeLayout = null;
  }
}

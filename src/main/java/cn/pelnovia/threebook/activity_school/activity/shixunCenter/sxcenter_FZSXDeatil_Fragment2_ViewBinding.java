/*
 * Uses ButterKnife to bind the list, refresh layout and empty-state layout of
 * sxcenter_FZSXDeatil_Fragment2 from its inflated view, and clears them in unbind.
 */
package cn.pelnovia.threebook.activity_school.activity.shixunCenter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovia.threebook.R;

public class sxcenter_FZSXDeatil_Fragment2_ViewBinding implements Unbinder {
  private sxcenter_FZSXDeatil_Fragment2 target;

  public sxcenter_FZSXDeatil_Fragment2_ViewBinding(sxcenter_FZSXDeatil_Fragment2 target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type.
    target.recy = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recy'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.normalLiner = Utils.findRequiredViewAsType(source, R.id.normal_liner, "field 'normalLiner'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    sxcenter_FZSXDeatil_Fragment2 target = this.target;
    // A second unbind throws. The nulled fields let the fragment's callbacks detect that the view
    // is gone, as onDataSuccess does with recy.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recy = null;
    target.swipeRefreshLayout = null;
    target.normalLiner = null;
  }
}

/*
 * Connects the fragment's three @BindView fields to views in its inflated layout and clears them
 * again. Utils.findRequiredViewAsType throws if a view is missing or has the wrong type.
 */
package cn.pelnovia.threebook.activity_school.activity.shixunCenter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovia.threebook.R;

public class sxcenter_GYSXDeatil_Fragment2_ViewBinding implements Unbinder {
  private sxcenter_GYSXDeatil_Fragment2 target;

  public sxcenter_GYSXDeatil_Fragment2_ViewBinding(sxcenter_GYSXDeatil_Fragment2 target,
      View source) {
    this.target = target;

    target.recy = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recy'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.normalLiner = Utils.findRequiredViewAsType(source, R.id.normal_liner, "field 'normalLiner'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    sxcenter_GYSXDeatil_Fragment2 target = this.target;
    // A second unbind throws, because the target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's null check on swipeRefreshLayout in onDataSuccess sees null and
    // returns early.
    target.recy = null;
    target.swipeRefreshLayout = null;
    target.normalLiner = null;
  }
}

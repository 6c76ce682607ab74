/*
 * Links the fragment's three view fields to views in the inflated layout and releases them again.
 * The constructor looks up each id in source and fails with an exception naming the field if the
 * id is missing or has another type.
 */
package cn.pelnovia.threebook.activity_school.activity.shixunCenter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovia.threebook.R;

public class sxcenter_FZSXDeatil_Fragment3_ViewBinding implements Unbinder {
  private sxcenter_FZSXDeatil_Fragment3 target;

  public sxcenter_FZSXDeatil_Fragment3_ViewBinding(sxcenter_FZSXDeatil_Fragment3 target,
      View source) {
    this.target = target;

    target.recy = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recy'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.normalLiner = Utils.findRequiredViewAsType(source, R.id.normal_liner, "field 'normalLiner'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    sxcenter_FZSXDeatil_Fragment3 target = this.target;
    // A second unbind throws, because target is already null after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recy = null;
    target.swipeRefreshLayout = null;
    target.normalLiner = null;
  }
}

/*
 * Butter Knife binding for the list fragment. On construction it finds the empty-state layout, the
 * RecyclerView and the SwipeRefreshLayout by id and assigns them to the fragment. unbind sets all
 * three back to null, which is what the fragment's null check on swipeLearn detects.
 */
package cn.pelnovia.threebook.activity_school.activity.shixunCenter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovia.threebook.R;

public class sxcenter_FZSX_Fragment_ViewBinding implements Unbinder {
  private sxcenter_FZSX_Fragment target;

  public sxcenter_FZSX_Fragment_ViewBinding(sxcenter_FZSX_Fragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is missing from the layout or has the wrong type.
    target.normalLiner = Utils.findRequiredViewAsType(source, R.id.normal_liner, "field 'normalLiner'", LinearLayout.class);
    target.recyclerViewLearn = Utils.findRequiredViewAsType(source, R.id.recyclerView_Learn, "field 'recyclerViewLearn'", RecyclerView.class);
    target.swipeLearn = Utils.findRequiredViewAsType(source, R.id.swipe_Learn, "field 'swipeLearn'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    sxcenter_FZSX_Fragment target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.normalLiner = null;
    target.recyclerViewLearn = null;
    target.swipeLearn = null;
  }
}

/*
 * Binds SXKP_test_Fragment's six annotated view fields to the views in a given root, looking each
 * up by id and casting it to the field's type, as Butter Knife does. unbind nulls those fields and
 * this binding's target, and calling it a second time throws.
 */
package cn.pelnovia.threebook.activity_school.activity.SXKP;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovia.threebook.R;

public class SXKP_test_Fragment_ViewBinding implements Unbinder {
  private SXKP_test_Fragment target;

  public SXKP_test_Fragment_ViewBinding(SXKP_test_Fragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // field name is used in that error message.
    target.recy = Utils.findRequiredViewAsType(source, R.id.recy1, "field 'recy'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.normalLiner = Utils.findRequiredViewAsType(source, R.id.normal_liner, "field 'normalLiner'", LinearLayout.class);
    target.t1 = Utils.findRequiredViewAsType(source, R.id.t1, "field 't1'", TextView.class);
    target.fliterInfo = Utils.findRequiredViewAsType(source, R.id.fliter_info, "field 'fliterInfo'", TextView.class);
    target.ly1 = Utils.findRequiredViewAsType(source, R.id.ly1, "field 'ly1'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SXKP_test_Fragment target = this.target;
    // A cleared target marks an earlier unbind, so a repeat call fails instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recy = null;
    target.swipeRefreshLayout = null;
    target.normalLiner = null;
    target.t1 = null;
    target.fliterInfo = null;
    target.ly1 = null;
  }
}

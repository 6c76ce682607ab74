/*
 * Connects each scSXDetail_Fragment2 field to its view in the inflated layout, and releases those
 * references on unbind. Each lookup needs the id to be present and the view to match the stated
 * class; the quoted field name goes into the failure message. weikeNormalText and videoShowFram
 * take their ids from weike_normal_text and video_show_fram.
 */
package cn.pelnovia.threebook.activity_school.activity.ManJuage;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovia.threebook.R;

public class scSXDetail_Fragment2_ViewBinding implements Unbinder {
  private scSXDetail_Fragment2 target;

  public scSXDetail_Fragment2_ViewBinding(scSXDetail_Fragment2 target, View source) {
    this.target = target;

    target.tt1 = Utils.findRequiredViewAsType(source, R.id.tt1, "field 'tt1'", TextView.class);
    target.tt2 = Utils.findRequiredViewAsType(source, R.id.tt2, "field 'tt2'", TextView.class);
    target.b2 = Utils.findRequiredViewAsType(source, R.id.b2, "field 'b2'", TextView.class);
    target.b4 = Utils.findRequiredViewAsType(source, R.id.b4, "field 'b4'", TextView.class);
    target.recy = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recy'", RecyclerView.class);
    target.b9 = Utils.findRequiredViewAsType(source, R.id.b9, "field 'b9'", TextView.class);
    target.b12 = Utils.findRequiredViewAsType(source, R.id.b12, "field 'b12'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.weikeNormalText = Utils.findRequiredViewAsType(source, R.id.weike_normal_text, "field 'weikeNormalText'", TextView.class);
    target.videoShowFram = Utils.findRequiredViewAsType(source, R.id.video_show_fram, "field 'videoShowFram'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    scSXDetail_Fragment2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields are cleared means a repeated unbind throws
    // IllegalStateException rather than clearing twice.
    this.target = null;

    // From here on the fragment holds no view references, so none of its code that touches these
    // fields may run after unbind.
    target.tt1 = null;
    target.tt2 = null;
    target.b2 = null;
    target.b4 = null;
    target.recy = null;
    target.b9 = null;
    target.b12 = null;
    target.swipeRefreshLayout = null;
    target.weikeNormalText = null;
    target.videoShowFram = null;
  }
}

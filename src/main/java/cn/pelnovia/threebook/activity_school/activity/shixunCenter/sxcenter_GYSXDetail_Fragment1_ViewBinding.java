/*
 * Binds the detail fragment's five view fields to views found by id in the inflated layout, and
 * clears them again in `unbind`. `findRequiredViewAsType` fails when an id is missing or has the
 * wrong view type, using the quoted field name in its message. `unbind` nulls `target` first, so a
 * second call throws `IllegalStateException`.
 */
package cn.pelnovia.threebook.activity_school.activity.shixunCenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovia.threebook.R;

public class sxcenter_GYSXDetail_Fragment1_ViewBinding implements Unbinder {
  private sxcenter_GYSXDetail_Fragment1 target;

  @UiThread
  public sxcenter_GYSXDetail_Fragment1_ViewBinding(sxcenter_GYSXDetail_Fragment1 target,
      View source) {
    this.target = target;

    target.t1 = Utils.findRequiredViewAsType(source, R.id.t1, "field 't1'", TextView.class);
    target.t2 = Utils.findRequiredViewAsType(source, R.id.t2, "field 't2'", TextView.class);
    target.t3 = Utils.findRequiredViewAsType(source, R.id.t3, "field 't3'", TextView.class);
    target.recy = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recy'", RecyclerView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    sxcenter_GYSXDetail_Fragment1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.t1 = null;
    target.t2 = null;
    target.t3 = null;
    target.recy = null;
    target.img = null;
  }
}

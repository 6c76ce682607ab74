/*
 * Binds the views of a home screen layout to the fields of a scHomeFragment1, and clears those
 * fields again on unbind. The constructor looks up each view by id in the given root view, casts
 * it to the expected widget type and assigns it to the matching field on the target. The fragment
 * must not read these fields before the constructor has run, and unbind may be called only once
 * for each binding.
 */
package cn.pelnovia.threebook.activity_school.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovia.threebook.R;

import com.youth.banner.Banner;

public class scHomeFragment1_ViewBinding implements Unbinder {
  /**
   * Holds the fragment being bound until unbind sets it to null, which is how a second unbind call
   * is detected.
   */
  private scHomeFragment1 target;

  public scHomeFragment1_ViewBinding(scHomeFragment1 target, View source) {
    this.target = target;

    // Each lookup is required: if the layout has no view with this id, or the view is of another
    // type, the lookup fails and the quoted field name appears in the error message.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.txt1 = Utils.findRequiredViewAsType(source, R.id.txt1, "field 'txt1'", TextView.class);
    target.recy1 = Utils.findRequiredViewAsType(source, R.id.recy1, "field 'recy1'", RecyclerView.class);
    target.ry1 = Utils.findRequiredViewAsType(source, R.id.ry1, "field 'ry1'", RelativeLayout.class);
    target.txt2 = Utils.findRequiredViewAsType(source, R.id.txt2, "field 'txt2'", TextView.class);
    target.recy2 = Utils.findRequiredViewAsType(source, R.id.recy2, "field 'recy2'", RecyclerView.class);
    target.ry2 = Utils.findRequiredViewAsType(source, R.id.ry2, "field 'ry2'", RelativeLayout.class);
    target.txt3 = Utils.findRequiredViewAsType(source, R.id.txt3, "field 'txt3'", TextView.class);
    target.recy3 = Utils.findRequiredViewAsType(source, R.id.recy3, "field 'recy3'", RecyclerView.class);
    target.ry3 = Utils.findRequiredViewAsType(source, R.id.ry3, "field 'ry3'", RelativeLayout.class);
    target.txt4 = Utils.findRequiredViewAsType(source, R.id.txt4, "field 'txt4'", TextView.class);
    target.recy4 = Utils.findRequiredViewAsType(source, R.id.recy4, "field 'recy4'", RecyclerView.class);
    target.ry4 = Utils.findRequiredViewAsType(source, R.id.ry4, "field 'ry4'", RelativeLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.emptxt = Utils.findRequiredViewAsType(source, R.id.emptxt, "field 'emptxt'", TextView.class);
  }

  @Override
  public void unbind() {
    scHomeFragment1 target = this.target;
    // A second call finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.txt1 = null;
    target.recy1 = null;
    target.ry1 = null;
    target.txt2 = null;
    target.recy2 = null;
    target.ry2 = null;
    target.txt3 = null;
    target.recy3 = null;
    target.ry3 = null;
    target.txt4 = null;
    target.recy4 = null;
    target.ry4 = null;
    target.swipeRefreshLayout = null;
    target.emptxt = null;
  }
}

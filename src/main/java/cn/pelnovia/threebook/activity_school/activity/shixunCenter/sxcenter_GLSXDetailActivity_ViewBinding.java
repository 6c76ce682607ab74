/*
 * Finds the eleven views of the detail activity's layout by id and assigns them to its fields, and
 * unbind nulls them again. Each lookup is required, so the layout must contain every id with the
 * matching view type or findRequiredViewAsType throws. initView, onClick and the response handler
 * use these fields, so they hold views only between binding and unbind.
 */
package cn.pelnovia.threebook.activity_school.activity.shixunCenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovia.threebook.R;

import com.android.lib.widget.NavigationBar;

public class sxcenter_GLSXDetailActivity_ViewBinding implements Unbinder {
  private sxcenter_GLSXDetailActivity target;

  public sxcenter_GLSXDetailActivity_ViewBinding(sxcenter_GLSXDetailActivity target) {
    // Defaults the search root to the window's decor view, which spans the whole activity.
    this(target, target.getWindow().getDecorView());
  }

  public sxcenter_GLSXDetailActivity_ViewBinding(sxcenter_GLSXDetailActivity target, View source) {
    this.target = target;

    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    target.t1 = Utils.findRequiredViewAsType(source, R.id.t1, "field 't1'", TextView.class);
    target.t2 = Utils.findRequiredViewAsType(source, R.id.t2, "field 't2'", TextView.class);
    target.t3 = Utils.findRequiredViewAsType(source, R.id.t3, "field 't3'", TextView.class);
    target.t4 = Utils.findRequiredViewAsType(source, R.id.t4, "field 't4'", TextView.class);
    target.infoly = Utils.findRequiredViewAsType(source, R.id.infoly, "field 'infoly'", RelativeLayout.class);
    target.tt1 = Utils.findRequiredViewAsType(source, R.id.tt1, "field 'tt1'", TextView.class);
    target.tt2 = Utils.findRequiredViewAsType(source, R.id.tt2, "field 'tt2'", TextView.class);
    target.tt3 = Utils.findRequiredViewAsType(source, R.id.tt3, "field 'tt3'", TextView.class);
    target.recy = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recy'", RecyclerView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
  }

  @Override
  public void unbind() {
    sxcenter_GLSXDetailActivity target = this.target;
    // Throws on a repeat call, because the first call already dropped target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so this binding cannot unbind the same activity twice.
    this.target = null;

    target.navigationBar = null;
    target.t1 = null;
    target.t2 = null;
    target.t3 = null;
    target.t4 = null;
    target.infoly = null;
    target.tt1 = null;
    target.tt2 = null;
    target.tt3 = null;
    target.recy = null;
    target.img = null;
  }
}

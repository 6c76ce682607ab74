/*
 * Binds five views of zytpJinduFragment's layout to its fields by id and type. unbind nulls them
 * again so the fragment no longer holds the views.
 */
package cn.pelnovia.threebook.activity_school.activity.ManJuage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovia.threebook.R;

public class zytpJinduFragment_ViewBinding implements Unbinder {
  private zytpJinduFragment target;

  public zytpJinduFragment_ViewBinding(zytpJinduFragment target, View source) {
    this.target = target;

    // Each lookup throws, citing the quoted field name, when the id is missing or its view has
    // another type.
    target.recy = Utils.findRequiredViewAsType(source, R.id.recy1, "field 'recy'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.normalLiner = Utils.findRequiredViewAsType(source, R.id.normal_liner, "field 'normalLiner'", LinearLayout.class);
    target.fliterInfo = Utils.findRequiredViewAsType(source, R.id.fliter_info, "field 'fliterInfo'", TextView.class);
    target.t1 = Utils.findRequiredViewAsType(source, R.id.t1, "field 't1'", TextView.class);
  }

  @Override
  public void unbind() {
    zytpJinduFragment target = this.target;
    // Clearing this.target before the fields makes a repeated unbind throw rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recy = null;
    target.swipeRefreshLayout = null;
    target.normalLiner = null;
    target.fliterInfo = null;
    target.t1 = null;
  }
}

/*
 * Fills scResCentreActivity's view fields by looking up ids under either the window's decor view
 * or a given root, and nulls them again on unbind. Each lookup goes through
 * Utils.findRequiredViewAsType, which throws with the quoted field description if a view is
 * missing or of another type. The layout must therefore contain all seven ids.
 */
package cn.pelnovia.threebook.activity_school.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.util.SearchView;

public class scResCentreActivity_ViewBinding implements Unbinder {
  private scResCentreActivity target;

  public scResCentreActivity_ViewBinding(scResCentreActivity target) {
    // Uses the decor view as the lookup root, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public scResCentreActivity_ViewBinding(scResCentreActivity target, View source) {
    this.target = target;

    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_View, "field 'searchView'", SearchView.class);
    target.flitergatetxt = Utils.findRequiredViewAsType(source, R.id.flitergatetxt, "field 'flitergatetxt'", TextView.class);
    target.fliterInfo = Utils.findRequiredViewAsType(source, R.id.fliter_info, "field 'fliterInfo'", TextView.class);
    target.ziyuanRecyclerView = Utils.findRequiredViewAsType(source, R.id.ziyuan_recyclerView, "field 'ziyuanRecyclerView'", RecyclerView.class);
    target.normalLiner = Utils.findRequiredViewAsType(source, R.id.normal_liner, "field 'normalLiner'", LinearLayout.class);
    target.ziyuanSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.ziyuan_swipeRefreshLayout, "field 'ziyuanSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.searchNavigationTitleBarBack = Utils.findRequiredViewAsType(source, R.id.search_navigation_title_bar_back, "field 'searchNavigationTitleBarBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    scResCentreActivity target = this.target;
    // unbind works only once: the first call nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchView = null;
    target.flitergatetxt = null;
    target.fliterInfo = null;
    target.ziyuanRecyclerView = null;
    target.normalLiner = null;
    target.ziyuanSwipeRefreshLayout = null;
    target.searchNavigationTitleBarBack = null;
  }
}

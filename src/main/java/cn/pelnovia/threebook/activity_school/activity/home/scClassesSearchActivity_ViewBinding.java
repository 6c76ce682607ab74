/*
 * Assigns and clears the five view fields of scClassesSearchActivity. The two-argument constructor
 * looks up each field's view under the given root by id and type; a view that is missing or of the
 * wrong type is reported through the field name passed in. unbind nulls those fields and the
 * stored target, and a second call throws IllegalStateException.
 */
package cn.pelnovia.threebook.activity_school.activity.home;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.util.SearchView;

import com.android.lib.widget.NavigationBar;

public class scClassesSearchActivity_ViewBinding implements Unbinder {
  private scClassesSearchActivity target;

  public scClassesSearchActivity_ViewBinding(scClassesSearchActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public scClassesSearchActivity_ViewBinding(scClassesSearchActivity target, View source) {
    this.target = target;

    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_View, "field 'searchView'", SearchView.class);
    target.recyclerViewPost = Utils.findRequiredViewAsType(source, R.id.recyclerView_post, "field 'recyclerViewPost'", RecyclerView.class);
    target.swipePost = Utils.findRequiredViewAsType(source, R.id.swipe_post, "field 'swipePost'", SwipeRefreshLayout.class);
    target.searchViewTxt = Utils.findRequiredViewAsType(source, R.id.search_View_txt, "field 'searchViewTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    scClassesSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBar = null;
    target.searchView = null;
    target.recyclerViewPost = null;
    target.swipePost = null;
    target.searchViewTxt = null;
  }
}

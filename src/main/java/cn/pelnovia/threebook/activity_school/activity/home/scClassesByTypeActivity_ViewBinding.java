/*
 * Binds the activity's five annotated view fields by resource id and clears them again on unbind.
 * When only the activity is given, the views are looked up from its window's decor view.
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

public class scClassesByTypeActivity_ViewBinding implements Unbinder {
  private scClassesByTypeActivity target;

  public scClassesByTypeActivity_ViewBinding(scClassesByTypeActivity target) {
    // The decor view holds the whole window, so any id in the activity layout can be found from
    // it.
    this(target, target.getWindow().getDecorView());
  }

  public scClassesByTypeActivity_ViewBinding(scClassesByTypeActivity target, View source) {
    this.target = target;

    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    target.recyclerViewPost = Utils.findRequiredViewAsType(source, R.id.recyclerView_post, "field 'recyclerViewPost'", RecyclerView.class);
    target.swipePost = Utils.findRequiredViewAsType(source, R.id.swipe_post, "field 'swipePost'", SwipeRefreshLayout.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_View, "field 'searchView'", SearchView.class);
    target.searchViewTxt = Utils.findRequiredViewAsType(source, R.id.search_View_txt, "field 'searchViewTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    scClassesByTypeActivity target = this.target;
    // unbind may run only once; a second call throws because target was set to null the first
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBar = null;
    target.recyclerViewPost = null;
    target.swipePost = null;
    target.searchView = null;
    target.searchViewTxt = null;
  }
}

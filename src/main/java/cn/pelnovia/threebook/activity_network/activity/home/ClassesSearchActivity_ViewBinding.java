/*
 * Binds ClassesSearchActivity's view fields to views looked up by id and clears them again. The
 * two-argument constructor finds each required view and casts it to the field's type, and a
 * missing or mistyped view fails with the field name in the message. unbind nulls both the target
 * and its fields.
 */
package cn.pelnovia.threebook.activity_network.activity.home;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.util.SearchView;

import com.android.lib.widget.NavigationBar;

public class ClassesSearchActivity_ViewBinding implements Unbinder {
  private ClassesSearchActivity target;

  public ClassesSearchActivity_ViewBinding(ClassesSearchActivity target) {
    // Uses the window's decor view as the root to search, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ClassesSearchActivity_ViewBinding(ClassesSearchActivity target, View source) {
    this.target = target;

    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_View, "field 'searchView'", SearchView.class);
    target.recyclerViewPost = Utils.findRequiredViewAsType(source, R.id.recyclerView_post, "field 'recyclerViewPost'", RecyclerView.class);
    target.swipePost = Utils.findRequiredViewAsType(source, R.id.swipe_post, "field 'swipePost'", SwipeRefreshLayout.class);
    target.searchViewTxt = Utils.findRequiredViewAsType(source, R.id.search_View_txt, "field 'searchViewTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    ClassesSearchActivity target = this.target;
    // A second unbind finds the target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBar = null;
    target.searchView = null;
    target.recyclerViewPost = null;
    target.swipePost = null;
    target.searchViewTxt = null;
  }
}

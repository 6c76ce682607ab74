/*
 * Looks up the activity's views by resource id and stores them in its fields, then clears those
 * fields again on unbind. Binding happens once, in the constructor. Unbind can also run only once:
 * after the first call the target is null, so a second call throws.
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

public class ClassesByTypeActivity_ViewBinding implements Unbinder {
  private ClassesByTypeActivity target;

  public ClassesByTypeActivity_ViewBinding(ClassesByTypeActivity target) {
    // With no explicit root, the window's decor view is searched, so the activity's content view
    // must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ClassesByTypeActivity_ViewBinding(ClassesByTypeActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of a different class makes the call throw
    // rather than leave the field null.
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    target.recyclerViewPost = Utils.findRequiredViewAsType(source, R.id.recyclerView_post, "field 'recyclerViewPost'", RecyclerView.class);
    target.swipePost = Utils.findRequiredViewAsType(source, R.id.swipe_post, "field 'swipePost'", SwipeRefreshLayout.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_View, "field 'searchView'", SearchView.class);
    target.searchViewTxt = Utils.findRequiredViewAsType(source, R.id.search_View_txt, "field 'searchViewTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    ClassesByTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields marks this binding as spent, which is what the null
    // check above relies on.
    this.target = null;

    target.navigationBar = null;
    target.recyclerViewPost = null;
    target.swipePost = null;
    target.searchView = null;
    target.searchViewTxt = null;
  }
}

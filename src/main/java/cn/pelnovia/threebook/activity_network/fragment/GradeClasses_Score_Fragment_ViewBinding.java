/*
 * Binds the four @BindView fields of GradeClasses_Score_Fragment by id from a given root view and
 * clears them on unbind.
 */
package cn.pelnovia.threebook.activity_network.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovia.threebook.R;

public class GradeClasses_Score_Fragment_ViewBinding implements Unbinder {
  private GradeClasses_Score_Fragment target;

  /**
   * Every lookup is required, so a missing id or a view of the wrong type throws, naming the field
   * in the message.
   */
  public GradeClasses_Score_Fragment_ViewBinding(GradeClasses_Score_Fragment target, View source) {
    this.target = target;

    target.normalLiner = Utils.findRequiredViewAsType(source, R.id.normal_liner, "field 'normalLiner'", LinearLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipely = Utils.findRequiredViewAsType(source, R.id.swipely, "field 'swipely'", SwipeRefreshLayout.class);
  }

  /**
   * Runs once: target is nulled before the fields, so a second call throws; the nulled fields are
   * what setDateShow guards against.
   */
  @Override
  public void unbind() {
    GradeClasses_Score_Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.normalLiner = null;
    target.listview = null;
    target.recyclerView = null;
    target.swipely = null;
  }
}

/*
 * Finds five required views, including dialog_gate, in the inflated layout and assigns them to the
 * fields of scClassesBase_Fragment3, then nulls them again in unbind. The constructor expects
 * every id to be present. unbind works only once, throwing on a second call because the stored
 * target is already cleared.
 */
package cn.pelnovia.threebook.activity_school.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovia.threebook.R;

public class scClassesBase_Fragment3_ViewBinding implements Unbinder {
  private scClassesBase_Fragment3 target;

  public scClassesBase_Fragment3_ViewBinding(scClassesBase_Fragment3 target, View source) {
    this.target = target;

    target.normalLiner = Utils.findRequiredViewAsType(source, R.id.normal_liner, "field 'normalLiner'", LinearLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipely = Utils.findRequiredViewAsType(source, R.id.swipely, "field 'swipely'", SwipeRefreshLayout.class);
    // dialog_gate is the comment entry that Fragment3 shows, hides and listens to for clicks. It
    // is the one binding that Fragment2's layout does not need.
    target.dialogGate = Utils.findRequiredViewAsType(source, R.id.dialog_gate, "field 'dialogGate'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    scClassesBase_Fragment3 target = this.target;
    // Clearing the target first makes any repeated unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.normalLiner = null;
    target.listview = null;
    target.recyclerView = null;
    target.swipely = null;
    target.dialogGate = null;
  }
}

/*
 * Fills the five view fields of ClassesBase_Fragment3 by looking up their ids in the inflated
 * view, and clears them again in unbind. The constructor must run before unbind, and unbind may
 * run only once.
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

public class ClassesBase_Fragment3_ViewBinding implements Unbinder {
  private ClassesBase_Fragment3 target;

  public ClassesBase_Fragment3_ViewBinding(ClassesBase_Fragment3 target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws if the id is missing or the view has a different type,
    // and the quoted field name goes into that message.
    target.normalLiner = Utils.findRequiredViewAsType(source, R.id.normal_liner, "field 'normalLiner'", LinearLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipely = Utils.findRequiredViewAsType(source, R.id.swipely, "field 'swipely'", SwipeRefreshLayout.class);
    target.dialogGate = Utils.findRequiredViewAsType(source, R.id.dialog_gate, "field 'dialogGate'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ClassesBase_Fragment3 target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so any later call fails on
    // the check above.
    this.target = null;

    target.normalLiner = null;
    target.listview = null;
    target.recyclerView = null;
    target.swipely = null;
    target.dialogGate = null;
  }
}

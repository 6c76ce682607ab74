/*
 * Links the fragment's five view fields to the views with matching ids under a given root view,
 * and later clears them. The constructor looks up each id and assigns the view with the expected
 * type; unbind nulls the same fields.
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

public class scGradeClassesBase_Fragment3_ViewBinding implements Unbinder {
  private scGradeClassesBase_Fragment3 target;

  public scGradeClassesBase_Fragment3_ViewBinding(scGradeClassesBase_Fragment3 target, View source) {
    this.target = target;

    // The quoted field description is used in the error raised when the id is missing or the view
    // has another type.
    target.normalLiner = Utils.findRequiredViewAsType(source, R.id.normal_liner, "field 'normalLiner'", LinearLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipely = Utils.findRequiredViewAsType(source, R.id.swipely, "field 'swipely'", SwipeRefreshLayout.class);
    target.dialogGate = Utils.findRequiredViewAsType(source, R.id.dialog_gate, "field 'dialogGate'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    scGradeClassesBase_Fragment3 target = this.target;
    // Clearing target makes a second unbind call throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.normalLiner = null;
    target.listview = null;
    target.recyclerView = null;
    target.swipely = null;
    target.dialogGate = null;
  }
}

/*
 * Binds the fragment's view fields to the views with matching ids in the inflated layout, and
 * clears them again. The constructor looks up each required view in source, checks its type and
 * assigns it to the target's field. unbind() sets those fields and the target reference back to
 * null, so the bindings can be released only once.
 */
package cn.pelnovia.threebook.activity_school.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovia.threebook.R;

public class scGradeClassesBase_Fragment1_ViewBinding implements Unbinder {
  private scGradeClassesBase_Fragment1 target;

  public scGradeClassesBase_Fragment1_ViewBinding(scGradeClassesBase_Fragment1 target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found in source or the view has a different
    // type. A missing view therefore stops binding at that point.
    target.normalLiner = Utils.findRequiredViewAsType(source, R.id.normal_liner, "field 'normalLiner'", LinearLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipely = Utils.findRequiredViewAsType(source, R.id.swipely, "field 'swipely'", SwipeRefreshLayout.class);
    target.flitergatetxt = Utils.findRequiredViewAsType(source, R.id.flitergatetxt, "field 'flitergatetxt'", TextView.class);
    target.fliterInfo = Utils.findRequiredViewAsType(source, R.id.fliter_info, "field 'fliterInfo'", TextView.class);
    target.fliterLy = Utils.findRequiredViewAsType(source, R.id.fliter_ly, "field 'fliterLy'", RelativeLayout.class);
    target.dialogGate = Utils.findRequiredViewAsType(source, R.id.dialog_gate, "field 'dialogGate'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    scGradeClassesBase_Fragment1 target = this.target;
    // A second call to unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.normalLiner = null;
    target.listview = null;
    target.recyclerView = null;
    target.swipely = null;
    target.flitergatetxt = null;
    target.fliterInfo = null;
    target.fliterLy = null;
    target.dialogGate = null;
  }
}

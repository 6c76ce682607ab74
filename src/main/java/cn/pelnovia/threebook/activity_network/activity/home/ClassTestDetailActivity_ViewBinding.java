/*
 * Generated ButterKnife binding that looks up each annotated view of ClassTestDetailActivity in a
 * view tree and stores it in its field, then clears those fields on unbind.
 */
package cn.pelnovia.threebook.activity_network.activity.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovia.threebook.R;

import com.android.lib.widget.NavigationBar;

public class ClassTestDetailActivity_ViewBinding implements Unbinder {
  private ClassTestDetailActivity target;

  public ClassTestDetailActivity_ViewBinding(ClassTestDetailActivity target) {
    // The activity-only constructor binds against the window's decor view, which contains the
    // whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  public ClassTestDetailActivity_ViewBinding(ClassTestDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent
    // or the view has another type, so a layout lacking any of these ids fails at bind time.
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipely = Utils.findRequiredViewAsType(source, R.id.swipely, "field 'swipely'", SwipeRefreshLayout.class);
    target.normalLiner = Utils.findRequiredViewAsType(source, R.id.normal_liner, "field 'normalLiner'", LinearLayout.class);
    target.showAnswerTxt = Utils.findRequiredViewAsType(source, R.id.show_answer_txt, "field 'showAnswerTxt'", TextView.class);
    target.resetTxt = Utils.findRequiredViewAsType(source, R.id.reset_txt, "field 'resetTxt'", TextView.class);
    target.bottomLy = Utils.findRequiredViewAsType(source, R.id.bottom_ly, "field 'bottomLy'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ClassTestDetailActivity target = this.target;
    // A second unbind throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.navigationBar = null;
    target.recyclerView = null;
    target.swipely = null;
    target.normalLiner = null;
    target.showAnswerTxt = null;
    target.resetTxt = null;
    target.bottomLy = null;
  }
}

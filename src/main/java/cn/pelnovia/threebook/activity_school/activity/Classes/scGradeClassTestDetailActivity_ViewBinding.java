/*
 * ButterKnife binding that finds the four views of scGradeClassTestDetailActivity by id, writes
 * them into its @BindView fields, and clears those fields again in unbind.
 */
package cn.pelnovia.threebook.activity_school.activity.Classes;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovia.threebook.R;

import com.android.lib.widget.NavigationBar;

public class scGradeClassTestDetailActivity_ViewBinding implements Unbinder {
  private scGradeClassTestDetailActivity target;

  public scGradeClassTestDetailActivity_ViewBinding(scGradeClassTestDetailActivity target) {
    // In the activity form, lookups search the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public scGradeClassTestDetailActivity_ViewBinding(scGradeClassTestDetailActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type, and the message names the field.
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipely = Utils.findRequiredViewAsType(source, R.id.swipely, "field 'swipely'", SwipeRefreshLayout.class);
    target.normalLiner = Utils.findRequiredViewAsType(source, R.id.normal_liner, "field 'normalLiner'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    scGradeClassTestDetailActivity target = this.target;
    // unbind may run only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBar = null;
    target.recyclerView = null;
    target.swipely = null;
    target.normalLiner = null;
  }
}

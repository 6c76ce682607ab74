package cn.pelnovia.threebook.activity_school.activity.TestScore;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovia.threebook.R;

import com.android.lib.widget.NavigationBar;

/**
 * Binds the four views of scTeacherGCExamsScores_Activity by id and clears them again on unbind;
 * the one-argument constructor searches under the activity window's decor view, the other under
 * any given view.
 */
public class scTeacherGCExamsScores_Activity_ViewBinding implements Unbinder {
  private scTeacherGCExamsScores_Activity target;

  public scTeacherGCExamsScores_Activity_ViewBinding(scTeacherGCExamsScores_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public scTeacherGCExamsScores_Activity_ViewBinding(scTeacherGCExamsScores_Activity target,
      View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the given class; the quoted field name
    // appears in the error when the view is missing or has another type.
    target.normalLiner = Utils.findRequiredViewAsType(source, R.id.normal_liner, "field 'normalLiner'", LinearLayout.class);
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    target.recyview = Utils.findRequiredViewAsType(source, R.id.collection_recyclerView, "field 'recyview'", RecyclerView.class);
    target.swipely = Utils.findRequiredViewAsType(source, R.id.collection_swipeRefreshLayout, "field 'swipely'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    scTeacherGCExamsScores_Activity target = this.target;
    // A second unbind throws, since the first one drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.normalLiner = null;
    target.navigationBar = null;
    target.recyview = null;
    target.swipely = null;
  }
}

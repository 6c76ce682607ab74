/*
 * Binds the course center activity's view fields by id and clears them again on unbind.
 */
package cn.pelnovia.threebook.activity_school.activity.home;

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

public class scClassesCenterActivity_ViewBinding implements Unbinder {
  private scClassesCenterActivity target;

  public scClassesCenterActivity_ViewBinding(scClassesCenterActivity target) {
    // Uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  public scClassesCenterActivity_ViewBinding(scClassesCenterActivity target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the field's type; the quoted field name
    // goes into the error raised when the view is missing or of the wrong type.
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_View, "field 'searchView'", TextView.class);
    target.contentLy = Utils.findRequiredViewAsType(source, R.id.content_ly, "field 'contentLy'", LinearLayout.class);
    target.moreprecy = Utils.findRequiredViewAsType(source, R.id.moreprecy, "field 'moreprecy'", RecyclerView.class);
     target.toprightDialogRootly = Utils.findRequiredViewAsType(source, R.id.topright_dialog_rootly, "field 'toprightDialogRootly'", RelativeLayout.class);
		 target.messageswipely = Utils.findRequiredViewAsType(source,R.id.messageswipely,"field 'messageswipely'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    scClassesCenterActivity target = this.target;
    // A second unbind throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity no longer holds these views.
    target.navigationBar = null;
    target.searchView = null;
    target.contentLy = null;
    target.moreprecy = null;
    target.toprightDialogRootly = null;
		 target.messageswipely = null;
  }
}

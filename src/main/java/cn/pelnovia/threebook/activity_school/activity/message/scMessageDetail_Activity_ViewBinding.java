/*
 * ButterKnife binder that copies three views from the activity's layout into its @BindView fields
 * and clears them again on unbind.
 */
package cn.pelnovia.threebook.activity_school.activity.message;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovia.threebook.R;

import com.android.lib.widget.NavigationBar;

public class scMessageDetail_Activity_ViewBinding implements Unbinder {
  private scMessageDetail_Activity target;

  public scMessageDetail_Activity_ViewBinding(scMessageDetail_Activity target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public scMessageDetail_Activity_ViewBinding(scMessageDetail_Activity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is of another class. The
    // quoted string names the field in that error.
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.contentText = Utils.findRequiredViewAsType(source, R.id.content_text, "field 'contentText'", TextView.class);
  }

  @Override
  public void unbind() {
    scMessageDetail_Activity target = this.target;
    // Target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBar = null;
    target.titleText = null;
    target.contentText = null;
  }
}

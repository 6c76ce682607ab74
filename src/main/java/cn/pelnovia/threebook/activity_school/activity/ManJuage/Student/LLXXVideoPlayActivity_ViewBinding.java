/*
 * Binds the navigation bar, the video frame and the txt view of LLXXVideoPlayActivity by their
 * layout ids. unbind sets those fields to null once and throws if it is called again.
 */
package cn.pelnovia.threebook.activity_school.activity.ManJuage.Student;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovia.threebook.R;

import com.android.lib.widget.NavigationBar;

public class LLXXVideoPlayActivity_ViewBinding implements Unbinder {
  private LLXXVideoPlayActivity target;

  public LLXXVideoPlayActivity_ViewBinding(LLXXVideoPlayActivity target) {
    // With no explicit root, the views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public LLXXVideoPlayActivity_ViewBinding(LLXXVideoPlayActivity target, View source) {
    this.target = target;

    // Each view is required: a missing id or a view of the wrong type makes binding throw instead
    // of leaving the field null.
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    target.mVideoShowFrom = Utils.findRequiredViewAsType(source, R.id.video_show_from, "field 'mVideoShowFrom'", FrameLayout.class);
    target.txt = Utils.findRequiredViewAsType(source, R.id.txt, "field 'txt'", TextView.class);
  }

  @Override
  public void unbind() {
    LLXXVideoPlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBar = null;
    target.mVideoShowFrom = null;
    target.txt = null;
  }
}

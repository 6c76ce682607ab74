/*
 * Looks up the three @BindView views of MessageDetail_Activity, assigns them to its fields and
 * clears them again on unbind. findRequiredViewAsType throws if an id is missing or the view has a
 * different type.
 */
package cn.pelnovia.threebook.activity_network.activity.message;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovia.threebook.R;

import com.android.lib.widget.NavigationBar;

public class MessageDetail_Activity_ViewBinding implements Unbinder {
  private MessageDetail_Activity target;

  public MessageDetail_Activity_ViewBinding(MessageDetail_Activity target) {
    // The one-argument form searches the whole window, starting from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MessageDetail_Activity_ViewBinding(MessageDetail_Activity target, View source) {
    this.target = target;

    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.contentText = Utils.findRequiredViewAsType(source, R.id.content_text, "field 'contentText'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageDetail_Activity target = this.target;
    // target is cleared first, so a second unbind fails with IllegalStateException instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBar = null;
    target.titleText = null;
    target.contentText = null;
  }
}

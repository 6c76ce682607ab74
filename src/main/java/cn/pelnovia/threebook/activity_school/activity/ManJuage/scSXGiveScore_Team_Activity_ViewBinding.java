/*
 * Wires the team scoring screen's @BindView fields to its views and clears them again. The
 * one-argument constructor searches the activity window's decor view, and the two-argument
 * constructor accepts any root view. findRequiredViewAsType looks up each id and casts the result,
 * failing when a view is absent or of the wrong type. unbind nulls the same fields and may run
 * only once per binder.
 */
package cn.pelnovia.threebook.activity_school.activity.ManJuage;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovia.threebook.R;

import com.android.lib.widget.NavigationBar;

public class scSXGiveScore_Team_Activity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which sets it to null to mark the binding as spent.
   */
  private scSXGiveScore_Team_Activity target;

  public scSXGiveScore_Team_Activity_ViewBinding(scSXGiveScore_Team_Activity target) {
    // Uses the whole window as the search root, so the layout must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  public scSXGiveScore_Team_Activity_ViewBinding(scSXGiveScore_Team_Activity target, View source) {
    this.target = target;

    // Each lookup names its field in the message that is reported when the id is missing or the
    // view has another type.
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    target.tt1 = Utils.findRequiredViewAsType(source, R.id.tt1, "field 'tt1'", TextView.class);
    target.tt2 = Utils.findRequiredViewAsType(source, R.id.tt2, "field 'tt2'", TextView.class);
    target.tt3 = Utils.findRequiredViewAsType(source, R.id.tt3, "field 'tt3'", TextView.class);
    target.tt4 = Utils.findRequiredViewAsType(source, R.id.tt4, "field 'tt4'", TextView.class);
    target.b1 = Utils.findRequiredViewAsType(source, R.id.b1, "field 'b1'", TextView.class);
    target.b2 = Utils.findRequiredViewAsType(source, R.id.b2, "field 'b2'", TextView.class);
    target.b3 = Utils.findRequiredViewAsType(source, R.id.b3, "field 'b3'", TextView.class);
    target.b4 = Utils.findRequiredViewAsType(source, R.id.b4, "field 'b4'", TextView.class);
    target.b5 = Utils.findRequiredViewAsType(source, R.id.b5, "field 'b5'", TextView.class);
    target.b6 = Utils.findRequiredViewAsType(source, R.id.b6, "field 'b6'", TextView.class);
    target.b7 = Utils.findRequiredViewAsType(source, R.id.b7, "field 'b7'", TextView.class);
    target.recy = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recy'", RecyclerView.class);
    target.b9 = Utils.findRequiredViewAsType(source, R.id.b9, "field 'b9'", TextView.class);
    target.b10 = Utils.findRequiredViewAsType(source, R.id.b10, "field 'b10'", TextView.class);
    target.b11 = Utils.findRequiredViewAsType(source, R.id.b11, "field 'b11'", TextView.class);
    target.ly1 = Utils.findRequiredViewAsType(source, R.id.ly1, "field 'ly1'", RelativeLayout.class);
    target.llLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'llLayout'", RelativeLayout.class);
    target.next = Utils.findRequiredViewAsType(source, R.id.next, "field 'next'", TextView.class);
  }

  @Override
  public void unbind() {
    scSXGiveScore_Team_Activity target = this.target;
    // A second unbind on the same binder throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls exactly the views bound above; fields without @BindView keep their values.
    target.navigationBar = null;
    target.tt1 = null;
    target.tt2 = null;
    target.tt3 = null;
    target.tt4 = null;
    target.b1 = null;
    target.b2 = null;
    target.b3 = null;
    target.b4 = null;
    target.b5 = null;
    target.b6 = null;
    target.b7 = null;
    target.recy = null;
    target.b9 = null;
    target.b10 = null;
    target.b11 = null;
    target.ly1 = null;
    target.llLayout = null;
    target.next = null;
  }
}

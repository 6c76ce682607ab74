/*
 * Looks up the views of the schedule-editing screen and stores them in the matching fields of
 * scSXEditBookedRiCheng_Activity, then clears them again on unbind. The one-argument constructor
 * passes the window's decor view to the two-argument constructor, which resolves every field by
 * resource id. Each lookup is required: a missing id or a view of the wrong class throws
 * IllegalStateException, and the quoted field description appears in the message. unbind nulls the
 * same fields and works only once; a second call throws.
 */
package cn.pelnovia.threebook.activity_school.activity.ManJuage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovia.threebook.R;

import com.android.lib.widget.NavigationBar;

public class scSXEditBookedRiCheng_Activity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields were filled; unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private scSXEditBookedRiCheng_Activity target;

  /**
   * The decor view is the root of the whole window, so it can reach any id the activity's content
   * view contains; if the content view is not yet set, the first required lookup fails.
   */
  public scSXEditBookedRiCheng_Activity_ViewBinding(scSXEditBookedRiCheng_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups search only under source. If one throws partway through, the fields assigned before it
   * stay set on the activity.
   */
  public scSXEditBookedRiCheng_Activity_ViewBinding(scSXEditBookedRiCheng_Activity target,
      View source) {
    // Stored before any lookup, so the reference exists even when a later lookup fails.
    this.target = target;

    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    // Plain findRequiredView performs no cast, so middeview and the line fields accept any View
    // subclass in the layout.
    target.middeview = Utils.findRequiredView(source, R.id.middeview, "field 'middeview'");
    target.tt1 = Utils.findRequiredViewAsType(source, R.id.tt1, "field 'tt1'", TextView.class);
    target.t1 = Utils.findRequiredViewAsType(source, R.id.t1, "field 't1'", TextView.class);
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.tt2 = Utils.findRequiredViewAsType(source, R.id.tt2, "field 'tt2'", TextView.class);
    target.t2 = Utils.findRequiredViewAsType(source, R.id.t2, "field 't2'", TextView.class);
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.tt3 = Utils.findRequiredViewAsType(source, R.id.tt3, "field 'tt3'", TextView.class);
    target.ly0 = Utils.findRequiredViewAsType(source, R.id.ly0, "field 'ly0'", LinearLayout.class);
    target.line3 = Utils.findRequiredView(source, R.id.line3, "field 'line3'");
    target.tt4 = Utils.findRequiredViewAsType(source, R.id.tt4, "field 'tt4'", TextView.class);
    // Ids such as left_item differ from the camelCase field names; the description string names
    // the Java field so that an error points at the field rather than the id.
    target.leftItem = Utils.findRequiredViewAsType(source, R.id.left_item, "field 'leftItem'", TextView.class);
    target.rightItem = Utils.findRequiredViewAsType(source, R.id.right_item, "field 'rightItem'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // One TextView per id, week1 through week7, each bound separately.
    target.week1 = Utils.findRequiredViewAsType(source, R.id.week1, "field 'week1'", TextView.class);
    target.week2 = Utils.findRequiredViewAsType(source, R.id.week2, "field 'week2'", TextView.class);
    target.week3 = Utils.findRequiredViewAsType(source, R.id.week3, "field 'week3'", TextView.class);
    target.week4 = Utils.findRequiredViewAsType(source, R.id.week4, "field 'week4'", TextView.class);
    target.week5 = Utils.findRequiredViewAsType(source, R.id.week5, "field 'week5'", TextView.class);
    target.week6 = Utils.findRequiredViewAsType(source, R.id.week6, "field 'week6'", TextView.class);
    target.week7 = Utils.findRequiredViewAsType(source, R.id.week7, "field 'week7'", TextView.class);
    target.weekly = Utils.findRequiredViewAsType(source, R.id.weekly, "field 'weekly'", RelativeLayout.class);
    // weekRecy, classtypeRecy and classRecy are bound only as RecyclerView instances; this class
    // gives them no layout manager or adapter.
    target.weekRecy = Utils.findRequiredViewAsType(source, R.id.week_recy, "field 'weekRecy'", RecyclerView.class);
    target.arrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrow'", ImageView.class);
    target.ly1 = Utils.findRequiredViewAsType(source, R.id.ly1, "field 'ly1'", RelativeLayout.class);
    target.ly2 = Utils.findRequiredViewAsType(source, R.id.ly2, "field 'ly2'", LinearLayout.class);
    target.sxs = Utils.findRequiredViewAsType(source, R.id.sxs, "field 'sxs'", TextView.class);
    target.kejie = Utils.findRequiredViewAsType(source, R.id.kejie, "field 'kejie'", TextView.class);
    target.line4 = Utils.findRequiredView(source, R.id.line4, "field 'line4'");
    target.classly = Utils.findRequiredViewAsType(source, R.id.classly, "field 'classly'", LinearLayout.class);
    target.tt6 = Utils.findRequiredViewAsType(source, R.id.tt6, "field 'tt6'", TextView.class);
    target.ly3 = Utils.findRequiredViewAsType(source, R.id.ly3, "field 'ly3'", LinearLayout.class);
    target.classtypeRecy = Utils.findRequiredViewAsType(source, R.id.classtype_recy, "field 'classtypeRecy'", RecyclerView.class);
    target.classRecy = Utils.findRequiredViewAsType(source, R.id.class_recy, "field 'classRecy'", RecyclerView.class);
    target.ly4 = Utils.findRequiredViewAsType(source, R.id.ly4, "field 'ly4'", RelativeLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.llLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'llLayout'", RelativeLayout.class);
    target.ly01 = Utils.findRequiredViewAsType(source, R.id.ly01, "field 'ly01'", LinearLayout.class);
    target.ly02 = Utils.findRequiredViewAsType(source, R.id.ly02, "field 'ly02'", LinearLayout.class);
    target.add = Utils.findRequiredViewAsType(source, R.id.add, "field 'add'", RelativeLayout.class);
    target.classtxt = Utils.findRequiredViewAsType(source, R.id.classtxt, "field 'classtxt'", TextView.class);
  }

  @Override
  public void unbind() {
    // The reference is copied to a local first so this.target can be cleared before the fields are
    // nulled through the local.
    scSXEditBookedRiCheng_Activity target = this.target;
    // Throws on a second unbind, or on an unbind after the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every bound field is null, so any later access to these views from the activity
    // throws NullPointerException.
    target.navigationBar = null;
    target.middeview = null;
    target.tt1 = null;
    target.t1 = null;
    target.line1 = null;
    target.tt2 = null;
    target.t2 = null;
    target.line2 = null;
    target.tt3 = null;
    target.ly0 = null;
    target.line3 = null;
    target.tt4 = null;
    target.leftItem = null;
    target.rightItem = null;
    target.title = null;
    target.week1 = null;
    target.week2 = null;
    target.week3 = null;
    target.week4 = null;
    target.week5 = null;
    target.week6 = null;
    target.week7 = null;
    target.weekly = null;
    target.weekRecy = null;
    target.arrow = null;
    target.ly1 = null;
    target.ly2 = null;
    target.sxs = null;
    target.kejie = null;
    target.line4 = null;
    target.classly = null;
    target.tt6 = null;
    target.ly3 = null;
    target.classtypeRecy = null;
    target.classRecy = null;
    target.ly4 = null;
    target.swipeRefreshLayout = null;
    target.llLayout = null;
    target.ly01 = null;
    target.ly02 = null;
    target.add = null;
    target.classtxt = null;
  }
}

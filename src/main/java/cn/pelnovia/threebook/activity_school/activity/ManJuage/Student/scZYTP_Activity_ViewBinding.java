/*
 * Binds the views of scZYTP_Activity's content to its fields by id and clears them on unbind. The
 * constructor writes each found view straight into a field of the activity. unbind() nulls those
 * same fields and refuses to run twice.
 */
package cn.pelnovia.threebook.activity_school.activity.ManJuage.Student;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovia.threebook.R;

import com.android.lib.widget.NavigationBar;

import lecho.lib.hellocharts.view.ColumnChartView;

public class scZYTP_Activity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which marks the binding as spent.
   */
  private scZYTP_Activity target;

  /**
   * Searches from the window's decor view, so the activity's content view must already be in
   * place.
   */
  public scZYTP_Activity_ViewBinding(scZYTP_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each typed lookup throws IllegalStateException when its id is missing under source or the view
   * is not of the stated class. A layout that lacks any of these ids fails here instead of leaving
   * a null field.
   */
  public scZYTP_Activity_ViewBinding(scZYTP_Activity target, View source) {
    this.target = target;

    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    target.photo = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photo'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.t1 = Utils.findRequiredViewAsType(source, R.id.t1, "field 't1'", TextView.class);
    target.t2 = Utils.findRequiredViewAsType(source, R.id.t2, "field 't2'", TextView.class);
    target.tnew = Utils.findRequiredViewAsType(source, R.id.tnew, "field 'tnew'", TextView.class);
    target.tosign = Utils.findRequiredViewAsType(source, R.id.tosign, "field 'tosign'", ImageView.class);
    target.signed = Utils.findRequiredViewAsType(source, R.id.signed, "field 'signed'", ImageView.class);
    target.moreinfoly = Utils.findRequiredViewAsType(source, R.id.moreinfoly, "field 'moreinfoly'", RelativeLayout.class);
    target.downArrow = Utils.findRequiredViewAsType(source, R.id.down_arrow, "field 'downArrow'", TextView.class);
    target.t3 = Utils.findRequiredViewAsType(source, R.id.t3, "field 't3'", TextView.class);
    // The chart must be a hellocharts ColumnChartView in the layout, since the activity calls its
    // zoom setting directly.
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", ColumnChartView.class);
    target.recy = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recy'", RecyclerView.class);
    target.t4 = Utils.findRequiredViewAsType(source, R.id.t4, "field 't4'", TextView.class);
    target.pjlcimg = Utils.findRequiredViewAsType(source, R.id.pjlcimg, "field 'pjlcimg'", ImageView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.infoLy = Utils.findRequiredViewAsType(source, R.id.info_ly, "field 'infoLy'", RelativeLayout.class);
    target.zyLy = Utils.findRequiredViewAsType(source, R.id.zy_ly, "field 'zyLy'", RelativeLayout.class);
    target.lcLy = Utils.findRequiredViewAsType(source, R.id.lc_ly, "field 'lcLy'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    scZYTP_Activity target = this.target;
    // A second call fails loudly instead of doing nothing. Clearing target on the next line is
    // what makes that check work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Mirrors the constructor field for field. A view added there must also be nulled here, or the
    // activity keeps it after unbind.
    target.navigationBar = null;
    target.photo = null;
    target.name = null;
    target.t1 = null;
    target.t2 = null;
    target.tnew = null;
    target.tosign = null;
    target.signed = null;
    target.moreinfoly = null;
    target.downArrow = null;
    target.t3 = null;
    target.chart = null;
    target.recy = null;
    target.t4 = null;
    target.pjlcimg = null;
    target.scrollView = null;
    target.infoLy = null;
    target.zyLy = null;
    target.lcLy = null;
  }
}

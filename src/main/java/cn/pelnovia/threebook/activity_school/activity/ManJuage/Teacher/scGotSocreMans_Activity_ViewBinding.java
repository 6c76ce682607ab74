/*
 * Binds the views of scGotSocreMans_Activity's layout into that activity's fields and later clears
 * them. The constructor looks up each id under a root view and checks it against the field's type.
 * unbind nulls the same fields and can run only once per binding object.
 */
package cn.pelnovia.threebook.activity_school.activity.ManJuage.Teacher;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import com.android.lib.widget.NavigationBar;
import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovia.threebook.R;

/** ButterKnife binding for scGotSocreMans_Activity, written in the form the annotation processor emits (the build never runs it). */
public class scGotSocreMans_Activity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null here to detect a second call.
   */
  private scGotSocreMans_Activity target;

  public scGotSocreMans_Activity_ViewBinding(scGotSocreMans_Activity target) {
    // Uses the window's decor view as root, so the activity's content must already be set or the
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public scGotSocreMans_Activity_ViewBinding(scGotSocreMans_Activity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field when the id is missing or the view
    // has another type; a failure midway leaves earlier fields assigned and later ones untouched.
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.t1 = Utils.findRequiredViewAsType(source, R.id.t1, "field 't1'", TextView.class);
    target.tt0 = Utils.findRequiredViewAsType(source, R.id.tt0, "field 'tt0'", TextView.class);
    target.tt1 = Utils.findRequiredViewAsType(source, R.id.tt1, "field 'tt1'", TextView.class);
    target.t2 = Utils.findRequiredViewAsType(source, R.id.t2, "field 't2'", TextView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.ttt1 = Utils.findRequiredViewAsType(source, R.id.ttt1, "field 'ttt1'", TextView.class);
    target.ttt2 = Utils.findRequiredViewAsType(source, R.id.ttt2, "field 'ttt2'", TextView.class);
    target.ttt3 = Utils.findRequiredViewAsType(source, R.id.ttt3, "field 'ttt3'", TextView.class);
    target.ttt4 = Utils.findRequiredViewAsType(source, R.id.ttt4, "field 'ttt4'", TextView.class);
    // The chart and its no-data text are separate views, and both must exist in the layout.
    target.pieChart = Utils.findRequiredViewAsType(source, R.id.pie_chart, "field 'pieChart'", PieChart.class);
    target.pieChartNodataTxt = Utils.findRequiredViewAsType(source, R.id.pie_chart_nodata_txt, "field 'pieChartNodataTxt'", TextView.class);
    // The field name recy differs from the id order_recyclerView, so search the layout by the id.
    target.recy = Utils.findRequiredViewAsType(source, R.id.order_recyclerView, "field 'recy'", RecyclerView.class);
    target.tt2 = Utils.findRequiredViewAsType(source, R.id.tt2, "field 'tt2'", TextView.class);
    target.normalLiner = Utils.findRequiredViewAsType(source, R.id.normal_liner, "field 'normalLiner'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    // Looked up without a type, so middeview stays a plain View.
    target.middeview = Utils.findRequiredView(source, R.id.middeview, "field 'middeview'");
  }

  @Override
  public void unbind() {
    scGotSocreMans_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind throws instead of running again.
    this.target = null;

    // From here on the activity's view fields are null, so code that touches them after unbind
    // gets a NullPointerException.
    target.navigationBar = null;
    target.appBar = null;
    target.t1 = null;
    target.tt0 = null;
    target.tt1 = null;
    target.t2 = null;
    target.ll = null;
    target.ttt1 = null;
    target.ttt2 = null;
    target.ttt3 = null;
    target.ttt4 = null;
    target.pieChart = null;
    target.pieChartNodataTxt = null;
    target.recy = null;
    target.tt2 = null;
    target.normalLiner = null;
    target.scrollView = null;
    target.toolbarLayout = null;
    target.middeview = null;
  }
}

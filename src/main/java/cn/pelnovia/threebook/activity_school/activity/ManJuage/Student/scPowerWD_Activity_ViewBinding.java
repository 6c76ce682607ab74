/*
 * Binds each @BindView field of scPowerWD_Activity to its view by id when constructed, and sets
 * them all back to null on unbind.
 */
package cn.pelnovia.threebook.activity_school.activity.ManJuage.Student;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovia.threebook.R;

import com.android.lib.widget.NavigationBar;
import com.crazysunj.cardslideview.CardSlideView;
import com.github.mikephil.charting.charts.PieChart;

public class scPowerWD_Activity_ViewBinding implements Unbinder {
    private scPowerWD_Activity target;

    public scPowerWD_Activity_ViewBinding(scPowerWD_Activity target) {
        // Uses the window's decor view as the search root, so the content layout must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public scPowerWD_Activity_ViewBinding(scPowerWD_Activity target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field when the id is not found. The typed
        // form also checks that the view has the expected class.
        target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
        target.recy = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recy'", RecyclerView.class);
        // line1 and line2 are found without a type check because their fields are declared as
        // plain View.
        target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
        target.t4 = Utils.findRequiredViewAsType(source, R.id.t4, "field 't4'", TextView.class);
        target.pieChart = Utils.findRequiredViewAsType(source, R.id.pie_chart, "field 'pieChart'", PieChart.class);
        target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
        target.recy1 = Utils.findRequiredViewAsType(source, R.id.recy1, "field 'recy1'", RecyclerView.class);
        target.t5 = Utils.findRequiredViewAsType(source, R.id.t5, "field 't5'", TextView.class);
        target.tt5 = Utils.findRequiredViewAsType(source, R.id.tt5, "field 'tt5'", TextView.class);
        target.recyly = Utils.findRequiredViewAsType(source, R.id.recyly, "field 'recyly'", RelativeLayout.class);
        target.slideView = Utils.findRequiredViewAsType(source, R.id.slide_view, "field 'slideView'", CardSlideView.class);
        target.nochart = Utils.findRequiredViewAsType(source, R.id.nochart, "field 'nochart'", TextView.class);
        target.t6 = Utils.findRequiredViewAsType(source, R.id.t6, "field 't6'", TextView.class);
    }

    @Override
    public void unbind() {
        scPowerWD_Activity target = this.target;
        // A second call to unbind throws, because the first call has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After the fields are cleared the views can be released, and any later use of them from
        // the activity fails on null.
        target.navigationBar = null;
        target.recy = null;
        target.line1 = null;
        target.t4 = null;
        target.pieChart = null;
        target.line2 = null;
        target.recy1 = null;
        target.t5 = null;
        target.tt5 = null;
        target.recyly = null;
        target.slideView = null;
        target.nochart = null;
        target.t6 = null;
    }
}

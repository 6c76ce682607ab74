/*
 * Binds the fragment's annotated view fields to views in the inflated layout and clears them again
 * on unbind, following ButterKnife's Unbinder contract.
 */
package cn.pelnovia.threebook.activity_school.activity.ManJuage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovia.threebook.R;

import com.github.mikephil.charting.charts.PieChart;

public class scSXDetail_Fragment3_ViewBinding implements Unbinder {
    private scSXDetail_Fragment3 target;
    /**
     * Looks up each id in source; the required-view lookups throw if a view is missing, or for
     * typed lookups of another class, with the field name in the message.
     */
    public scSXDetail_Fragment3_ViewBinding(scSXDetail_Fragment3 target, View source) {
        this.target = target;
        target.middeview = Utils.findRequiredView(source, R.id.middeview, "field 'middeview'");
        target.tt0 = Utils.findRequiredViewAsType(source,R.id.tt0,"field 'tt0'",TextView.class);
        target.t1 = Utils.findRequiredViewAsType(source,R.id.t1,"field 't1'",TextView.class);
        target.t2 = Utils.findRequiredViewAsType(source,R.id.t2,"field 't2'",TextView.class);
        target.tt1 = Utils.findRequiredViewAsType(source,R.id.tt1,"field 'tt1'",TextView.class);
        target.pieChart = Utils.findRequiredViewAsType(source,R.id.pie_chart,"field 'pieChart'",PieChart.class);
        target.tt2 = Utils.findRequiredViewAsType(source,R.id.tt2,"field 'tt2'",TextView.class);
        target.ttt1 = Utils.findRequiredViewAsType(source,R.id.ttt1,"field 'ttt1'",TextView.class);
        target.ttt2 = Utils.findRequiredViewAsType(source,R.id.ttt2,"field 'ttt2'",TextView.class);
        target.ttt3 = Utils.findRequiredViewAsType(source,R.id.ttt3,"field 'ttt3'",TextView.class);
        target.ttt4 = Utils.findRequiredViewAsType(source,R.id.ttt4,"field 'ttt4'",TextView.class);
        target.ll = Utils.findRequiredViewAsType(source,R.id.ll,"field 'll'",LinearLayout.class);
        target.recy = Utils.findRequiredViewAsType(source,R.id.recy,"field 'recy'",RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source,R.id.swipeRefreshLayout,"field 'swipeRefreshLayout'",SwipeRefreshLayout.class);
    }
    @Override
    public void unbind() {
        scSXDetail_Fragment3 target = this.target;
        // A second unbind finds target already null and throws, so each binding can be cleared
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Nulls every bound field so the fragment keeps no view references once its view is gone.
        target.middeview = null;
        target.tt0=null;
        target.t1=null;
        target.t2=null;
        target.tt1=null;
        target.pieChart=null;
        target.tt2=null;
        target.ttt1=null;
        target.ttt2=null;
        target.ttt3=null;
        target.ttt4=null;
        target.ll=null;
        target.recy=null;
        target.swipeRefreshLayout=null;

    }
}

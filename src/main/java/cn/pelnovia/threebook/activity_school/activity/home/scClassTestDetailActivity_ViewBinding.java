/*
 * Connects scClassTestDetailActivity's seven view fields to the views with matching ids under a
 * source view, and unbind sets those fields back to null. Each lookup is required, so a missing
 * view or a wrong type fails while binding instead of leaving a null field.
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

public class scClassTestDetailActivity_ViewBinding implements Unbinder {
    private scClassTestDetailActivity target;

    public scClassTestDetailActivity_ViewBinding(scClassTestDetailActivity target) {
        // With no source given, the lookups search the activity window's decor view, which covers
        // the whole content hierarchy.
        this(target, target.getWindow().getDecorView());
    }

    public scClassTestDetailActivity_ViewBinding(scClassTestDetailActivity target, View source) {
        this.target = target;

        // The quoted string names the field in the error message when the id is absent.
        target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.swipely = Utils.findRequiredViewAsType(source, R.id.swipely, "field 'swipely'", SwipeRefreshLayout.class);
        target.normalLiner = Utils.findRequiredViewAsType(source, R.id.normal_liner, "field 'normalLiner'", LinearLayout.class);
        target.showAnswerTxt = Utils.findRequiredViewAsType(source, R.id.show_answer_txt, "field 'showAnswerTxt'", TextView.class);
        target.resetTxt = Utils.findRequiredViewAsType(source, R.id.reset_txt, "field 'resetTxt'", TextView.class);
        target.bottomLy = Utils.findRequiredViewAsType(source, R.id.bottom_ly, "field 'bottomLy'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        scClassTestDetailActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navigationBar = null;
        target.recyclerView = null;
        target.swipely = null;
        target.normalLiner = null;
        target.showAnswerTxt = null;
        target.resetTxt = null;
        target.bottomLy = null;
    }
}

/*
 * Binds the daily-practice list screen's four @BindView fields to views looked up by id under a
 * source view, and clears them again on unbind. It follows the ButterKnife generated-binding shape
 * that ButterKnife.bind instantiates for scExerTest_Daily_Activity.
 */
package cn.pelnovia.threebook.activity_school.activity.MatchExercise;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovia.threebook.R;

import com.android.lib.widget.NavigationBar;

public class scExerTest_Daily_Activity_ViewBinding implements Unbinder {
    private scExerTest_Daily_Activity target;

    @UiThread
    public scExerTest_Daily_Activity_ViewBinding(scExerTest_Daily_Activity target) {
        // Without an explicit source, lookups search the activity window's whole decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public scExerTest_Daily_Activity_ViewBinding(scExerTest_Daily_Activity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view is not of the given
        // class, so the layout must contain all four views.
        target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);

        target.normalLiner=Utils.findRequiredViewAsType(source, R.id.normal_liner, "field 'normalLiner'", LinearLayout.class);


        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.swipely = Utils.findRequiredViewAsType(source, R.id.swipely, "field 'swipely'", SwipeRefreshLayout.class);


    }

    @Override
    public void unbind() {
        scExerTest_Daily_Activity target = this.target;
        // A second unbind throws, because the first one nulls target before clearing the fields.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.navigationBar = null;

        target.normalLiner=null;

        target.recyclerView = null;
        target.swipely = null;

    }
}

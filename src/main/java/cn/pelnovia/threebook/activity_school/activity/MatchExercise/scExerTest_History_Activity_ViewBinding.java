/*
 * Binds the history screen's navigation bar and ViewPager fields to views looked up by id,
 * defaulting to the window's decor view, and nulls them again on unbind. findRequiredViewAsType
 * throws if either view is missing or of another class.
 */
package cn.pelnovia.threebook.activity_school.activity.MatchExercise;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovia.threebook.R;

import com.android.lib.widget.NavigationBar;

public class scExerTest_History_Activity_ViewBinding implements Unbinder {
    private scExerTest_History_Activity target;

    @UiThread
    public scExerTest_History_Activity_ViewBinding(scExerTest_History_Activity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public scExerTest_History_Activity_ViewBinding(scExerTest_History_Activity target, View source) {
        this.target = target;

        target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
        target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);



    }

    @Override
    public void unbind() {
        scExerTest_History_Activity target = this.target;
        // Unbinding twice throws, because the first call nulls target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.navigationBar = null;
        target.vpContent = null;

    }
}

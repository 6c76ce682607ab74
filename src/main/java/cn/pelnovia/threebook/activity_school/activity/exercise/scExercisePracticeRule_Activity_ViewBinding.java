/*
 * Binds the rules screen's view fields for ButterKnife. The constructor looks up each id in the
 * given root, by default the window's decor view, and assigns it cast to the field's type. unbind
 * clears every field and the target reference, and a second unbind throws.
 */
package cn.pelnovia.threebook.activity_school.activity.exercise;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovia.threebook.R;

import com.android.lib.widget.NavigationBar;

public class scExercisePracticeRule_Activity_ViewBinding implements Unbinder {
    private scExercisePracticeRule_Activity target;

    public scExercisePracticeRule_Activity_ViewBinding(scExercisePracticeRule_Activity target) {
        // The decor view is the root of the whole window, so every id in the activity layout can
        // be found from it.
        this(target, target.getWindow().getDecorView());
    }

    public scExercisePracticeRule_Activity_ViewBinding(scExercisePracticeRule_Activity target, View source) {
        this.target = target;

        // The quoted field name labels the error raised when the id is missing or the view has
        // another type.
        target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
        target.ruleBgImg = Utils.findRequiredViewAsType(source, R.id.rule_bg_img, "field 'ruleBgImg'", ImageView.class);
        target.t0 = Utils.findRequiredViewAsType(source, R.id.t0, "field 't0'", TextView.class);
        target.t1 = Utils.findRequiredViewAsType(source, R.id.t1, "field 't1'", TextView.class);
        target.t2 = Utils.findRequiredViewAsType(source, R.id.t2, "field 't2'", TextView.class);
        target.t3 = Utils.findRequiredViewAsType(source, R.id.t3, "field 't3'", TextView.class);
        target.t4 = Utils.findRequiredViewAsType(source, R.id.t4, "field 't4'", TextView.class);
        target.t5 = Utils.findRequiredViewAsType(source, R.id.t5, "field 't5'", TextView.class);
        target.t6 = Utils.findRequiredViewAsType(source, R.id.t6, "field 't6'", TextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.startBut = Utils.findRequiredViewAsType(source, R.id.start_but, "field 'startBut'", ImageView.class);
        target.ruleRootLy = Utils.findRequiredViewAsType(source, R.id.rule_root_ly, "field 'ruleRootLy'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        scExercisePracticeRule_Activity target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the binding no longer holds the activity.
        this.target = null;

        target.navigationBar = null;
        target.ruleBgImg = null;
        target.t0 = null;
        target.t1 = null;
        target.t2 = null;
        target.t3 = null;
        target.t4 = null;
        target.t5 = null;
        target.t6 = null;
        target.scrollView = null;
        target.startBut = null;
        target.ruleRootLy = null;
    }
}

/*
 * Binds the activity's thirteen views to its fields by looking each id up under a root view, and
 * clears them again on unbind. Butter Knife's Utils.findRequiredViewAsType does each lookup, so a
 * missing id or a view of the wrong type throws instead of leaving a field null. target is kept
 * only so that unbind can null the same fields, and unbind can run only once.
 */
package cn.pelnovia.threebook.activity_school.activity.ManJuage.Student;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovia.threebook.R;

import com.android.lib.widget.NavigationBar;

public class LLKHRule_Activity_ViewBinding implements Unbinder {
    private LLKHRule_Activity target;

    /**
     * Uses the window's decor view as the root, so the activity's content view must already be set
     * when this runs.
     */
    public LLKHRule_Activity_ViewBinding(LLKHRule_Activity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each field is filled with the view of the matching id, using the field name in the error
     * message if the lookup fails.
     */
    public LLKHRule_Activity_ViewBinding(LLKHRule_Activity target, View source) {
        this.target = target;

        target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
        target.ruleBgImg = Utils.findRequiredViewAsType(source, R.id.rule_bg_img, "field 'ruleBgImg'", ImageView.class);
        target.t0 = Utils.findRequiredViewAsType(source, R.id.t0, "field 't0'", TextView.class);
        target.t1 = Utils.findRequiredViewAsType(source, R.id.t1, "field 't1'", TextView.class);
        target.t2 = Utils.findRequiredViewAsType(source, R.id.t2, "field 't2'", TextView.class);
        target.t3 = Utils.findRequiredViewAsType(source, R.id.t3, "field 't3'", TextView.class);
        target.t4 = Utils.findRequiredViewAsType(source, R.id.t4, "field 't4'", TextView.class);
        target.recy = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recy'", RecyclerView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.startBut = Utils.findRequiredViewAsType(source, R.id.start_but, "field 'startBut'", ImageView.class);
        target.ruleRootLy = Utils.findRequiredViewAsType(source, R.id.rule_root_ly, "field 'ruleRootLy'", RelativeLayout.class);
        target.normalLiner = Utils.findRequiredViewAsType(source, R.id.normal_liner, "field 'normalLiner'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        LLKHRule_Activity target = this.target;
        // Another call after the bindings are cleared throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a repeated unbind hits the check above.
        this.target = null;

        target.navigationBar = null;
        target.ruleBgImg = null;
        target.t0 = null;
        target.t1 = null;
        target.t2 = null;
        target.t3 = null;
        target.t4 = null;
        target.recy = null;
        target.scrollView = null;
        target.swipeRefreshLayout = null;
        target.startBut = null;
        target.ruleRootLy = null;
        target.normalLiner = null;
    }
}

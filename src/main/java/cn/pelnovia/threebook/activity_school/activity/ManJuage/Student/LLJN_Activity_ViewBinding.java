/*
 * Finds LLJN_Activity's navigation bar, tab layout and sliding pager by resource ID, and sets
 * those fields to null again on unbind. A missing view, or one of the wrong type, makes
 * findRequiredViewAsType throw.
 */
package cn.pelnovia.threebook.activity_school.activity.ManJuage.Student;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovia.threebook.R;

import com.android.lib.widget.NavigationBar;
import com.android.lib.widget.ViewPagerSlide;
import com.google.android.material.tabs.TabLayout;

public class LLJN_Activity_ViewBinding implements Unbinder {
    private LLJN_Activity target;

    public LLJN_Activity_ViewBinding(LLJN_Activity target) {
        // Searches from the window's decor view, so the content view must be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    public LLJN_Activity_ViewBinding(LLJN_Activity target, View source) {
        this.target = target;

        target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPagerSlide.class);
    }

    @Override
    public void unbind() {
        LLJN_Activity target = this.target;
        // Calling unbind a second time throws IllegalStateException, because target was set to
        // null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navigationBar = null;
        target.tabLayout = null;
        target.vpContent = null;
    }
}

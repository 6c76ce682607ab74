/*
 * Finds the six views of JNZL_new_Activity by resource ID, assigns them to its fields, and clears
 * them on unbind. findRequiredViewAsType throws if a view is missing or has another type, naming
 * the field in the message.
 */
package cn.pelnovia.threebook.activity_school.activity.ManJuage.Student;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovia.threebook.R;

import com.android.lib.widget.NavigationBar;

public class JNZL_new_Activity_ViewBinding implements Unbinder {
    private JNZL_new_Activity target;

    /**
     * Searches from the window's decor view, so the activity's content view must already be set.
     */
    public JNZL_new_Activity_ViewBinding(JNZL_new_Activity target) {
        this(target, target.getWindow().getDecorView());
    }

    public JNZL_new_Activity_ViewBinding(JNZL_new_Activity target, View source) {
        this.target = target;

        target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
        target.tabbar1 = Utils.findRequiredViewAsType(source, R.id.tabbar1, "field 'tabbar1'", TextView.class);
        target.tabbar2 = Utils.findRequiredViewAsType(source, R.id.tabbar2, "field 'tabbar2'", TextView.class);
        target.tabbarly = Utils.findRequiredViewAsType(source, R.id.tabbarly, "field 'tabbarly'", LinearLayout.class);
        target.vpContent = Utils.findRequiredViewAsType(source, R.id.tab_viewPager, "field 'vpContent'", ViewPager.class);
        target.tabbar3 = Utils.findRequiredViewAsType(source, R.id.tabbar3, "field 'tabbar3'", TextView.class);
    }

    @Override
    public void unbind() {
        JNZL_new_Activity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting the fields to null drops the activity's references to its views.
        target.navigationBar = null;
        target.tabbar1 = null;
        target.tabbar2 = null;
        target.tabbarly = null;
        target.vpContent = null;
        target.tabbar3 = null;
    }
}

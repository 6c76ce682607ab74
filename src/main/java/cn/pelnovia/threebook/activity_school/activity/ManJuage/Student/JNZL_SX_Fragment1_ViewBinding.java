/*
 * Binds the three views that JNZL_SX_Fragment1 declares with @BindView: the constructor finds each
 * one under source by id, checks its type and assigns it, and unbind sets them back to null. After
 * unbind the fields must not be used.
 */
package cn.pelnovia.threebook.activity_school.activity.ManJuage.Student;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovia.threebook.R;

import com.android.lib.widget.NavigationBar;
import com.android.lib.widget.ViewPagerSlide;
import com.google.android.material.tabs.TabLayout;

public class JNZL_SX_Fragment1_ViewBinding implements Unbinder {
    private JNZL_SX_Fragment1 target;

    public JNZL_SX_Fragment1_ViewBinding(JNZL_SX_Fragment1 target, View source) {
        this.target = target;

        target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPagerSlide.class);
        target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    }

    @Override
    public void unbind() {
        JNZL_SX_Fragment1 target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vpContent = null;
        target.navigationBar = null;
        target.tabLayout = null;
    }
}

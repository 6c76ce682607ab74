/*
 * ButterKnife binding that fills OrderCenter_Activity's navigation bar, tab layout and pager
 * fields from the view tree and clears them again on unbind.
 */
package cn.pelnovia.threebook.activity_network.activity.me;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovia.threebook.R;

import com.android.lib.widget.NavigationBar;
import com.google.android.material.tabs.TabLayout;

public class OrderCenter_Activity_ViewBinding implements Unbinder {
    private OrderCenter_Activity target;

    public OrderCenter_Activity_ViewBinding(OrderCenter_Activity target) {
        // Without an explicit root, searches the activity window's whole decor view.
        this(target, target.getWindow().getDecorView());
    }

    public OrderCenter_Activity_ViewBinding(OrderCenter_Activity target, View source) {
        this.target = target;

        // Each lookup throws when the id is missing or the view is of another type, and the quoted
        // field name goes into that error.
        target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    }

    @Override
    public void unbind() {
        OrderCenter_Activity target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navigationBar = null;
        target.tabLayout = null;
        target.vpContent = null;
    }
}

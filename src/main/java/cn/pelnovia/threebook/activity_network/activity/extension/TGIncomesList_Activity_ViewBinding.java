/*
 * Fills the four view fields of TGIncomesList_Activity by looking up each one by id under a root
 * view, and clears them again on unbind.
 */
package cn.pelnovia.threebook.activity_network.activity.extension;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovia.threebook.R;

import com.android.lib.widget.NavigationBar;

public class TGIncomesList_Activity_ViewBinding implements Unbinder {
    private TGIncomesList_Activity target;

    @UiThread
    public TGIncomesList_Activity_ViewBinding(TGIncomesList_Activity target) {
        // Without an explicit root, the lookup starts at the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TGIncomesList_Activity_ViewBinding(TGIncomesList_Activity target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field if the id is missing or the view
        // has another type.
        target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
        target.normalLiner = Utils.findRequiredViewAsType(source, R.id.normal_liner, "field 'normalLiner'", LinearLayout.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.swipLy = Utils.findRequiredViewAsType(source, R.id.swip_ly, "field 'swipLy'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        TGIncomesList_Activity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navigationBar = null;
        target.normalLiner = null;
        target.recycler = null;
        target.swipLy = null;
    }
}

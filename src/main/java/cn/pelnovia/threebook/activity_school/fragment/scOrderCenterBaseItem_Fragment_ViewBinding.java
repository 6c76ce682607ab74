/*
 * Binds the fragment's three view fields to views looked up by id in the source view, and clears
 * them on unbind. findRequiredViewAsType throws if a view is missing or has another type.
 */
package cn.pelnovia.threebook.activity_school.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovia.threebook.R;

public class scOrderCenterBaseItem_Fragment_ViewBinding implements Unbinder {
    private scOrderCenterBaseItem_Fragment target;

    @UiThread
    public scOrderCenterBaseItem_Fragment_ViewBinding(scOrderCenterBaseItem_Fragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.normalLiner = Utils.findRequiredViewAsType(source, R.id.normal_liner, "field 'normalLiner'", LinearLayout.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        scOrderCenterBaseItem_Fragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a second unbind throw instead of clearing again.
        this.target = null;

        // After unbind these fields are null, so fragment code that touches them must not run
        // afterwards.
        target.recyclerView = null;
        target.normalLiner = null;
        target.swipeLayout = null;
    }
}

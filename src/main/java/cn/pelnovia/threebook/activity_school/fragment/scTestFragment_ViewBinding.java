/*
 * Fills the three view fields of scTestFragment by looking up their ids in the given root view,
 * and nulls them again on unbind.
 */
package cn.pelnovia.threebook.activity_school.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovia.threebook.R;

public class scTestFragment_ViewBinding implements Unbinder {
    private scTestFragment target;

    public scTestFragment_ViewBinding(scTestFragment target, View source) {
        this.target = target;

        // Each lookup is required and type-checked, so a missing id or a view of the wrong class
        // fails here.
        target.normalLiner = Utils.findRequiredViewAsType(source, R.id.normal_liner, "field 'normalLiner'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.swipely = Utils.findRequiredViewAsType(source, R.id.swipely, "field 'swipely'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        scTestFragment target = this.target;
        // A binding can be cleared only once; a second unbind throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.normalLiner = null;
        target.recyclerView = null;
        target.swipely = null;
    }
}

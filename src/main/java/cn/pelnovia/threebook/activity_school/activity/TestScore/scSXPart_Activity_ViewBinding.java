/*
 * Butter Knife binding that finds the four annotated views by id under the given root and assigns
 * them to the activity's fields. unbind nulls the same fields and may run only once.
 */
package cn.pelnovia.threebook.activity_school.activity.TestScore;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovia.threebook.R;

import com.android.lib.widget.NavigationBar;

public class scSXPart_Activity_ViewBinding implements Unbinder {
    private scSXPart_Activity target;

    public scSXPart_Activity_ViewBinding(scSXPart_Activity target) {
        // Uses the window's decor view as the root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public scSXPart_Activity_ViewBinding(scSXPart_Activity target, View source) {
        this.target = target;

        // Throws if a view with this id is missing or is not of the stated type.
        target.normalLiner = Utils.findRequiredViewAsType(source, R.id.normal_liner, "field 'normalLiner'", LinearLayout.class);
        target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
        target.recyview = Utils.findRequiredViewAsType(source, R.id.collection_recyclerView, "field 'recyview'", RecyclerView.class);
        target.swipely = Utils.findRequiredViewAsType(source, R.id.collection_swipeRefreshLayout, "field 'swipely'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        scSXPart_Activity target = this.target;
        // A second unbind fails here, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.normalLiner = null;
        target.navigationBar = null;
        target.recyview = null;
        target.swipely = null;
    }
}

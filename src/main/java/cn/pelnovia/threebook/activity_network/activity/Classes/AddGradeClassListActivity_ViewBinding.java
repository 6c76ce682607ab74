/*
 * Fills the four @BindView fields of AddGradeClassListActivity by looking up each id under a root
 * view and casting it to the field's type, and clears them again on unbind.
 * ButterKnife.bind(activity) finds this class by its name and calls the one-argument constructor,
 * which passes the window's decor view as that root.
 */
package cn.pelnovia.threebook.activity_network.activity.Classes;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovia.threebook.R;

import com.android.lib.widget.NavigationBar;

public class AddGradeClassListActivity_ViewBinding implements Unbinder {
    private AddGradeClassListActivity target;

    public AddGradeClassListActivity_ViewBinding(AddGradeClassListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AddGradeClassListActivity_ViewBinding(AddGradeClassListActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing or the view has another type, and the
        // quoted field name goes into that message.
        target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'",
                NavigationBar.class);
        target.recyclerViewPost = Utils.findRequiredViewAsType(source, R.id.recyclerView_post, "field 'recyclerViewPost'",
                RecyclerView.class);
        target.swipePost = Utils.findRequiredViewAsType(source, R.id.swipe_post, "field 'swipePost'",
                SwipeRefreshLayout.class);
        target.normalLiner = Utils.findRequiredViewAsType(source, R.id.normal_liner,
                "field 'normalLiner'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        AddGradeClassListActivity target = this.target;
        // A second unbind throws, because the first one has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.navigationBar = null;
        target.recyclerViewPost = null;
        target.swipePost = null;
        target.normalLiner = null;
    }
}

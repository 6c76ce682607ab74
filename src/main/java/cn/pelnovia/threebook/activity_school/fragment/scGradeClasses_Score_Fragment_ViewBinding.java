/*
 * Connects the score fragment's four view fields to views in the inflated layout by id, and nulls
 * them on unbind. Utils.findRequiredViewAsType fails on a missing id or a view of another type, so
 * the layout must provide all four views with these types. A second unbind throws
 * IllegalStateException, because target is cleared on the first call.
 */
package cn.pelnovia.threebook.activity_school.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovia.threebook.R;

public class scGradeClasses_Score_Fragment_ViewBinding implements Unbinder {
    private scGradeClasses_Score_Fragment target;

    public scGradeClasses_Score_Fragment_ViewBinding(scGradeClasses_Score_Fragment target, View source) {
        this.target = target;

        target.normalLiner = Utils.findRequiredViewAsType(source, R.id.normal_liner, "field 'normalLiner'", LinearLayout.class);
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.swipely = Utils.findRequiredViewAsType(source, R.id.swipely, "field 'swipely'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        scGradeClasses_Score_Fragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once these are null, setDateShow skips view updates for replies that arrive late.
        target.normalLiner = null;
        target.listview = null;
        target.recyclerView = null;
        target.swipely = null;
    }
}

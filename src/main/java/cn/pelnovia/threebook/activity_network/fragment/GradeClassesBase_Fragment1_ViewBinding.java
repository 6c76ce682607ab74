/*
 * Binds the eight view fields of GradeClassesBase_Fragment1 from a root view in the constructor
 * and clears them in unbind. findRequiredViewAsType throws if an id is missing or its view has the
 * wrong type, and names the field in the message.
 */
package cn.pelnovia.threebook.activity_network.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovia.threebook.R;

public class GradeClassesBase_Fragment1_ViewBinding implements Unbinder {
    /**
     * Null after unbind, so a second unbind throws IllegalStateException.
     */
    private GradeClassesBase_Fragment1 target;

    public GradeClassesBase_Fragment1_ViewBinding(GradeClassesBase_Fragment1 target, View source) {
        this.target = target;
        // Each lookup searches source for the id and casts the view to the given class; the quoted
        // description appears only in the error message.
        target.normalLiner = Utils.findRequiredViewAsType(source, R.id.normal_liner, "field 'normalLiner'", LinearLayout.class);
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.swipely = Utils.findRequiredViewAsType(source, R.id.swipely, "field 'swipely'", SwipeRefreshLayout.class);
        target.flitergatetxt = Utils.findRequiredViewAsType(source, R.id.flitergatetxt, "field 'flitergatetxt'", TextView.class);
        target.fliterInfo = Utils.findRequiredViewAsType(source, R.id.fliter_info, "field 'fliterInfo'", TextView.class);
        target.fliterLy = Utils.findRequiredViewAsType(source, R.id.fliter_ly, "field 'fliterLy'", RelativeLayout.class);
        target.dialogGate = Utils.findRequiredViewAsType(source, R.id.dialog_gate, "field 'dialogGate'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        GradeClassesBase_Fragment1 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the object cannot unbind twice. The fragment's view fields
        // then become null, and code that touches them afterwards throws NullPointerException.
        this.target = null;
        target.normalLiner = null;
        target.listview = null;
        target.recyclerView = null;
        target.swipely = null;
        target.flitergatetxt = null;
        target.fliterInfo = null;
        target.fliterLy = null;
        target.dialogGate = null;
    }
}

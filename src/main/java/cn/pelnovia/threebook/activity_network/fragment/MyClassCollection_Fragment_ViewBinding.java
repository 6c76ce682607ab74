/*
 * Binds and releases the eight view fields of MyClassCollection_Fragment. The constructor looks up
 * each view by id in source through ButterKnife's Utils, which throws if a view is missing or has
 * the wrong type. unbind sets every field back to null.
 */
package cn.pelnovia.threebook.activity_network.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovia.threebook.R;

public class MyClassCollection_Fragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment only between binding and unbind.
     */
    private MyClassCollection_Fragment target;

    /**
     * The views must already be inflated in source; each string names the field in the lookup
     * error message.
     */
    public MyClassCollection_Fragment_ViewBinding(MyClassCollection_Fragment target, View source) {
        this.target = target;

        target.recyclerViewLearn = Utils.findRequiredViewAsType(source, R.id.recyclerView_Learn, "field 'recyclerViewLearn'", RecyclerView.class);
        target.normalLiner = Utils.findRequiredViewAsType(source, R.id.normal_liner, "field 'normalLiner'", LinearLayout.class);
        target.swipeLearn = Utils.findRequiredViewAsType(source, R.id.swipe_Learn, "field 'swipeLearn'", SwipeRefreshLayout.class);
        target.t1 = Utils.findRequiredViewAsType(source, R.id.t1, "field 't1'", TextView.class);
        target.checkLy = Utils.findRequiredViewAsType(source, R.id.check_ly, "field 'checkLy'", RelativeLayout.class);
        target.bottomDeleteTxt = Utils.findRequiredViewAsType(source, R.id.bottom_delete_txt, "field 'bottomDeleteTxt'", TextView.class);
        target.bottomLy = Utils.findRequiredViewAsType(source, R.id.bottom_ly, "field 'bottomLy'", RelativeLayout.class);
        target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    }

    @Override
    public void unbind() {
        MyClassCollection_Fragment target = this.target;
        // Because the first unbind clears target, a second unbind throws instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerViewLearn = null;
        target.normalLiner = null;
        target.swipeLearn = null;
        target.t1 = null;
        target.checkLy = null;
        target.bottomDeleteTxt = null;
        target.bottomLy = null;
        target.checkbox = null;
    }
}

/*
 * Assigns each bound view field of MyClassBuyed_Fragment by looking up its id in the given root
 * view, and sets them all back to null on unbind. The constructor must run before the fragment
 * touches any of these fields.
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

public class MyClassBuyed_Fragment_ViewBinding implements Unbinder {
    private MyClassBuyed_Fragment target;

    public MyClassBuyed_Fragment_ViewBinding(MyClassBuyed_Fragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has a different type; the
        // quoted field name appears in that error message.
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
        MyClassBuyed_Fragment target = this.target;
        // unbind may run only once: target is cleared below, so a second call throws here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields releases the views so the fragment does not hold them after its view
        // hierarchy is gone.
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

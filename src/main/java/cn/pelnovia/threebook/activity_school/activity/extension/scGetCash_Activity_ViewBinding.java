/*
 * Binds and releases the views of scGetCash_Activity for ButterKnife. The constructor looks up
 * each view id in the source view, by default the activity's decor view, and assigns the result to
 * the matching activity field, cast to that field's type. unbind sets the same fields back to null
 * and refuses to run a second time. The list of ids and fields here must stay in step with the
 * BindView fields of the activity, or binding fails at runtime.
 */
package cn.pelnovia.threebook.activity_school.activity.extension;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovia.threebook.R;

import com.android.lib.widget.NavigationBar;

public class scGetCash_Activity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are bound; cleared by unbind to mark the bindings as released.
     */
    private scGetCash_Activity target;

    public scGetCash_Activity_ViewBinding(scGetCash_Activity target) {
        // Searches the whole window, so the ids may sit anywhere in the activity's layout.
        this(target, target.getWindow().getDecorView());
    }

    public scGetCash_Activity_ViewBinding(scGetCash_Activity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException naming the description string when
        // an id is missing or its view has another type.
        target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
        target.t1 = Utils.findRequiredViewAsType(source, R.id.t1, "field 't1'", TextView.class);
        target.bankcardTxt = Utils.findRequiredViewAsType(source, R.id.bankcard_txt, "field 'bankcardTxt'", TextView.class);
        target.t2 = Utils.findRequiredViewAsType(source, R.id.t2, "field 't2'", TextView.class);
        target.r1 = Utils.findRequiredViewAsType(source, R.id.r1, "field 'r1'", RelativeLayout.class);
        target.t3 = Utils.findRequiredViewAsType(source, R.id.t3, "field 't3'", TextView.class);
        target.t4 = Utils.findRequiredViewAsType(source, R.id.t4, "field 't4'", TextView.class);
        target.moenyEdit = Utils.findRequiredViewAsType(source, R.id.moeny_edit, "field 'moenyEdit'", EditText.class);
        // v1 is declared as a plain View, so no cast is needed.
        target.v1 = Utils.findRequiredView(source, R.id.v1, "field 'v1'");
        target.t5 = Utils.findRequiredViewAsType(source, R.id.t5, "field 't5'", TextView.class);
        target.t6 = Utils.findRequiredViewAsType(source, R.id.t6, "field 't6'", TextView.class);
        target.saveBut = Utils.findRequiredViewAsType(source, R.id.save_but, "field 'saveBut'", TextView.class);
        target.r2 = Utils.findRequiredViewAsType(source, R.id.r2, "field 'r2'", RelativeLayout.class);
        target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
        target.swiperefreshLy = Utils.findRequiredViewAsType(source, R.id.swiperefresh_ly, "field 'swiperefreshLy'", SwipeRefreshLayout.class);
        target.statusTxt = Utils.findRequiredViewAsType(source, R.id.status_txt, "field 'statusTxt'", TextView.class);
        target.statusLy = Utils.findRequiredViewAsType(source, R.id.status_ly, "field 'statusLy'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        scGetCash_Activity target = this.target;
        // A second unbind fails here, because target was cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops every reference the activity holds to these views, in the same order as they were
        // bound.
        target.navigationBar = null;
        target.t1 = null;
        target.bankcardTxt = null;
        target.t2 = null;
        target.r1 = null;
        target.t3 = null;
        target.t4 = null;
        target.moenyEdit = null;
        target.v1 = null;
        target.t5 = null;
        target.t6 = null;
        target.saveBut = null;
        target.r2 = null;
        target.scrollview = null;
        target.swiperefreshLy = null;
        target.statusTxt = null;
        target.statusLy = null;
    }
}

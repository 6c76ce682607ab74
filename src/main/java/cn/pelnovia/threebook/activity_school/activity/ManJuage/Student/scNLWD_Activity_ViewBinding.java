/*
 * Binds the six view fields of scNLWD_Activity to their layout views by id and clears them again.
 * Constructing the object performs the binding, and unbind may succeed only once.
 */
package cn.pelnovia.threebook.activity_school.activity.ManJuage.Student;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.activity.ManJuage.RadarView;

import com.android.lib.widget.NavigationBar;

public class scNLWD_Activity_ViewBinding implements Unbinder {
    private scNLWD_Activity target;

    /**
     * Without an explicit source view, the window's decor view is searched, so the activity's
     * content must already be set.
     */
    public scNLWD_Activity_ViewBinding(scNLWD_Activity target) {
        this(target, target.getWindow().getDecorView());
    }

    public scNLWD_Activity_ViewBinding(scNLWD_Activity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails, naming the quoted field, when an id is missing or has
        // another view type, so the layout and these fields must stay in step.
        target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
        target.t1 = Utils.findRequiredViewAsType(source, R.id.t1, "field 't1'", TextView.class);
        target.radarview = Utils.findRequiredViewAsType(source, R.id.radarview, "field 'radarview'", RadarView.class);
        target.t2 = Utils.findRequiredViewAsType(source, R.id.t2, "field 't2'", TextView.class);
        target.recy = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recy'", RecyclerView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    }

    @Override
    public void unbind() {
        scNLWD_Activity target = this.target;
        // target is set to null just below, so a second unbind throws here instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field stops the activity from reaching the views after unbinding.
        target.navigationBar = null;
        target.t1 = null;
        target.radarview = null;
        target.t2 = null;
        target.recy = null;
        target.scrollView = null;
    }
}

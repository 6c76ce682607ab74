/*
 * Connects GradeClassActivity's view fields to the views in its layout, and releases them again in
 * unbind. The constructor looks up each view by resource id under a root view, casts it to the
 * field's type and assigns it to the activity. unbind nulls the same fields, so the activity no
 * longer holds the views. Binding must happen before those fields are used, and unbind may run
 * only once per binding.
 */
package cn.pelnovia.threebook.activity_network.activity.Classes;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovia.threebook.R;

import com.android.lib.widget.NavigationBar;

public class GradeClassActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind call is detected.
     */
    private GradeClassActivity target;

    @UiThread
    public GradeClassActivity_ViewBinding(GradeClassActivity target) {
        // Uses the window's decor view as the search root, so any view in the activity's content
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GradeClassActivity_ViewBinding(GradeClassActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is missing or the view has
        // another type, so a layout mismatch shows up at bind time rather than as a later null
        // access.
        target.weikeNormalText = Utils.findRequiredViewAsType(source, R.id.weike_normal_text, "field 'weikeNormalText'", TextView.class);
        target.videoShowFram = Utils.findRequiredViewAsType(source, R.id.video_show_fram, "field 'videoShowFram'", FrameLayout.class);
        target.tabTxt1 = Utils.findRequiredViewAsType(source, R.id.tab_txt1, "field 'tabTxt1'", TextView.class);
        target.tabTxt2 = Utils.findRequiredViewAsType(source, R.id.tab_txt2, "field 'tabTxt2'", TextView.class);
        target.tabTxt3 = Utils.findRequiredViewAsType(source, R.id.tab_txt3, "field 'tabTxt3'", TextView.class);
        target.tabTxt4 = Utils.findRequiredViewAsType(source, R.id.tab_txt4, "field 'tabTxt4'", TextView.class);
        target.tabTxt5 = Utils.findRequiredViewAsType(source, R.id.tab_txt5, "field 'tabTxt5'", TextView.class);
        target.tabLy = Utils.findRequiredViewAsType(source, R.id.tab_ly, "field 'tabLy'", LinearLayout.class);
        target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
        target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
        target.tabTxt6 = Utils.findRequiredViewAsType(source, R.id.tab_txt6, "field 'tabTxt6'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GradeClassActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference before the fields means a second call fails at the check above.
        this.target = null;

        target.weikeNormalText = null;
        target.videoShowFram = null;
        target.tabTxt1 = null;
        target.tabTxt2 = null;
        target.tabTxt3 = null;
        target.tabTxt4 = null;
        target.tabTxt5 = null;
        target.tabLy = null;
        target.vpContent = null;
        target.navigationBar = null;
        target.tabTxt6 = null;
    }
}

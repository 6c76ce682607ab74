/*
 * Connects the eight annotated view fields of Message_Activity to views looked up by id, and
 * clears them again on unbind. Each lookup also checks the view's type. A missing or mismatched
 * view fails at construction, with the field name in the error text.
 */
package cn.pelnovia.threebook.activity_network.activity.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovia.threebook.R;

import com.android.lib.widget.NavigationBar;

public class Message_Activity_ViewBinding implements Unbinder {
    private Message_Activity target;

    public Message_Activity_ViewBinding(Message_Activity target) {
        // With no explicit root, the window's decor view is searched, so any id in the activity's
        // content can be found.
        this(target, target.getWindow().getDecorView());
    }

    public Message_Activity_ViewBinding(Message_Activity target, View source) {
        this.target = target;

        target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
        target.tabTxt1 = Utils.findRequiredViewAsType(source, R.id.tab_txt1, "field 'tabTxt1'", TextView.class);
        target.tabImg1 = Utils.findRequiredViewAsType(source, R.id.tab_img1, "field 'tabImg1'", ImageView.class);
        target.tab1 = Utils.findRequiredViewAsType(source, R.id.tab1, "field 'tab1'", LinearLayout.class);
        target.tabTxt2 = Utils.findRequiredViewAsType(source, R.id.tab_txt2, "field 'tabTxt2'", TextView.class);
        target.tabImg2 = Utils.findRequiredViewAsType(source, R.id.tab_img2, "field 'tabImg2'", ImageView.class);
        target.tab2 = Utils.findRequiredViewAsType(source, R.id.tab2, "field 'tab2'", LinearLayout.class);
        target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);

    }

    @Override
    public void unbind() {
        Message_Activity target = this.target;
        // A binding can be cleared only once; a second unbind throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navigationBar = null;
        target.tabTxt1 = null;
        target.tabImg1 = null;
        target.tab1 = null;
        target.tabTxt2 = null;
        target.tabImg2 = null;
        target.tab2 = null;
        target.vpContent = null;

    }

}

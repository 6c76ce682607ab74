/*
 * Fills the view fields of scShare_Activity from a layout tree and clears them again, using
 * ButterKnife's Unbinder contract. A constructor looks up each id under a root view and casts it
 * to the field's class. unbind then nulls every field it set and drops the target. Lookups run one
 * after another, so a missing id or a view of the wrong class stops binding at that field. A
 * binding object can be unbound only once.
 */
package cn.pelnovia.threebook.activity_school.activity.extension;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovia.threebook.R;

import com.android.lib.widget.NavigationBar;

public class scShare_Activity_ViewBinding implements Unbinder {

    /**
     * The activity whose fields were filled; unbind sets it to null, and a second unbind call uses
     * that to detect the repeat.
     */
    private scShare_Activity target;

    @UiThread
    public scShare_Activity_ViewBinding(scShare_Activity target) {
        // Uses the window's decor view as the search root, so each id is looked up across the
        // whole window, the activity's content view included.
        this(target,target.getWindow().getDecorView());
    }
    @UiThread
    public scShare_Activity_ViewBinding(scShare_Activity target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException, naming the quoted field, if the id is absent
        // under source or the view cannot be cast to the requested class; fields already assigned
        // before that point keep their values.
        target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
        target.shareTitle = Utils.findRequiredViewAsType(source, R.id.share_title, "field 'shareTitle'", TextView.class);
        target.shareImg1 = Utils.findRequiredViewAsType(source, R.id.share_img1, "field 'shareImg1'", ImageView.class);
        target.shareTxt1 = Utils.findRequiredViewAsType(source, R.id.share_txt1, "field 'shareTxt1'", TextView.class);
        target.shareLy1 = Utils.findRequiredViewAsType(source, R.id.share_ly1, "field 'shareLy1'", RelativeLayout.class);
        target.shareImg2 = Utils.findRequiredViewAsType(source, R.id.share_img2, "field 'shareImg2'", ImageView.class);
        target.shareTxt2 = Utils.findRequiredViewAsType(source, R.id.share_txt2, "field 'shareTxt2'", TextView.class);
        target.shareLy2 = Utils.findRequiredViewAsType(source, R.id.share_ly2, "field 'shareLy2'", RelativeLayout.class);
        target.shareImg3 = Utils.findRequiredViewAsType(source, R.id.share_img3, "field 'shareImg3'", ImageView.class);
        target.shareTxt3 = Utils.findRequiredViewAsType(source, R.id.share_txt3, "field 'shareTxt3'", TextView.class);
        target.shareLy3 = Utils.findRequiredViewAsType(source, R.id.share_ly3, "field 'shareLy3'", RelativeLayout.class);
        target.shareImg4 = Utils.findRequiredViewAsType(source, R.id.share_img4, "field 'shareImg4'", ImageView.class);
        target.shareTxt4 = Utils.findRequiredViewAsType(source, R.id.share_txt4, "field 'shareTxt4'", TextView.class);
        target.shareLy4 = Utils.findRequiredViewAsType(source, R.id.share_ly4, "field 'shareLy4'", RelativeLayout.class);
        // The container layouts are looked up after their children; each search starts again at
        // source, so the order of these lines does not affect what is found.
        target.shareRootly = Utils.findRequiredViewAsType(source, R.id.share_rootly, "field 'shareRootly'", LinearLayout.class);
        target.bgImg = Utils.findRequiredViewAsType(source, R.id.bg_img, "field 'bgImg'", ImageView.class);
        target.shareinfoLy1 = Utils.findRequiredViewAsType(source, R.id.shareinfo_ly1, "field 'shareinfoLy1'", RelativeLayout.class);
        target.shareinfoLy2 = Utils.findRequiredViewAsType(source, R.id.shareinfo_ly2, "field 'shareinfoLy2'", RelativeLayout.class);
        target.shareinfoLy3 = Utils.findRequiredViewAsType(source, R.id.shareinfo_ly3, "field 'shareinfoLy3'", RelativeLayout.class);
        target.shareinfoRootly = Utils.findRequiredViewAsType(source, R.id.shareinfo_rootly, "field 'shareinfoRootly'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        scShare_Activity target = this.target;
        // Fails loudly on a repeat call, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the check above rejects any later call.
        this.target = null;

        // Nulling each reference lets the views be released while the activity object itself may
        // still be reachable; the activity must not use these fields after unbind.
        target.navigationBar = null;
        target.shareTitle = null;
        target.shareImg1 = null;
        target.shareTxt1 = null;
        target.shareLy1 = null;
        target.shareImg2 = null;
        target.shareTxt2 = null;
        target.shareLy2 = null;
        target.shareImg3 = null;
        target.shareTxt3 = null;
        target.shareLy3 = null;
        target.shareImg4 = null;
        target.shareTxt4 = null;
        target.shareLy4 = null;
        target.shareRootly = null;
        target.bgImg = null;
        target.shareinfoLy1 = null;
        target.shareinfoLy2 = null;
        target.shareinfoLy3 = null;
        target.shareinfoRootly = null;
    }
}

/*
 * Implements ButterKnife's Unbinder for GCResourceDetailsActivity. The constructor assigns each
 * annotated field from the view with the matching id, and Utils.findRequiredViewAsType throws when
 * a view is missing or of another type. unbind nulls those fields and the target, so a second call
 * throws IllegalStateException.
 */
package cn.pelnovia.threebook.activity_network.activity.Classes;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovia.threebook.R;

import com.android.lib.widget.NavigationBar;

public class GCResourceDetailsActivity_ViewBinding implements Unbinder {
    private GCResourceDetailsActivity target;

    public GCResourceDetailsActivity_ViewBinding(GCResourceDetailsActivity target) {
        // Searches the whole window through its decor view, so the views must already be part of
        // the content.
        this(target, target.getWindow().getDecorView());
    }

    public GCResourceDetailsActivity_ViewBinding(GCResourceDetailsActivity target, View source) {
        this.target = target;

        target.moreprecy = Utils.findRequiredViewAsType(source, R.id.moreprecy, "field 'moreprecy'", RecyclerView.class);
        target.more_dialog = Utils.findRequiredViewAsType(source, R.id.topright_dialog_rootly, "field 'more_dialog'", RelativeLayout.class);
        target.mReadFileLy = Utils.findRequiredViewAsType(source, R.id.mReadFile_ly, "field 'mReadFileLy'", FrameLayout.class);
        target.loadingProgressTxt = Utils.findRequiredViewAsType(source, R.id.loading_progress_txt, "field 'loadingProgressTxt'", TextView.class);
        // The web view is not assigned here; the activity looks it up itself.
        target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    }

    @Override
    public void unbind() {
        GCResourceDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.moreprecy = null;
        target.more_dialog = null;
        target.mReadFileLy = null;
        target.loadingProgressTxt = null;
        target.navigationBar = null;
    }
}

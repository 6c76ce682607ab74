/*
 * Binds five views of the resource-details screen to fields of the activity and later clears them,
 * in the ButterKnife style. Each lookup throws when its id is missing or the view has another
 * type, so construction fails instead of leaving a field null, and unbind may run only once.
 */
package cn.pelnovia.threebook.activity_school.activity.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovia.threebook.R;

import com.android.lib.widget.NavigationBar;

public class scResourceDetailsActivity_ViewBinding implements Unbinder {
  private scResourceDetailsActivity target;

  public scResourceDetailsActivity_ViewBinding(scResourceDetailsActivity target) {
    // The decor view is the root of the whole window, so this form can find the ids only after the
    // activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public scResourceDetailsActivity_ViewBinding(scResourceDetailsActivity target, View source) {
    this.target = target;

    target.moreprecy = Utils.findRequiredViewAsType(source, R.id.moreprecy, "field 'moreprecy'", RecyclerView.class);
    target.more_dialog = Utils.findRequiredViewAsType(source, R.id.topright_dialog_rootly, "field 'more_dialog'", RelativeLayout.class);
    target.mReadFileLy = Utils.findRequiredViewAsType(source, R.id.mReadFile_ly, "field 'mReadFileLy'", FrameLayout.class);
    target.loadingProgressTxt = Utils.findRequiredViewAsType(source, R.id.loading_progress_txt, "field 'loadingProgressTxt'", TextView.class);
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
  }

  @Override
  public void unbind() {
    scResourceDetailsActivity target = this.target;
    // Clearing target first is what makes a second unbind throw rather than repeat the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moreprecy = null;
    target.more_dialog = null;
    target.mReadFileLy = null;
    target.loadingProgressTxt = null;
    target.navigationBar = null;
  }
}

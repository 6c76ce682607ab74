/*
 * Generated ButterKnife binding for scGCResourceDetailsActivity, created when onCreate calls
 * ButterKnife.bind. It looks up the activity's five @BindView views and assigns them to its
 * fields. unbind clears those fields.
 */
package cn.pelnovia.threebook.activity_school.activity.Classes;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovia.threebook.R;

import com.android.lib.widget.NavigationBar;

public class scGCResourceDetailsActivity_ViewBinding implements Unbinder {
  private scGCResourceDetailsActivity target;

  @UiThread
  public scGCResourceDetailsActivity_ViewBinding(scGCResourceDetailsActivity target) {
    // Looks the views up under the window's decor view, so the layout from getLayoutId must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public scGCResourceDetailsActivity_ViewBinding(scGCResourceDetailsActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type makes this throw IllegalStateException naming the
    // field.
    target.moreprecy = Utils.findRequiredViewAsType(source, R.id.moreprecy, "field 'moreprecy'", RecyclerView.class);
    target.more_dialog = Utils.findRequiredViewAsType(source, R.id.topright_dialog_rootly, "field 'more_dialog'", RelativeLayout.class);
    target.mReadFileLy = Utils.findRequiredViewAsType(source, R.id.mReadFile_ly, "field 'mReadFileLy'", FrameLayout.class);
    target.loadingProgressTxt = Utils.findRequiredViewAsType(source, R.id.loading_progress_txt, "field 'loadingProgressTxt'", TextView.class);
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    scGCResourceDetailsActivity target = this.target;
    // unbind works once only: target is cleared first, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing the view references leaves the activity fields null, so any later use of them
    // would throw.
    target.moreprecy = null;
    target.more_dialog = null;
    target.mReadFileLy = null;
    target.loadingProgressTxt = null;
    target.navigationBar = null;
  }
}

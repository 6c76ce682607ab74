/*
 * Connects the view fields of a ResourceDetailsActivity to views found by id, and clears them
 * again in unbind. Each lookup is required and checked against a type, so a missing id or a view
 * of the wrong class fails while the binding is being built, not later when the field is used. A
 * binding can be unbound only once.
 */
package cn.pelnovia.threebook.activity_network.activity.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovia.threebook.R;

import com.android.lib.widget.NavigationBar;

public class ResourceDetailsActivity_ViewBinding implements Unbinder {
  private ResourceDetailsActivity target;

  public ResourceDetailsActivity_ViewBinding(ResourceDetailsActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public ResourceDetailsActivity_ViewBinding(ResourceDetailsActivity target, View source) {
    this.target = target;

    target.moreprecy = Utils.findRequiredViewAsType(source, R.id.moreprecy, "field 'moreprecy'", RecyclerView.class);
    target.more_dialog = Utils.findRequiredViewAsType(source, R.id.topright_dialog_rootly, "field 'more_dialog'", RelativeLayout.class);
    target.mReadFileLy = Utils.findRequiredViewAsType(source, R.id.mReadFile_ly, "field 'mReadFileLy'", FrameLayout.class);
    target.loadingProgressTxt = Utils.findRequiredViewAsType(source, R.id.loading_progress_txt, "field 'loadingProgressTxt'", TextView.class);
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
  }

  @Override
  public void unbind() {
    ResourceDetailsActivity target = this.target;
    // The first unbind nulls target, so a second call lands here and throws instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moreprecy = null;
    target.more_dialog = null;
    target.mReadFileLy = null;
    target.loadingProgressTxt = null;
    target.navigationBar = null;
  }
}

/*
 * Connects the views of the resource details screen to fields of LLXXResourceDetailsActivity, and
 * disconnects them again. The constructor finds each required view by id under the given root and
 * casts it to the field's type. unbind sets those same fields to null and drops the activity
 * reference.
 */
package cn.pelnovia.threebook.activity_school.activity.ManJuage.Student;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovia.threebook.R;

import com.android.lib.widget.NavigationBar;

public class LLXXResourceDetailsActivity_ViewBinding implements Unbinder {
  private LLXXResourceDetailsActivity target;

  public LLXXResourceDetailsActivity_ViewBinding(LLXXResourceDetailsActivity target) {
    // With no explicit root, the views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public LLXXResourceDetailsActivity_ViewBinding(LLXXResourceDetailsActivity target, View source) {
    this.target = target;

    target.moreprecy = Utils.findRequiredViewAsType(source, R.id.moreprecy, "field 'moreprecy'", RecyclerView.class);
    target.more_dialog = Utils.findRequiredViewAsType(source, R.id.topright_dialog_rootly, "field 'more_dialog'", RelativeLayout.class);
    target.mReadFileLy = Utils.findRequiredViewAsType(source, R.id.mReadFile_ly, "field 'mReadFileLy'", FrameLayout.class);
    target.loadingProgressTxt = Utils.findRequiredViewAsType(source, R.id.loading_progress_txt, "field 'loadingProgressTxt'", TextView.class);
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
  }

  @Override
  public void unbind() {
    LLXXResourceDetailsActivity target = this.target;
    // Because the target reference has already been cleared, a second unbind throws, so each
    // binding can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moreprecy = null;
    target.more_dialog = null;
    target.mReadFileLy = null;
    target.loadingProgressTxt = null;
    target.navigationBar = null;
  }
}

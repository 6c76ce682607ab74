/*
 * Binds the fragment's eight view fields to the views with matching ids under a given root view,
 * then clears them again on unbind in the ButterKnife Unbinder pattern.
 */
package cn.pelnovia.threebook.activity_school.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovia.threebook.R;

public class scMyClassLearned_Fragment_ViewBinding implements Unbinder {
  private scMyClassLearned_Fragment target;

  /**
   * Each lookup uses findRequiredViewAsType, so a missing id or a view of another type fails right
   * here, and the quoted field name appears in the error.
   */
  public scMyClassLearned_Fragment_ViewBinding(scMyClassLearned_Fragment target, View source) {
    this.target = target;

    target.recyclerViewLearn = Utils.findRequiredViewAsType(source, R.id.recyclerView_Learn, "field 'recyclerViewLearn'", RecyclerView.class);
    target.normalLiner = Utils.findRequiredViewAsType(source, R.id.normal_liner, "field 'normalLiner'", LinearLayout.class);
    target.swipeLearn = Utils.findRequiredViewAsType(source, R.id.swipe_Learn, "field 'swipeLearn'", SwipeRefreshLayout.class);
    target.t1 = Utils.findRequiredViewAsType(source, R.id.t1, "field 't1'", TextView.class);
    target.checkLy = Utils.findRequiredViewAsType(source, R.id.check_ly, "field 'checkLy'", RelativeLayout.class);
    target.bottomDeleteTxt = Utils.findRequiredViewAsType(source, R.id.bottom_delete_txt, "field 'bottomDeleteTxt'", TextView.class);
    target.bottomLy = Utils.findRequiredViewAsType(source, R.id.bottom_ly, "field 'bottomLy'", RelativeLayout.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    scMyClassLearned_Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewLearn = null;
    target.normalLiner = null;
    target.swipeLearn = null;
    target.t1 = null;
    target.checkLy = null;
    target.bottomDeleteTxt = null;
    target.bottomLy = null;
    target.checkbox = null;
  }
}

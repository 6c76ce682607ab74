/*
 * Butter Knife binding for scMyClassCollection_Fragment: the constructor looks up each bound id in
 * the source view and assigns it to the matching fragment field, and unbind sets those same fields
 * back to null and drops the target.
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

public class scMyClassCollection_Fragment_ViewBinding implements Unbinder {
  private scMyClassCollection_Fragment target;

  public scMyClassCollection_Fragment_ViewBinding(scMyClassCollection_Fragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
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
    scMyClassCollection_Fragment target = this.target;
    // unbind can run only once, because target is cleared on the next line and a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's view fields are null until a new binding is created.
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

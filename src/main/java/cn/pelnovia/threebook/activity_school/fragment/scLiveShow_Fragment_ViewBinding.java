/*
 * Binds the five views of the live show fragment's layout to the matching fields of a
 * scLiveShow_Fragment, and clears them again on unbind. The fragment must not use these fields
 * before the constructor has run or after unbind, when they are null. A second unbind throws
 * because target is already null.
 */
package cn.pelnovia.threebook.activity_school.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovia.threebook.R;

public class scLiveShow_Fragment_ViewBinding implements Unbinder {
  private scLiveShow_Fragment target;

  public scLiveShow_Fragment_ViewBinding(scLiveShow_Fragment target, View source) {
    this.target = target;

    // The id normal_liner is bound to the field normalLiner; this is the only place where an id
    // and its field name differ.
    target.normalLiner = Utils.findRequiredViewAsType(source, R.id.normal_liner, "field 'normalLiner'", LinearLayout.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.imagely = Utils.findRequiredViewAsType(source, R.id.imagely, "field 'imagely'", ScrollView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipely = Utils.findRequiredViewAsType(source, R.id.swipely, "field 'swipely'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    scLiveShow_Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.normalLiner = null;
    target.image = null;
    target.imagely = null;
    target.recyclerView = null;
    target.swipely = null;
  }
}

/*
 * Connects the five LiveShow_Fragment view fields to the views in a given root. The constructor
 * looks each one up by id and type and fails if any is missing, and unbind nulls them all.
 */
package cn.pelnovia.threebook.activity_network.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovia.threebook.R;

public class LiveShow_Fragment_ViewBinding implements Unbinder {
  private LiveShow_Fragment target;

  /**
   * Every lookup is required, so a layout lacking one of these ids or types stops binding with an
   * exception naming the field.
   */
  public LiveShow_Fragment_ViewBinding(LiveShow_Fragment target, View source) {
    this.target = target;

    target.normalLiner = Utils.findRequiredViewAsType(source, R.id.normal_liner, "field 'normalLiner'", LinearLayout.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.imagely = Utils.findRequiredViewAsType(source, R.id.imagely, "field 'imagely'", ScrollView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipely = Utils.findRequiredViewAsType(source, R.id.swipely, "field 'swipely'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    LiveShow_Fragment target = this.target;
    // Because target is cleared just below, a second call to unbind throws instead of running
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.normalLiner = null;
    target.image = null;
    target.imagely = null;
    target.recyclerView = null;
    target.swipely = null;
  }
}

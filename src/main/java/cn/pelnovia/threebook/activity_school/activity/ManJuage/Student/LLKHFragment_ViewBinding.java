/*
 * Butter Knife binding for LLKHFragment: the constructor looks up each view by its id in the
 * inflated layout and assigns it to the fragment's matching field, checking its type where one is
 * given. unbind clears those fields and drops the target, so the binding can be undone only once.
 */
package cn.pelnovia.threebook.activity_school.activity.ManJuage.Student;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.activity.exercise.CircularProgressView;

public class LLKHFragment_ViewBinding implements Unbinder {
  private LLKHFragment target;

  /**
   * A required view that is missing from source, or that has the wrong type, fails here, at
   * binding time, instead of later as a null field.
   */
  public LLKHFragment_ViewBinding(LLKHFragment target, View source) {
    this.target = target;

    target.middleview = Utils.findRequiredView(source, R.id.middleview, "field 'middleview'");
    target.circleProgressbar = Utils.findRequiredViewAsType(source, R.id.circleProgressbar, "field 'circleProgressbar'", CircularProgressView.class);
    target.v1 = Utils.findRequiredViewAsType(source, R.id.v1, "field 'v1'", TextView.class);
    target.bartxttitle = Utils.findRequiredViewAsType(source, R.id.bartxttitle, "field 'bartxttitle'", TextView.class);
    target.txt5 = Utils.findRequiredViewAsType(source, R.id.txt5, "field 'txt5'", TextView.class);
    target.cardview2 = Utils.findRequiredViewAsType(source, R.id.cardview2, "field 'cardview2'", CardView.class);
    target.normalLiner = Utils.findRequiredViewAsType(source, R.id.normal_liner, "field 'normalLiner'", LinearLayout.class);
    target.tt1 = Utils.findRequiredViewAsType(source, R.id.tt1, "field 'tt1'", TextView.class);
    target.tt2 = Utils.findRequiredViewAsType(source, R.id.tt2, "field 'tt2'", TextView.class);
    target.tt3 = Utils.findRequiredViewAsType(source, R.id.tt3, "field 'tt3'", TextView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.recy = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recy'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    LLKHFragment target = this.target;
    // A second unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared so that the fragment no longer holds views from the destroyed layout.
    target.middleview = null;
    target.circleProgressbar = null;
    target.v1 = null;
    target.bartxttitle = null;
    target.txt5 = null;
    target.cardview2 = null;
    target.normalLiner = null;
    target.tt1 = null;
    target.tt2 = null;
    target.tt3 = null;
    target.ll = null;
    target.recy = null;
    target.swipeRefreshLayout = null;
  }
}

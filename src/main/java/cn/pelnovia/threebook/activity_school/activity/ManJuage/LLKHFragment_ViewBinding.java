/*
 * Connects LLKHFragment's @BindView fields to views found under a given root view, and clears them
 * again on unbind. The constructor looks up every id with Butterknife's required-view helpers,
 * which throw when an id is missing or the view has the wrong type, so the layout must contain all
 * eleven views. unbind nulls the same eleven fields and drops the target reference.
 */
package cn.pelnovia.threebook.activity_school.activity.ManJuage;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovia.threebook.R;

public class LLKHFragment_ViewBinding implements Unbinder {
  private LLKHFragment target;

  public LLKHFragment_ViewBinding(LLKHFragment target, View source) {
    this.target = target;

    // findRequiredView is used where the field is a plain View, so there is no type check; the
    // string names the field in any error message.
    target.middleview = Utils.findRequiredView(source, R.id.middleview, "field 'middleview'");
    target.t1 = Utils.findRequiredViewAsType(source, R.id.t1, "field 't1'", TextView.class);
    target.t2 = Utils.findRequiredViewAsType(source, R.id.t2, "field 't2'", TextView.class);
    target.t3 = Utils.findRequiredViewAsType(source, R.id.t3, "field 't3'", TextView.class);
    target.ly1 = Utils.findRequiredViewAsType(source, R.id.ly1, "field 'ly1'", RelativeLayout.class);
    target.chuji = Utils.findRequiredViewAsType(source, R.id.chuji, "field 'chuji'", ImageView.class);
    target.midview = Utils.findRequiredView(source, R.id.midview, "field 'midview'");
    target.zhongji = Utils.findRequiredViewAsType(source, R.id.zhongji, "field 'zhongji'", ImageView.class);
    target.gaoji = Utils.findRequiredViewAsType(source, R.id.gaoji, "field 'gaoji'", ImageView.class);
    target.recy = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recy'", RecyclerView.class);
    target.tt1 = Utils.findRequiredViewAsType(source, R.id.tt1, "field 'tt1'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied and this.target is cleared first, so a second unbind throws
    // IllegalStateException instead of nulling the fields again.
    LLKHFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.middleview = null;
    target.t1 = null;
    target.t2 = null;
    target.t3 = null;
    target.ly1 = null;
    target.chuji = null;
    target.midview = null;
    target.zhongji = null;
    target.gaoji = null;
    target.recy = null;
    target.tt1 = null;
  }
}

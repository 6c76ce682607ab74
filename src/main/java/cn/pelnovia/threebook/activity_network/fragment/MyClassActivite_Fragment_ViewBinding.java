/*
 * Fills jihuoTxt and saveTxt with views looked up by id under the root view, failing if either is
 * missing or of the wrong type. unbind nulls both fields and throws if it is called a second time.
 */
package cn.pelnovia.threebook.activity_network.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovia.threebook.R;

public class MyClassActivite_Fragment_ViewBinding implements Unbinder {
  private MyClassActivite_Fragment target;

  public MyClassActivite_Fragment_ViewBinding(MyClassActivite_Fragment target, View source) {
    this.target = target;

    target.jihuoTxt = Utils.findRequiredViewAsType(source, R.id.jihuo_txt, "field 'jihuoTxt'", EditText.class);
    target.saveTxt = Utils.findRequiredViewAsType(source, R.id.save_txt, "field 'saveTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    MyClassActivite_Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jihuoTxt = null;
    target.saveTxt = null;

  }
}

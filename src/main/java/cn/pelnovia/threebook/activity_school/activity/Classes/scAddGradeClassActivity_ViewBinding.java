/*
 * Assigns the creation screen's seven view fields from the window's decor view and sets them back
 * to null on unbind. Each lookup goes through findRequiredViewAsType, which fails with an
 * exception naming the field if the id is missing or has the wrong type. Unbind can succeed only
 * once per binding.
 */
package cn.pelnovia.threebook.activity_school.activity.Classes;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovia.threebook.R;

import com.android.lib.widget.NavigationBar;

public class scAddGradeClassActivity_ViewBinding implements Unbinder {
  private scAddGradeClassActivity target;

  public scAddGradeClassActivity_ViewBinding(scAddGradeClassActivity target) {
    // The decor view is the search root, so the activity's content must already be set when this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every id below must be present in the source view, or construction throws.
   */
  public scAddGradeClassActivity_ViewBinding(scAddGradeClassActivity target, View source) {
    this.target = target;

    target.edit1 = Utils.findRequiredViewAsType(source, R.id.edit1, "field 'edit1'", EditText.class);
    target.edit2 = Utils.findRequiredViewAsType(source, R.id.edit2, "field 'edit2'", EditText.class);
    target.edit3 = Utils.findRequiredViewAsType(source, R.id.edit3, "field 'edit3'", EditText.class);
    target.edit4 = Utils.findRequiredViewAsType(source, R.id.edit4, "field 'edit4'", EditText.class);
    target.txt1 = Utils.findRequiredViewAsType(source, R.id.txt1, "field 'txt1'", TextView.class);
    target.creatTxt = Utils.findRequiredViewAsType(source, R.id.creat_txt, "field 'creatTxt'", TextView.class);
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
  }

  @Override
  public void unbind() {
    scAddGradeClassActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit1 = null;
    target.edit2 = null;
    target.edit3 = null;
    target.edit4 = null;
    target.txt1 = null;
    target.creatTxt = null;
    target.navigationBar = null;
  }
}

/*
 * Links the create-class activity's seven view fields to their layout views and clears them again.
 * The one-argument constructor uses the window's decor view as the root. Each lookup resolves an
 * ID and casts the view to the field's type, and it fails when the view is missing. unbind nulls
 * every field.
 */
package cn.pelnovia.threebook.activity_network.activity.Classes;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovia.threebook.R;

import com.android.lib.widget.NavigationBar;

public class AddGradeClassActivity_ViewBinding implements Unbinder {
	private AddGradeClassActivity target;

	public AddGradeClassActivity_ViewBinding(AddGradeClassActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public AddGradeClassActivity_ViewBinding(AddGradeClassActivity target, View source) {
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
		AddGradeClassActivity target = this.target;
		// target is nulled on the first call, so a second unbind throws instead of silently doing
		// nothing.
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

/*
 * Butter Knife binding for scMeFragment1. The constructor finds each of the eight views by id in
 * source and assigns it to the matching field; unbind sets the same eight fields back to null.
 */
package cn.pelnovia.threebook.activity_school.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovia.threebook.R;

public class scMeFragment1_ViewBinding implements Unbinder {
  private scMeFragment1 target;

  public scMeFragment1_ViewBinding(scMeFragment1 target, View source) {
    this.target = target;

    // A required lookup fails with an error naming the field when the id is missing or the view
    // has another type.
    target.myinfoLogoImage = Utils.findRequiredViewAsType(source, R.id.myinfo_logo_image, "field 'myinfoLogoImage'", ImageView.class);
    target.studentNameText = Utils.findRequiredViewAsType(source, R.id.student_name_text, "field 'studentNameText'", TextView.class);
    target.myinfoScoreText = Utils.findRequiredViewAsType(source, R.id.myinfo_score_text, "field 'myinfoScoreText'", TextView.class);
    target.toply = Utils.findRequiredViewAsType(source, R.id.toply, "field 'toply'", RelativeLayout.class);
    target.recy = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recy'", RecyclerView.class);
    target.erweimaImg = Utils.findRequiredViewAsType(source, R.id.erweima_img, "field 'erweimaImg'", ImageView.class);
    target.nameTxtLy = Utils.findRequiredViewAsType(source, R.id.name_txt_ly, "field 'nameTxtLy'", LinearLayout.class);
    target.tosign = Utils.findRequiredViewAsType(source, R.id.tosign, "field 'tosign'", ImageView.class);
  }

  @Override
  public void unbind() {
    scMeFragment1 target = this.target;
    // Clearing target first means a second unbind throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myinfoLogoImage = null;
    target.studentNameText = null;
    target.myinfoScoreText = null;
    target.toply = null;
    target.recy = null;
    target.erweimaImg = null;
    target.nameTxtLy = null;
    target.tosign = null;
  }
}

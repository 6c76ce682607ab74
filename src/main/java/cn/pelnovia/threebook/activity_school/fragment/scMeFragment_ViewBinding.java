/*
 * Butter Knife binding for scMeFragment. The constructor fills seventeen view fields of the target
 * by id from source, and unbind sets every one back to null, so each field assigned here must also
 * be cleared there. It shares the header and list ids with the scMeFragment1 binding and adds
 * middleview plus two groups of an image, two texts and a layout (kc* and zy*).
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

public class scMeFragment_ViewBinding implements Unbinder {
  private scMeFragment target;

  public scMeFragment_ViewBinding(scMeFragment target, View source) {
    this.target = target;

    target.myinfoLogoImage = Utils.findRequiredViewAsType(source, R.id.myinfo_logo_image, "field 'myinfoLogoImage'", ImageView.class);
    target.studentNameText = Utils.findRequiredViewAsType(source, R.id.student_name_text, "field 'studentNameText'", TextView.class);
    target.myinfoScoreText = Utils.findRequiredViewAsType(source, R.id.myinfo_score_text, "field 'myinfoScoreText'", TextView.class);
    target.toply = Utils.findRequiredViewAsType(source, R.id.toply, "field 'toply'", RelativeLayout.class);
    target.recy = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recy'", RecyclerView.class);
    target.erweimaImg = Utils.findRequiredViewAsType(source, R.id.erweima_img, "field 'erweimaImg'", ImageView.class);
    target.nameTxtLy = Utils.findRequiredViewAsType(source, R.id.name_txt_ly, "field 'nameTxtLy'", LinearLayout.class);
    // Here tosign is bound as a TextView, unlike the ImageView in the scMeFragment1 binding, so
    // the field in scMeFragment must have a compatible type.
    target.tosign = Utils.findRequiredViewAsType(source, R.id.tosign, "field 'tosign'", TextView.class);
    // middleview is bound as a plain View without a type check.
    target.middleview = Utils.findRequiredView(source, R.id.middleview, "field 'middleview'");
    target.kcimg = Utils.findRequiredViewAsType(source, R.id.kcimg, "field 'kcimg'", ImageView.class);
    target.kctxt1 = Utils.findRequiredViewAsType(source, R.id.kctxt1, "field 'kctxt1'", TextView.class);
    target.kctxt2 = Utils.findRequiredViewAsType(source, R.id.kctxt2, "field 'kctxt2'", TextView.class);
    target.kcly = Utils.findRequiredViewAsType(source, R.id.kcly, "field 'kcly'", RelativeLayout.class);
    target.zyimg = Utils.findRequiredViewAsType(source, R.id.zyimg, "field 'zyimg'", ImageView.class);
    target.zytxt1 = Utils.findRequiredViewAsType(source, R.id.zytxt1, "field 'zytxt1'", TextView.class);
    target.zytxt2 = Utils.findRequiredViewAsType(source, R.id.zytxt2, "field 'zytxt2'", TextView.class);
    target.zyly = Utils.findRequiredViewAsType(source, R.id.zyly, "field 'zyly'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    scMeFragment target = this.target;
    // A null target means unbind has already run, so a second call throws IllegalStateException.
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
    target.middleview = null;
    target.kcimg = null;
    target.kctxt1 = null;
    target.kctxt2 = null;
    target.kcly = null;
    target.zyimg = null;
    target.zytxt1 = null;
    target.zytxt2 = null;
    target.zyly = null;
  }
}

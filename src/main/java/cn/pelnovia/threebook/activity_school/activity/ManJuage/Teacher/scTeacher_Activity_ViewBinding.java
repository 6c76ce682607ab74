/*
 * Binds scTeacher_Activity's views into that activity's fields and releases them on unbind. These
 * range from images and text labels to a Banner, a TagCloudView, a ColumnChartView and the app's
 * own KeywordsFlow. The constructor finds each id under a root view and checks its type. unbind
 * may run once per binding object.
 */
package cn.pelnovia.threebook.activity_school.activity.ManJuage.Teacher;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import cn.pelnovia.threebook.activity_school.activity.ManJuage.KeywordsFlow;
import com.android.lib.widget.NavigationBar;
import com.moxun.tagcloudlib.view.TagCloudView;
import com.youth.banner.Banner;
import lecho.lib.hellocharts.view.ColumnChartView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovia.threebook.R;

/** ButterKnife binding for scTeacher_Activity, written in the form the annotation processor emits (the build never runs it). */
public class scTeacher_Activity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; unbind treats null as already cleared.
   */
  private scTeacher_Activity target;

  public scTeacher_Activity_ViewBinding(scTeacher_Activity target) {
    // Looks views up under the window's decor view, so the content view must be set before this is
    // constructed.
    this(target, target.getWindow().getDecorView());
  }

  public scTeacher_Activity_ViewBinding(scTeacher_Activity target, View source) {
    this.target = target;

    // A missing id or a mismatched type throws IllegalStateException naming the field; fields
    // bound before the failure stay set while the rest remain null.
    target.leftImg = Utils.findRequiredViewAsType(source, R.id.left_img, "field 'leftImg'", ImageView.class);
    target.rightImg = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'rightImg'", ImageView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", ImageView.class);
    target.img2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'img2'", ImageView.class);
    target.t3 = Utils.findRequiredViewAsType(source, R.id.t3, "field 't3'", TextView.class);
    target.t1 = Utils.findRequiredViewAsType(source, R.id.t1, "field 't1'", TextView.class);
    target.t2 = Utils.findRequiredViewAsType(source, R.id.t2, "field 't2'", TextView.class);
    target.t4 = Utils.findRequiredViewAsType(source, R.id.t4, "field 't4'", TextView.class);
    target.tt1 = Utils.findRequiredViewAsType(source, R.id.tt1, "field 'tt1'", TextView.class);
    target.tt2 = Utils.findRequiredViewAsType(source, R.id.tt2, "field 'tt2'", TextView.class);
    target.tt3 = Utils.findRequiredViewAsType(source, R.id.tt3, "field 'tt3'", TextView.class);
    // An untyped lookup, so middeview accepts any View subclass.
    target.middeview = Utils.findRequiredView(source, R.id.middeview, "field 'middeview'");
    target.ly1 = Utils.findRequiredViewAsType(source, R.id.ly1, "field 'ly1'", RelativeLayout.class);
    target.ly11 = Utils.findRequiredViewAsType(source, R.id.ly11, "field 'ly11'", RelativeLayout.class);
    // Ids such as gwjnfb_ly map to camel-case fields like gwjnfbLy, and the layout must use the
    // underscored id.
    target.gwjnfbLy = Utils.findRequiredViewAsType(source, R.id.gwjnfb_ly, "field 'gwjnfbLy'", RelativeLayout.class);
    target.recy = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recy'", RecyclerView.class);
    target.recyMingci = Utils.findRequiredViewAsType(source, R.id.recy_mingci, "field 'recyMingci'", RecyclerView.class);
    // The FrameLayout subclass from the ManJuage package, so the layout must declare that exact
    // class at keywordsflow.
    target.keywordsflow = Utils.findRequiredViewAsType(source, R.id.keywordsflow, "field 'keywordsflow'", KeywordsFlow.class);
    target.tagCloud = Utils.findRequiredViewAsType(source, R.id.tag_cloud, "field 'tagCloud'", TagCloudView.class);
    target.bjLy = Utils.findRequiredViewAsType(source, R.id.bj_ly, "field 'bjLy'", RelativeLayout.class);
    target.mingciLy = Utils.findRequiredViewAsType(source, R.id.mingci_ly, "field 'mingciLy'", RelativeLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    // From the hellocharts library, not the mikephil charting library behind PieChartManagger.
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", ColumnChartView.class);
    // Bound last, though the order matters only for which fields are already set when an earlier
    // lookup throws.
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
  }

  @Override
  public void unbind() {
    scTeacher_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind throws instead of nulling again.
    this.target = null;

    // After this, any activity code that reads these fields gets null.
    target.leftImg = null;
    target.rightImg = null;
    target.banner = null;
    target.img1 = null;
    target.img2 = null;
    target.t3 = null;
    target.t1 = null;
    target.t2 = null;
    target.t4 = null;
    target.tt1 = null;
    target.tt2 = null;
    target.tt3 = null;
    target.middeview = null;
    target.ly1 = null;
    target.ly11 = null;
    target.gwjnfbLy = null;
    target.recy = null;
    target.recyMingci = null;
    target.keywordsflow = null;
    target.tagCloud = null;
    target.bjLy = null;
    target.mingciLy = null;
    target.scrollView = null;
    target.chart = null;
    target.navigationBar = null;
  }
}

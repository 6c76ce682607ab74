/*
 * Binds the views of scRadar_Activity's content to the activity's fields, and clears them again
 * when unbinding. The constructor looks up each id under a root view and stores the result
 * straight into the matching field, so those fields must stay non-private. unbind() then nulls
 * every field so the activity no longer holds its views. Binding must happen once, before any
 * field is read, and unbind at most once after that.
 */
package cn.pelnovia.threebook.activity_school.activity.ManJuage.Student;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.activity.ManJuage.RadarView;
import cn.pelnovia.threebook.util.ProgressWebView;

import com.android.lib.widget.NavigationBar;

public class scRadar_Activity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields are filled in. It is set to null by unbind(), which is how a
   * second unbind call is detected.
   */
  private scRadar_Activity target;

  /**
   * Uses the window's decor view as the search root. The content view must already be set, or the
   * lookups below find nothing.
   */
  public scRadar_Activity_ViewBinding(scRadar_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * ButterKnife's findRequired helpers throw IllegalStateException if an id is missing under
   * source or the view has the wrong class. A layout change that drops or retypes any of these ids
   * therefore fails at bind time rather than later with a null field.
   */
  public scRadar_Activity_ViewBinding(scRadar_Activity target, View source) {
    this.target = target;

    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    target.headimg = Utils.findRequiredViewAsType(source, R.id.headimg, "field 'headimg'", ImageView.class);
    target.t3 = Utils.findRequiredViewAsType(source, R.id.t3, "field 't3'", TextView.class);
    target.mingci = Utils.findRequiredViewAsType(source, R.id.mingci, "field 'mingci'", TextView.class);
    target.leftImg = Utils.findRequiredViewAsType(source, R.id.left_img, "field 'leftImg'", ImageView.class);
    target.rightImg = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'rightImg'", ImageView.class);
    target.img2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'img2'", ImageView.class);
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", ImageView.class);
    target.mingciLy = Utils.findRequiredViewAsType(source, R.id.mingci_ly, "field 'mingciLy'", RelativeLayout.class);
    target.score = Utils.findRequiredViewAsType(source, R.id.score, "field 'score'", TextView.class);
    target.ly1 = Utils.findRequiredViewAsType(source, R.id.ly1, "field 'ly1'", RelativeLayout.class);
    // Only this lookup uses the untyped form, so line is stored as a plain View with no cast
    // check.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.choicetitle = Utils.findRequiredViewAsType(source, R.id.choicetitle, "field 'choicetitle'", TextView.class);
    target.gwly = Utils.findRequiredViewAsType(source, R.id.gwly, "field 'gwly'", RelativeLayout.class);
    target.t4 = Utils.findRequiredViewAsType(source, R.id.t4, "field 't4'", TextView.class);
    target.backlevel = Utils.findRequiredViewAsType(source, R.id.backlevel, "field 'backlevel'", TextView.class);
    // RadarView and ProgressWebView are app classes. The layout must declare exactly these types
    // at these ids, or the typed lookup throws.
    target.radarview = Utils.findRequiredViewAsType(source, R.id.radarview, "field 'radarview'", RadarView.class);
    target.txtly = Utils.findRequiredViewAsType(source, R.id.txtly, "field 'txtly'", RelativeLayout.class);
    target.t5 = Utils.findRequiredViewAsType(source, R.id.t5, "field 't5'", TextView.class);
    target.recyLearned = Utils.findRequiredViewAsType(source, R.id.recy_learned, "field 'recyLearned'", RecyclerView.class);
    target.recyly = Utils.findRequiredViewAsType(source, R.id.recyly, "field 'recyly'", RelativeLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.bottomHandle = Utils.findRequiredViewAsType(source, R.id.bottom_handle, "field 'bottomHandle'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", ProgressWebView.class);
    target.mReadFileLy = Utils.findRequiredViewAsType(source, R.id.mReadFile_ly, "field 'mReadFileLy'", FrameLayout.class);
    target.loadingProgressTxt = Utils.findRequiredViewAsType(source, R.id.loading_progress_txt, "field 'loadingProgressTxt'", TextView.class);
    target.webviewLy = Utils.findRequiredViewAsType(source, R.id.webview_ly, "field 'webviewLy'", RelativeLayout.class);
  }

  /**
   * Calling this a second time throws "Bindings already cleared" instead of silently doing
   * nothing.
   */
  @Override
  public void unbind() {
    scRadar_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are, so the guard above already trips on any
    // later call.
    this.target = null;

    // Every field assigned in the constructor is nulled here. A field added to one list must be
    // added to the other too, or that view stays referenced after unbind.
    target.navigationBar = null;
    target.headimg = null;
    target.t3 = null;
    target.mingci = null;
    target.leftImg = null;
    target.rightImg = null;
    target.img2 = null;
    target.img1 = null;
    target.mingciLy = null;
    target.score = null;
    target.ly1 = null;
    target.line = null;
    target.choicetitle = null;
    target.gwly = null;
    target.t4 = null;
    target.backlevel = null;
    target.radarview = null;
    target.txtly = null;
    target.t5 = null;
    target.recyLearned = null;
    target.recyly = null;
    target.scrollView = null;
    target.bottomHandle = null;
    target.webview = null;
    target.mReadFileLy = null;
    target.loadingProgressTxt = null;
    target.webviewLy = null;
  }
}

/*
 * Binds the views of scManTeacherCheckSutdentWD_Activity's layout into that activity's fields and
 * clears them again on unbind. The constructor resolves each id under a root view and checks it
 * against the declared field type. Those types include the package's own RadarView and the util
 * ProgressWebView. unbind releases the same fields and works only once per binding object. Adding
 * a bound view means adding one line to each of the two lists.
 */
package cn.pelnovia.threebook.activity_school.activity.ManJuage.Teacher;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import cn.pelnovia.threebook.activity_school.activity.ManJuage.RadarView;
import cn.pelnovia.threebook.util.ProgressWebView;
import com.android.lib.widget.NavigationBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovia.threebook.R;

/** ButterKnife binding for scManTeacherCheckSutdentWD_Activity, written in the form the annotation processor emits (the build never runs it). */
public class scManTeacherCheckSutdentWD_Activity_ViewBinding implements Unbinder {
  /**
   * Stays non-null until unbind; null marks a binding that is already cleared.
   */
  private scManTeacherCheckSutdentWD_Activity target;

  public scManTeacherCheckSutdentWD_Activity_ViewBinding(scManTeacherCheckSutdentWD_Activity target) {
    // Roots the lookups at the window's decor view, so the activity layout must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public scManTeacherCheckSutdentWD_Activity_ViewBinding(scManTeacherCheckSutdentWD_Activity target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException naming the field when the id is absent or
    // has another type; one failure leaves the fields above it bound and those below it null.
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    // Resolved as the RadarView from this app's ManJuage package, so the layout must use that
    // class for this id.
    target.radarview = Utils.findRequiredViewAsType(source, R.id.radarview, "field 'radarview'", RadarView.class);
    target.photo = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photo'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.tosign = Utils.findRequiredViewAsType(source, R.id.tosign, "field 'tosign'", ImageView.class);
    target.signed = Utils.findRequiredViewAsType(source, R.id.signed, "field 'signed'", ImageView.class);
    // recyly is a RelativeLayout, not a RecyclerView; only recyLearned below is a list view.
    target.recyly = Utils.findRequiredViewAsType(source, R.id.recyly, "field 'recyly'", RelativeLayout.class);
    target.choicetitle = Utils.findRequiredViewAsType(source, R.id.choicetitle, "field 'choicetitle'", TextView.class);
    target.score = Utils.findRequiredViewAsType(source, R.id.score, "field 'score'", TextView.class);
    target.moreinfoly = Utils.findRequiredViewAsType(source, R.id.moreinfoly, "field 'moreinfoly'", RelativeLayout.class);
    // Several field names are camel-cased forms of underscored ids, such as mingci_ly to mingciLy;
    // the layout must contain the id string.
    target.mingciLy = Utils.findRequiredViewAsType(source, R.id.mingci_ly, "field 'mingciLy'", RelativeLayout.class);
    target.mingci = Utils.findRequiredViewAsType(source, R.id.mingci, "field 'mingci'", TextView.class);
    target.txtly = Utils.findRequiredViewAsType(source, R.id.txtly, "field 'txtly'", RelativeLayout.class);
    // The view at webview must be a ProgressWebView, not a plain WebView, or the type check fails.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", ProgressWebView.class);
    target.ly1 = Utils.findRequiredViewAsType(source, R.id.ly1, "field 'ly1'", RelativeLayout.class);
    target.webviewLy = Utils.findRequiredViewAsType(source, R.id.webview_ly, "field 'webviewLy'", RelativeLayout.class);
    target.bottomHandle = Utils.findRequiredViewAsType(source, R.id.bottom_handle, "field 'bottomHandle'", TextView.class);
    target.t5 = Utils.findRequiredViewAsType(source, R.id.t5, "field 't5'", TextView.class);
    target.backlevel = Utils.findRequiredViewAsType(source, R.id.backlevel, "field 'backlevel'", TextView.class);
    target.tnew = Utils.findRequiredViewAsType(source, R.id.tnew, "field 'tnew'", TextView.class);
    target.rightImg = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'rightImg'", ImageView.class);
    target.t3 = Utils.findRequiredViewAsType(source, R.id.t3, "field 't3'", TextView.class);
    target.t4 = Utils.findRequiredViewAsType(source, R.id.t4, "field 't4'", TextView.class);
    target.t1 = Utils.findRequiredViewAsType(source, R.id.t1, "field 't1'", TextView.class);
    target.t2 = Utils.findRequiredViewAsType(source, R.id.t2, "field 't2'", TextView.class);
    target.recyLearned = Utils.findRequiredViewAsType(source, R.id.recy_learned, "field 'recyLearned'", RecyclerView.class);
    // Bound as an untyped View, so any view class at this id is accepted.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.loadingProgressTxt = Utils.findRequiredViewAsType(source, R.id.loading_progress_txt, "field 'loadingProgressTxt'", TextView.class);
    // The id mReadFile_ly mixes cases, and R.id names are case-sensitive, so the layout id must
    // match exactly.
    target.mReadFileLy = Utils.findRequiredViewAsType(source, R.id.mReadFile_ly, "field 'mReadFileLy'", FrameLayout.class);
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", ImageView.class);
    target.img2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'img2'", ImageView.class);
    target.downArrow = Utils.findRequiredViewAsType(source, R.id.down_arrow, "field 'downArrow'", TextView.class);
    target.leftImg = Utils.findRequiredViewAsType(source, R.id.left_img, "field 'leftImg'", ImageView.class);
    target.gwly = Utils.findRequiredViewAsType(source, R.id.gwly, "field 'gwly'", RelativeLayout.class);
    // A framework ScrollView, so the layout must not use another scroll container at this id.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    scManTeacherCheckSutdentWD_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before any field, so a repeated unbind fails fast with the exception above.
    this.target = null;

    // From here on the activity's view fields are null, and callbacks that touch them afterwards
    // get a NullPointerException.
    target.navigationBar = null;
    target.radarview = null;
    target.photo = null;
    target.name = null;
    target.tosign = null;
    target.signed = null;
    target.recyly = null;
    target.choicetitle = null;
    target.score = null;
    target.moreinfoly = null;
    target.mingciLy = null;
    target.mingci = null;
    target.txtly = null;
    target.webview = null;
    target.ly1 = null;
    target.webviewLy = null;
    target.bottomHandle = null;
    target.t5 = null;
    target.backlevel = null;
    target.tnew = null;
    target.rightImg = null;
    target.t3 = null;
    target.t4 = null;
    target.t1 = null;
    target.t2 = null;
    target.recyLearned = null;
    target.line = null;
    target.loadingProgressTxt = null;
    target.mReadFileLy = null;
    target.img1 = null;
    target.img2 = null;
    target.downArrow = null;
    target.leftImg = null;
    target.gwly = null;
    target.scrollView = null;
  }
}

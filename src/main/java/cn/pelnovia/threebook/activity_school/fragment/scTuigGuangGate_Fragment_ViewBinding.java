/*
 * Binds the fragment's six view fields. The constructor looks up each view by id in the inflated
 * layout and assigns it, and a required view that is missing or of the wrong type makes the lookup
 * fail. unbind nulls every field and the target, and throws on a second call.
 */
package cn.pelnovia.threebook.activity_school.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovia.threebook.R;

public class scTuigGuangGate_Fragment_ViewBinding implements Unbinder {
  private scTuigGuangGate_Fragment target;

  public scTuigGuangGate_Fragment_ViewBinding(scTuigGuangGate_Fragment target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.saveBut = Utils.findRequiredViewAsType(source, R.id.save_but, "field 'saveBut'", TextView.class);
    target.webTxt = Utils.findRequiredViewAsType(source, R.id.web_txt, "field 'webTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    scTuigGuangGate_Fragment target = this.target;
    // The target is cleared after the first call, which is what makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.date = null;
    target.webview = null;
    target.swipeRefreshLayout = null;
    target.saveBut = null;
    target.webTxt = null;
  }
}

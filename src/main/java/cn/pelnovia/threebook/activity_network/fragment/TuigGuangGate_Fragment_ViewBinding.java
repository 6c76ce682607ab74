/*
 * Binds the fragment's six annotated view fields from its inflated view and sets them back to null
 * on unbind. After unbind, the fragment's null checks on swipeRefreshLayout and webTxt take
 * effect.
 */
package cn.pelnovia.threebook.activity_network.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovia.threebook.R;

public class TuigGuangGate_Fragment_ViewBinding implements Unbinder {
  private TuigGuangGate_Fragment target;

  public TuigGuangGate_Fragment_ViewBinding(TuigGuangGate_Fragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view has a different type; the
    // quoted field name labels that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.saveBut = Utils.findRequiredViewAsType(source, R.id.save_but, "field 'saveBut'", TextView.class);
    target.webTxt = Utils.findRequiredViewAsType(source, R.id.web_txt, "field 'webTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    TuigGuangGate_Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of nulling the fields twice.
    this.target = null;

    target.title = null;
    target.date = null;
    target.webview = null;
    target.swipeRefreshLayout = null;
    target.saveBut = null;
    target.webTxt = null;
  }
}

/*
 * Butter Knife style view binding for LiveShow_Activity. Construction looks up each required view
 * by id under a root view and stores it in the matching activity field, and unbind() later clears
 * those fields and the held activity. A binding unbinds at most once; a second call throws.
 */
package cn.pelnovia.threebook.activity_network.activity.liveshow;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovia.threebook.R;

import com.android.lib.widget.NavigationBar;
import com.google.android.material.tabs.TabLayout;

public class LiveShow_Activity_ViewBinding implements Unbinder {
  private LiveShow_Activity target;

  @UiThread
  public LiveShow_Activity_ViewBinding(LiveShow_Activity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveShow_Activity_ViewBinding(LiveShow_Activity target, View source) {
    // Held only so that unbind can find the fields to clear.
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not of the given class;
    // the quoted field name only feeds that error message.
    target.swipely = Utils.findRequiredViewAsType(source, R.id.swipely, "field 'swipely'", SwipeRefreshLayout.class);
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    target.readyShowList = Utils.findRequiredViewAsType(source, R.id.ready_show_list, "field 'readyShowList'", RecyclerView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.weikeNormalText = Utils.findRequiredViewAsType(source, R.id.weike_normal_text, "field 'weikeNormalText'", TextView.class);
    target.videoShowFram = Utils.findRequiredViewAsType(source, R.id.video_show_fram, "field 'videoShowFram'", FrameLayout.class);
    target.lTxt = Utils.findRequiredViewAsType(source, R.id.l_txt, "field 'lTxt'", TextView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.messagelistdismiss = Utils.findRequiredViewAsType(source, R.id.messagelistdismiss, "field 'messagelistdismiss'", ImageView.class);
    target.messageRecyclerView = Utils.findRequiredViewAsType(source, R.id.message_recyclerView, "field 'messageRecyclerView'", RecyclerView.class);
    target.messageswipely = Utils.findRequiredViewAsType(source, R.id.messageswipely, "field 'messageswipely'", SwipeRefreshLayout.class);
    target.dialogGate = Utils.findRequiredViewAsType(source, R.id.dialog_gate, "field 'dialogGate'", LinearLayout.class);
    target.messageslistly = Utils.findRequiredViewAsType(source, R.id.messageslistly, "field 'messageslistly'", RelativeLayout.class);
    target.zbtitletxt = Utils.findRequiredViewAsType(source, R.id.zbtitletxt, "field 'zbtitletxt'", TextView.class);
    target.t1 = Utils.findRequiredViewAsType(source, R.id.t1, "field 't1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveShow_Activity target = this.target;
    // The activity reference is the single marker of a live binding, so a second unbind finds null
    // and throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the views; activity code that touches
    // any of these fields after unbind gets null.
    target.swipely = null;
    target.navigationBar = null;
    target.readyShowList = null;
    target.tabLayout = null;
    target.weikeNormalText = null;
    target.videoShowFram = null;
    target.lTxt = null;
    target.viewpager = null;
    target.messagelistdismiss = null;
    target.messageRecyclerView = null;
    target.messageswipely = null;
    target.dialogGate = null;
    target.messageslistly = null;
    target.zbtitletxt = null;
    target.t1 = null;
  }
}

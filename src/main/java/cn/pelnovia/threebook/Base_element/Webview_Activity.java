/*
 * Shows either a block of HTML text or a web page, chosen by intent extras. When "showtxt" is
 * present, the web view is hidden and the text is rendered with Html.fromHtml. Otherwise
 * "goto_url" is loaded in the progress web view with JavaScript on, and the title comes from the
 * URL or from the "titlename" extra. Pages can call apppoint.getJSInfo to post a sticky event and
 * close the screen.
 */
package cn.pelnovia.threebook.Base_element;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.util.LogUtils;
import cn.pelnovia.threebook.util.ProgressWebView;

import com.android.lib.widget.NavigationBar;

import common.android.https.config.HttpConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Webview_Activity extends BaseActivity implements View.OnClickListener {

    /**
     * Set in setWebView from the same view id as webviewProgress, so both fields name one view.
     */
    public ProgressWebView webview;
    String goto_url = "";
    String titlename;
    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.webview_progress)
    ProgressWebView webviewProgress;
    @BindView(R.id.txt)
    TextView txt;
    String showtxt;


    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        // A non-empty showtxt takes priority; goto_url and titlename are then never read.
        showtxt = getIntent().getStringExtra("showtxt");
        if (!TextUtils.isEmpty(showtxt)) {
            webviewProgress.setVisibility(View.GONE);
            txt.setText(Html.fromHtml(showtxt));

        } else {
            goto_url = getIntent().getStringExtra("goto_url");
            titlename = getIntent().getStringExtra("titlename");
            LogUtils.e("goto_url=" + goto_url);
            // The title is picked by substring match on the URL, with "My invitations" as the
            // fallback; a non-empty titlename extra overrides whichever was chosen.
            if (goto_url.contains("http://pres.example/operate/views/spread/regis.html")) {
                navigationBar.setTitle("示例");
            } else if (goto_url.contains(HttpConfig.MyscoreRule)) {
                navigationBar.setTitle("积分规则");
            } else {
                navigationBar.setTitle("我的邀请");
            }
            if (titlename != null && !TextUtils.isEmpty(titlename)) {
                navigationBar.setTitle(titlename);
            }

            setWebView();
            JS_Android();
        }

    }


    private void setWebView() {
        webview = findViewById(R.id.webview_progress);
        webview.getSettings().setJavaScriptEnabled(true);
        WebSettings webSettings = webview.getSettings();
        // LOAD_NO_CACHE makes every load go to the network, so pages always show current content.
        webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE); //关闭webview中缓存
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        /**
         * 设置下载监听
         * */
        webview.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Downloads are handed to an outside app through ACTION_VIEW; URLs with any other
                // scheme are dropped silently.
                if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
            }
        });
        webview.loadUrl(goto_url);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads each followed link inside this same view instead of an external browser;
                // returning true tells WebView the app handled it.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // cancel() stops the load on any certificate error, so such a page shows nothing
                // rather than going on.
                handler.cancel(); //证书错误时不继续加载
            }
        });

    }

    public void JS_Android() {
        // Exposes JsInterface to page scripts as window.apppoint; only methods marked
        // @JavascriptInterface are reachable.
        webview.addJavascriptInterface(
                new JsInterface(), "apppoint");
    }

    private class JsInterface {
        @JavascriptInterface
        public void getJSInfo(String info) {
            LogUtils.e("@@@@@@@@@@@@@" + info);
            EventBus.getDefault().postSticky(new EventBusBean("afterSXMakeScoreOnline", ""));
            Webview_Activity.this.finish();
        }
    }


    @Override
    public void onClick(View view) {
        view.getId();
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binds the @BindView fields once super.onCreate has returned.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_userxieyi;
    }

    @Override
    protected void initData() {

    }

    /**
     * Sticky subscription on the main thread; the body is empty, so delivered events are consumed
     * without effect.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void receiveEventBusBean(EventBusBean anEvent) {
    }
}

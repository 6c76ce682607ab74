/*
 * Web page screen whose title and address a caller can choose through the "title" and "url" intent
 * extras. When either extra is null or empty, the defaults 关于我们 and HttpConfig.introduction_app
 * are used instead. initView must run before initData, which loads into the webview field set up
 * there.
 */
package cn.pelnovia.threebook.activity_network.activity.me;

import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.util.ProgressWebView;

import com.android.lib.widget.NavigationBar;

import common.android.https.config.HttpConfig;

/**
 * 关于我们（平台简介）；可由 title / url 传入其他协议页面，如注销协议
 */
public class About_Activity extends BaseActivity {
    private NavigationBar navigationBar;
    private ProgressWebView webview;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_userxieyi;
    }

    @Override
    protected void initView() {
        String title = getIntent().getStringExtra("title");
        navigationBar = findViewById(R.id.navigationBar);
        // TextUtils.isEmpty treats both a missing extra (null) and "" as absent.
        navigationBar.setTitle(TextUtils.isEmpty(title) ? "关于我们" : title);
        webview = findViewById(R.id.webview_progress);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true after loadUrl keeps links inside this WebView.
                view.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    protected void initData() {
        String url = getIntent().getStringExtra("url");
        // For example, an intent with a url but no title loads that url under the default title.
        webview.loadUrl(TextUtils.isEmpty(url) ? HttpConfig.introduction_app : url);
    }
}

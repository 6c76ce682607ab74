/*
 * Shows one web page in a ProgressWebView under a titled NavigationBar. getLayoutId supplies the
 * layout, initView finds and configures the views, and initData loads HttpConfig.privacy_app.
 * initView must run before initData, because initData uses the webview field that initView
 * assigns.
 */
package cn.pelnovia.threebook.activity_network.activity.login;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.util.ProgressWebView;

import com.android.lib.widget.NavigationBar;

import common.android.https.config.HttpConfig;

/**
 * 隐私政策
 */
public class PrivacyPolicy_Activity extends BaseActivity {
    private NavigationBar navigationBar;
    private ProgressWebView webview;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_userxieyi;
    }

    @Override
    protected void initView() {
        navigationBar = findViewById(R.id.navigationBar);
        navigationBar.setTitle("隐私政策");
        webview = findViewById(R.id.webview_progress);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps followed links inside this WebView
                // instead of passing them to another app.
                view.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    protected void initData() {
        webview.loadUrl(HttpConfig.privacy_app);
    }
}

/*
 * Shows the campus privacy policy from HttpConfig.privacy_app in the ProgressWebView of the shared
 * agreement layout, with JavaScript enabled and the bar titled to match.
 */
package cn.pelnovia.threebook.activity_school.activity.login;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.util.ProgressWebView;

import com.android.lib.widget.NavigationBar;

import common.android.https.config.HttpConfig;

/**
 * 校园版隐私政策
 */
public class scPrivacyPolicy_Activity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_userxieyi;
    }

    @Override
    protected void initView() {
        NavigationBar navigationBar = findViewById(R.id.navigationBar);
        navigationBar.setTitle("隐私政策");
        ProgressWebView webview = findViewById(R.id.webview_progress);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link followed inside the page loads in this same WebView; returning true
                // marks the navigation as handled here instead of by another app.
                view.loadUrl(url);
                return true;
            }
        });
        webview.loadUrl(HttpConfig.privacy_app);
    }

    @Override
    protected void initData() {

    }
}

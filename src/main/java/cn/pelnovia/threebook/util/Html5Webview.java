package cn.pelnovia.threebook.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * 打开 H5 页面用的 WebView：启用 JavaScript、DOM 存储、自适应屏幕和缩放。
 */
public class Html5Webview extends WebView {
    public Html5Webview(Context context) {
        this(context, null);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public Html5Webview(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings s = getSettings();
        s.setJavaScriptEnabled(true);
        s.setDomStorageEnabled(true);
        s.setUseWideViewPort(true);
        s.setLoadWithOverviewMode(true);
        s.setSupportZoom(true);
        s.setBuiltInZoomControls(true);
        s.setDisplayZoomControls(false);
        s.setAllowFileAccess(true);
        s.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
    }
}

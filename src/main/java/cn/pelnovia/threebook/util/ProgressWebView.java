/*
 * A WebView that draws a thin progress bar along its top edge. Its own WebChromeClient drives the
 * bar and hides it once loading reports 100 percent. DOM storage is enabled in the constructor.
 */
package cn.pelnovia.threebook.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 顶部带加载进度条（WebViewProgressBar）的 WebView，加载完成后进度条隐藏。
 */
public class ProgressWebView extends WebView {
    private final WebViewProgressBar progressBar;

    public ProgressWebView(Context context) {
        this(context, null);
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new WebViewProgressBar(context);
        // The bar is 3 dp tall, truncated to whole pixels: at density 2.75 that is 8 px.
        int h = (int) (3 * getResources().getDisplayMetrics().density);
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, h, 0, 0));
        getSettings().setDomStorageEnabled(true);
        // A later setWebChromeClient call on this view replaces this client, and the bar then
        // stops updating.
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                progressBar.setProgress(newProgress);
                super.onProgressChanged(view, newProgress);
            }
        });
    }
}

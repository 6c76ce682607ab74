/*
 * Loads a remote page into a WebView for a kule_LessionActivity. initView configures the WebView,
 * and initData attaches clients that restyle every finished page and then calls showview_by_data.
 * showview_by_data builds the URL from HttpConfig.ImagePreViewUrl1 plus the activity's detailbean
 * app image.
 */
package cn.pelnovia.threebook.activity_network.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.pelnovia.threebook.Base_element.BaseLazyFragment;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.activity.home.kule_LessionActivity;
import cn.pelnovia.threebook.util.LogUtils;

import common.android.https.config.HttpConfig;

/**
 * 课程简介：在 WebView 中展示课程详情图
 */
public class ClassesBase_Fragment1 extends BaseLazyFragment implements View.OnClickListener {
    WebView webview;
    kule_LessionActivity mAct;

    /**
     * Android re-creates fragments through a no-argument constructor; after that, mAct stays null
     * until showview_by_data falls back to getActivity().
     */
    public ClassesBase_Fragment1() {
    }

    public ClassesBase_Fragment1(kule_LessionActivity act) {
        setArguments(act);
    }

    /**
     * An overload that only stores the activity reference; it does not touch the fragment's Bundle
     * arguments.
     */
    public void setArguments(kule_LessionActivity act) {
        mAct = act;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_lession1, container, false);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void onLazyLoad() {
    }

    @Override
    protected void initView(View view) {
        webview = view.findViewById(R.id.webview);
        WebSettings settings = webview.getSettings();
        //设置webview的参数，使html界面自适应屏幕
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        settings.setAllowFileAccess(false);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        webview.setBackgroundColor(Color.TRANSPARENT);
        webview.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
    }

    @Override
    protected void initData() {
        webview.setWebChromeClient(new WebChromeClient());
        // Styling happens in onPageFinished, so the scripts run after each load completes,
        // including pages reached through links.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                //图片宽度适配屏幕，背景置白
                view.loadUrl("javascript:(function(){var objs = document.getElementsByTagName('img');"
                        + "for(var i=0;i<objs.length;i++){objs[i].style.maxWidth = '100%'; objs[i].style.height = 'auto';}})()");
                view.loadUrl("javascript:function getSub(){document.getElementsByTagName('body')[0].style.background='#ffffff'};getSub();");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads every clicked link in this same WebView and returns true, so the system
                // does not hand the link to another app.
                view.loadUrl(url);
                return true;
            }
        });
        // webview is assigned in initView, so this path needs initView to have run first;
        // otherwise webview is null.
        showview_by_data();
    }

    public void showview_by_data() {
        // Falls back to the host activity when no reference was passed in, for example after the
        // no-argument constructor.
        if (mAct == null && getActivity() instanceof kule_LessionActivity) {
            mAct = (kule_LessionActivity) getActivity();
        }
        if (mAct == null) {
            return;
        }
        LogUtils.e("正在展示页面" + HttpConfig.ImagePreViewUrl1 + mAct.detailbean.getAppImage());
        // The URL is a plain concatenation of the base and the image path, with no separator
        // added.
        webview.loadUrl(HttpConfig.ImagePreViewUrl1 + mAct.detailbean.getAppImage());
    }

    @Override
    public void onClick(View v) {
    }
}

/*
 * Configures a WebView for an HTML page that fits the screen and loads that page once the WebView
 * is set up. initView sets the WebView options and clears it with an empty document. initData
 * installs the clients and then calls showview_by_data, so the first page load already goes
 * through them. Each time a page finishes, two scripts run: one shrinks images to the page width
 * and one turns the body white. The network callbacks only close the host activity's loading
 * dialog, and the failure callback also shows a toast.
 */
package cn.pelnovia.threebook.activity_school.fragment;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import cn.pelnovia.threebook.Base_element.BaseLazyFragment;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.activity.home.sckule_LessionActivity;
import cn.pelnovia.threebook.activity_school.adapter.scGradeClassAdapter;
import cn.pelnovia.threebook.activity_school.bean.scGradeClassBean;
import cn.pelnovia.threebook.util.LogUtils;

import com.android.lib.adapter.LoadMoreWrapperAdapter;

import common.android.https.config.HttpConfig;
import common.android.https.response.NetworkOkHttpResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the page at ImagePreViewUrl1 plus mAct.detailbean's app image in a WebView. mAct is set
 * through the constructor or setArguments, or taken from the host activity when the system
 * recreates the fragment.
 */
public class scClassesBase_Fragment1 extends BaseLazyFragment implements View.OnClickListener, NetworkOkHttpResponse {
    /**
     * Filled by scClassesBase_Fragment1_ViewBinding from R.id.webview and set back to null when
     * that binding is unbound.
     */
    @BindView(R.id.webview)
    WebView webview;
    scGradeClassBean GradeClassSelected;

    scGradeClassAdapter adapter;
    int mCollPage = 1;
    int mCollCount = 0;
    private List<scGradeClassBean> mLearnList = new ArrayList<>();
    /**
     * Stays null until setArguments or showview_by_data fills it. onDataSuccess and onDataFailure
     * call it without a null check.
     */
    sckule_LessionActivity mAct;

    LoadMoreWrapperAdapter mLearnLoadMoreWrapperAdapter;

    int delpositon = -1;
    private WebSettings settings;


    /**
     * With this public no-argument constructor the system can recreate the fragment. mAct then
     * stays null until showview_by_data reads it from the host activity.
     */
    public scClassesBase_Fragment1() {
    }
    /**
     * The activity is kept only in a field, not in a Bundle, so it is gone after the system
     * recreates the fragment.
     */
    public scClassesBase_Fragment1(sckule_LessionActivity act) {
        setArguments(act);
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout is inflated here directly, while getLayoutId returns 0.
        View view = inflater.inflate(R.layout.fragment_lession1, container, false);
        return view;
    }

    @Override
    protected void onLazyLoad() {

    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView(View view) {

        settings = webview.getSettings();
        //设置webview的参数
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        settings.setNeedInitialFocus(true);
        // File access is turned off for the page and for file URLs, so content loaded from file:
        // URLs cannot read other files or other origins.
        settings.setAllowFileAccess(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);/*************************设置webview推荐使用的窗口。 使html界面自适应屏幕  */
        settings.setLoadWithOverviewMode(true);
        webview.requestFocusFromTouch();
        webview.setBackgroundColor(Color.TRANSPARENT);
        /********************************加载图片  */
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
            settings.setLoadsImagesAutomatically(false);
        } else {
            settings.setLoadsImagesAutomatically(true);
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        settings.setAppCacheEnabled(false);

        // Loads an empty HTML document so the WebView starts blank until showview_by_data loads
        // the real URL.
        webview.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);

        /********************************支持屏幕缩放   */
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int mDensity = metrics.densityDpi;

        // Only 120 dpi maps to CLOSE. Every other density, including 160, 240 and for example 480,
        // maps to FAR, so the MEDIUM start value is always replaced.
        WebSettings.ZoomDensity zoomDensity = WebSettings.ZoomDensity.MEDIUM;
        switch (mDensity) {
            case 120:
                zoomDensity = WebSettings.ZoomDensity.CLOSE;
                break;
            case 160:
                zoomDensity = WebSettings.ZoomDensity.FAR;
                break;
            case 240:
                zoomDensity = WebSettings.ZoomDensity.FAR;
                break;
            default:
                zoomDensity = WebSettings.ZoomDensity.FAR;
                break;
        }
        settings.setDefaultZoom(zoomDensity);
    }

    @Override
    protected void initData() {
        webview.setWebChromeClient(new WebChromeClient() {

        });

        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap
                    favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Turns image loading back on in case initView turned it off below API 22.
                view.getSettings().setLoadsImagesAutomatically(true);

                // Limits each img to 100% of its container's width and sets height to auto, so the
                // image keeps its aspect ratio.
                view.loadUrl("javascript:(function(){" +
                        "var objs = document.getElementsByTagName('img'); " +
                        "for(var i=0;i<objs.length;i++) " +
                        "{" +
                        "var img = objs[i];  " +
                        "img.style.maxWidth = '100%'; img.style.height = 'auto'; " +
                        "}" +
                        "})()");
                // Sets the body background to white over the transparent WebView background set in
                // initView.
                String ex = "javascript:function getSub(){document.getElementsByTagName('body')[0].style.background='#ffffff'};getSub();";
                view.loadUrl(ex);


            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link opens in this same WebView. Returning true means the WebView does not
                // also handle the URL itself.
                view.loadUrl(url);
                return true;
            }
        });
        // Called after both clients are installed, so onPageFinished also runs for this first
        // page.
        showview_by_data();
    }


    public void setArguments(sckule_LessionActivity act) {
        mAct = act;
    }

    @Override
    public void onClick(View v) {

    }


    public void showview_by_data() {
        // Handles the no-argument constructor case. If the host is not a sckule_LessionActivity,
        // mAct stays null and nothing loads.
        if (mAct == null && getActivity() instanceof sckule_LessionActivity) {
            mAct = (sckule_LessionActivity) getActivity();
        }
        if (mAct == null) {
            return;
        }
        LogUtils.e("正在展示页面" +HttpConfig.ImagePreViewUrl1 + mAct.detailbean.getAppImage());
        // The URL is plain string concatenation with no separator added. For example, a base "X/"
        // and an image "a.png" give "X/a.png".
        webview.loadUrl(HttpConfig.ImagePreViewUrl1 + mAct.detailbean.getAppImage());
    }








    @Override
    public void onDataSuccess(int requestCode, Object reference, String result) {
        // The result is ignored. Only the dialog is closed.
        mAct.dismissLoadingDialog();
    }

    @Override
    public void onDataFailure(int requestCode, int errcode, String errmsg, boolean isApiError) {
        mAct.dismissLoadingDialog();
        mAct.showToastMessage("服务器异常，请稍后重试");
    }


}

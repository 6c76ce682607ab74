/*
 * Shows, inside a WebView, the page at HttpConfig.ImagePreViewUrl1 followed by the picture value
 * of the owning detail activity's detailbean. initView configures the WebView settings and clears
 * it to an empty document. initData installs a WebViewClient that keeps every link inside the
 * WebView and, after each finished page, injects script that fits images to the page width and
 * whitens the body; it then loads the URL. onLazyLoad loads the same URL again. mAct must be set
 * through the one-argument constructor or setArguments before initData or onLazyLoad runs, because
 * both reach mAct.detailbean.
 */
package cn.pelnovia.threebook.activity_school.activity.shixunCenter;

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
import cn.pelnovia.threebook.activity_school.adapter.scGradeClassAdapter;
import cn.pelnovia.threebook.activity_school.bean.scGradeClassBean;

import com.android.lib.adapter.LoadMoreWrapperAdapter;

import common.android.https.config.HttpConfig;
import common.android.https.response.NetworkOkHttpResponse;

import java.util.ArrayList;
import java.util.List;

public class sxcenter_FZSXDetail_Fragment1 extends BaseLazyFragment implements View.OnClickListener, NetworkOkHttpResponse{
    /**
     * Owning detail activity: source of detailbean for the URL, and of the loading dialog and
     * toast used by the network callbacks.
     */
    sxcenter_FZSXDetailActivity mAct;
    @BindView(R.id.webview)
    WebView webview;
    /**
     * Settings of webview, fetched once in initView and changed only there.
     */
    private WebSettings settings;

    int mCollPage = 1;
    int mCollCount = 0 ;
    private List<scGradeClassBean> mLearnList = new ArrayList<>();
    scGradeClassAdapter adapter;
    LoadMoreWrapperAdapter mLearnLoadMoreWrapperAdapter;
    scGradeClassBean GradeClassSelected;
    int delpositon = -1;


    public sxcenter_FZSXDetail_Fragment1() {
    }

    /**
     * Only this constructor or setArguments sets mAct. A fragment made through the no-arg
     * constructor has mAct null, which showview_by_data dereferences; sxcenter_FZSXDetailActivity
     * drops the saved fragment state, so Android does not re-create this page through it.
     */
    public sxcenter_FZSXDetail_Fragment1(sxcenter_FZSXDetailActivity mAct) {

        setArguments(mAct);
    }

    @Override
    protected int getLayoutId() {
        // Returns 0 because onCreateView inflates R.layout.fragment_lession1 directly.
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // the container itself.
        View view = inflater.inflate(R.layout.fragment_lession1, container, false);
        return view;
    }

    @Override
    protected void initView(View view) {
        settings = webview.getSettings();

        // 如果访问的页面中要与Javascript交互，则webview必须设置支持Javascript
        settings.setJavaScriptEnabled(true);

        // 缩放操作
        settings.setSupportZoom(true); // 支持缩放，默认为true。是下面那个的前提
        // Overridden later in this method by setBuiltInZoomControls(true), so pinch zoom ends up
        // enabled while setDisplayZoomControls(false) keeps the on-screen zoom buttons hidden.
        settings.setBuiltInZoomControls(false); // 设置内置的缩放控件。
        settings.setDisplayZoomControls(false); // 隐藏原生的缩放控件

        settings.setNeedInitialFocus(true);//当webview调用requestFocus时为webview设置节点

        settings.setAllowFileAccess(false);//禁止访问文件
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);

        settings.setJavaScriptCanOpenWindowsAutomatically(true); // 支持通过JS打开新窗口
        settings.setDomStorageEnabled(true);// 启用DOM存储API

        //扩大比例的缩放
        settings.setUseWideViewPort(true);
        // Together with setUseWideViewPort, pages wider than the screen start zoomed out so that
        // their full width fits.
        settings.setLoadWithOverviewMode(true);

        //设置Touch方式获得焦点
        webview.requestFocusFromTouch();

        // 设置背景色
        webview.setBackgroundColor(Color.TRANSPARENT);

        //解决图片不显示
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            // Both branches enable automatic image loading; only API 22 and up also allow http
            // content inside https pages.
            settings.setLoadsImagesAutomatically(true);
            //加载http和https的混合数据
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }else {
            settings.setLoadsImagesAutomatically(true);
        }
        settings.setBuiltInZoomControls(true);
        //关闭应用缓存
        settings.setAppCacheEnabled(false);
        // Starts the WebView on an empty HTML document; showview_by_data loads the real URL later.
        webview.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);


        //根据屏幕密度设置默认缩放
        DisplayMetrics display = getResources().getDisplayMetrics();
        int densityDPI = display.densityDpi;
        // MEDIUM is only the starting value, since the switch below always replaces it:
        // low-density screens get CLOSE, while medium and every other density, for example a 480
        // dpi screen, get FAR.
        WebSettings.ZoomDensity zoomDensity = WebSettings.ZoomDensity.MEDIUM;

        switch (densityDPI){
            case DisplayMetrics.DENSITY_LOW:
                zoomDensity = WebSettings.ZoomDensity.CLOSE;
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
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
        // An empty WebChromeClient subclass, so every chrome callback keeps WebChromeClient's base
        // behaviour.
        webview.setWebChromeClient(new WebChromeClient(){
        });


        // 设置Web视图不跳出本程序
        webview.setWebViewClient(new WebViewClient() {

            /**
             * 网页开始加载时回调
             *
             * @param view
             * @param url
             * @param favicon
             */
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

            }

            /**
             * 网页完成时回调这个
             *
             * @param view
             * @param url
             */
            @Override
            public void onPageFinished(WebView view, String url) {
                //图片宽度不超过页面宽度，高度自适应
                view.loadUrl("javascript:(function(){" +
                        "var objs = document.getElementsByTagName('img'); " +
                        "for(var i=0;i<objs.length;i++) " +
                        "{"
                        + "var img = objs[i];  " +
                        "img.style.maxWidth = '100%'; img.style.height = 'auto'; " +
                        "}" +
                        "})()");


                // Runs on every finished page, including pages reached through links. The script
                // before it gives each img a max-width of 100% and an auto height, so wide
                // pictures shrink to the page width and keep their aspect ratio. This one paints
                // the body white over the transparent WebView background set in initView.
                view.loadUrl("javascript:function getSub(){document.getElementsByTagName('body')[0].style.background='#ffffff'};getSub();");

            }

            /**
             * 加载错误时回调
             *
             * @param view
             * @param errorCode
             * @param description
             * @param failingUrl
             */
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Load errors get only the default handling; no error page or retry is shown.
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            /**
             * 点击WebView中的超链接时，调用时机是在网页中点击超链接的时候进行调用
             * @param view
             * @param url
             * @return
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link, whatever its scheme, loads in this same WebView and true is
                // returned, so no external browser or app is opened.
                view.loadUrl(url);  //跳到自己的webview加载这个页面
                return true;
            }
        });

        // First load of the URL; onLazyLoad repeats it.
        showview_by_data();
    }

    public void setArguments(sxcenter_FZSXDetailActivity mAct)
    {
        // Stores the activity only; despite its name, it does not touch the Fragment's Bundle
        // arguments, so mAct is not kept in saved state.
        this.mAct = mAct;
    }

    @Override
    public void onClick(View v) {

    }

    public void showview_by_data(){
        // If getPicture returns null, string concatenation appends the text "null" to the base
        // URL.
        webview.loadUrl(HttpConfig.ImagePreViewUrl1 + mAct.detailbean.getPicture());
    }


    @Override
    public void onDataSuccess(int requestCode, Object response, String resulte) {
        // The response is ignored; success only closes the activity's loading dialog.
        mAct.dismissLoadingDialog();
    }

    @Override
    public void onDataFailure(int requestCode, int state, String error, boolean canRetry) {
        mAct.dismissLoadingDialog();
        // Any failure closes the dialog and shows the same server-error toast, whatever the
        // requestCode or state.
        mAct.showToastMessage("服务器异常，请稍后重试");

    }

    @Override
    protected void onLazyLoad() {
        // Reloads the URL each time the lazy-load hook fires.
        showview_by_data();
    }
}

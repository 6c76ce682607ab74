/*
 * Shows one shared resource by id. On start it asks the server for the resource details and for
 * whether the user has favorited it, and onDataSuccess then picks a viewer from the resource type.
 * Document types are downloaded into FileUtil.onlineopean_path, after a storage permission check,
 * and opened in a TbsReaderView placed inside mReadFile. Other non-media types load their extend1
 * URL into the web view. Two icons are added to the navigation bar: a favorite toggle, whose state
 * lives in its view tag and in collectid, and a share button whose menu calls sharenow. Downloaded
 * files are deleted in onDestroy.
 */
package cn.pelnovia.threebook.activity.home;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity.BaseActivity;
import cn.pelnovia.threebook.activity.login.CodeLogin_Activity;
import cn.pelnovia.threebook.entity.CheckFavoriteEntity;
import cn.pelnovia.threebook.entity.VideoPlayEntity;
import cn.pelnovia.threebook.util.CenterMenuDialog;
import cn.pelnovia.threebook.util.DownloadUtil;
import cn.pelnovia.threebook.util.FileUtil;
import cn.pelnovia.threebook.util.Html5Webview;
import cn.pelnovia.threebook.util.UserConfig;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.android.lib.util.GsonUtil;
import com.android.lib.util.ToastUtil;
import com.android.lib.widget.NavigationBar;
import com.tencent.smtt.sdk.TbsReaderView;

import common.android.https.config.HttpConfig;
import common.android.https.network.NetWorkRequest;
import common.android.https.response.NetworkOkHttpResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every enqueue in this class reports back through onDataSuccess or onDataFailure, and the two are
 * told apart by request code: 10030 details, 10031 add favorite, 10032 cancel favorite, 10033
 * check favorite.
 */
public class ResourceDetailsActivity extends BaseActivity implements NetworkOkHttpResponse {

    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    PlatformActionListener callback;

    Html5Webview webview;

    TextView loading_progress_txt;

    /**
     * Both navigation-bar icons share this one params instance: 80 px wide, wrap-content tall,
     * with a 12 px left margin set in initView.
     */
    LinearLayout.LayoutParams layoutParams;

    FrameLayout mReadFile;

    /**
     * Holds the resource data from the last successful details response. The permission callback
     * reads it to restart the download, and it is always set before permission request 111 can be
     * made.
     */
    VideoPlayEntity.DataBean dataBean;

    /**
     * Holds the resource id from the launching intent, or 0 when the extra is absent, and is sent
     * as id or shareId in the requests.
     */
    private long id;

    private ImageView myFavorite;

    private ImageView share;

    /**
     * Holds the server-side favorite record id from the last add or check response. The cancel
     * request sends it back, and 0 means not favorited.
     */
    int collectid = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_resource_details;
    }

    /**
     * The index of each entry is the position passed to sharenow: 0 copies the link, 1 is QQ, 2 is
     * WeChat and 3 is Moments. Reordering the entries changes which share branch runs.
     */
    List<CenterMenuDialog.MenuItemBean> mList;

    @Override
    protected void initView() {
        mList = new ArrayList<>();
        mList.add(new CenterMenuDialog.MenuItemBean(R.mipmap.ic_link, "链接"));
        mList.add(new CenterMenuDialog.MenuItemBean(R.mipmap.qq_icon, "QQ"));
        mList.add(new CenterMenuDialog.MenuItemBean(R.mipmap.ic_wechat, "微信"));
        mList.add(new CenterMenuDialog.MenuItemBean(R.mipmap.ic_wechat_moments, "朋友圈"));

        loading_progress_txt = findViewById(R.id.loading_progress_txt);
        mReadFile = findViewById(R.id.mReadFile_ly);
        webview = findViewById(R.id.xwebview);

        // These values are pixels, not density-independent units, so the icons look smaller on
        // denser screens.
        layoutParams = new LinearLayout.LayoutParams(80, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(12, 0, 0, 0);

        NavigationBar navigationBar = findViewById(R.id.navigationBar);
        navigationBar.setTitle(getIntent().getStringExtra("title"));
        LinearLayout linearLayout = navigationBar.getmRightLinearLayout();

        myFavorite = new ImageView(ResourceDetailsActivity.this);
        myFavorite.setLayoutParams(layoutParams);
        // The tag holds the favorite state as a Boolean. It must be set here because the click
        // handler casts it without a null check.
        myFavorite.setTag(false);
        myFavorite.setImageDrawable(getResources().getDrawable(R.mipmap.video_zhan_normal_image));
        myFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //收藏
                showLoadingDialog("");
                // The request depends on the current tag. When not favorited, it adds by shareId
                // with code 10031. When favorited, it cancels with the stored collectid and code
                // 10032. Whichever callback answers closes the loading dialog.
                if(!(boolean) myFavorite.getTag()){
                    NetWorkRequest.getRequestManager().post()
                            .url(HttpConfig.resourcesCollection)
                            .addParam("shareId", String.valueOf(id))
                            .tag(this)
                            .enqueue(10031, ResourceDetailsActivity.this);
                }else{
                    //取消收藏
                    NetWorkRequest.getRequestManager().post()
                            .url(HttpConfig.resourcesCollectionCancel)
                            .addParam("id", ""+collectid)
                            .tag(this)
                            .enqueue(10032, ResourceDetailsActivity.this);
                }

            }
        });
        linearLayout.addView(myFavorite);

        share = new ImageView(ResourceDetailsActivity.this);
        share.setLayoutParams(layoutParams);
        share.setImageDrawable(getResources().getDrawable(R.mipmap.video_share_image));
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //分享
                new CenterMenuDialog.Builder(ResourceDetailsActivity.this).setList(mList).setOnItemClickListener(new CenterMenuDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        sharenow(position);
                    }
                }).show();
            }
        });
        linearLayout.addView(share);

    }

    public void sharenow(int position){

        // Sharing needs a login token. Without one the user is sent to the login screen and this
        // screen is closed, so the menu choice is dropped.
        if(TextUtils.isEmpty(UserConfig.getInstance().getToken())){
            ToastUtil.showToast(this,"请您先登录!");
            startActivity(new Intent(this, CodeLogin_Activity.class));
            finish();
            return;
        }

        // Share content comes from the details response. Until request 10030 has succeeded there
        // is nothing to share, so a failure toast is shown instead.
        if(videoPlayEntity != null && videoPlayEntity.getData() != null){

            switch (position) {
                case 1:
                    //QQ 分享
                    final Platform.ShareParams sp = new Platform.ShareParams();
                    sp.setTitle(getIntent().getStringExtra("title"));
                    // The shared link is BASE_URL joined with the resource's extend2 path. Every
                    // branch below builds the same URL, including the clipboard copy.
                    sp.setTitleUrl(HttpConfig.BASE_URL + videoPlayEntity.getData().getExtend2());
                    sp.setText(videoPlayEntity.getData().getSummary());
                    sp.setUrl(HttpConfig.BASE_URL + videoPlayEntity.getData().getExtend2());
                    sp.setImageUrl("https://img1.fr-trading.com/1/2_606_64230_251_242.jpg");
                    sp.setSite("三好锐课");
                    sp.setSiteUrl("");
                    Platform qq = ShareSDK.getPlatform(QQ.NAME);

                    qq.setPlatformActionListener(new PlatformActionListener() { // 设置分享事件回调
                        // 分享成功
                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

                        }
                        // 分享失败
                        @Override
                        public void onError(Platform platform, int i, Throwable throwable) {

                        }
                        // 分享取消
                        @Override
                        public void onCancel(Platform platform, int i) {

                        }
                    });
                    qq.share(sp);

                    break;

                case 2:
                    // Position 2 shares to WeChat friends as a web page card, decoding the
                    // launcher icon as the thumbnail bitmap on each share.
                    Platform qzone = ShareSDK.getPlatform(Wechat.NAME);
                    final Platform.ShareParams sp1 = new Platform.ShareParams();
                    //设置图片
                    Bitmap b= BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);

                    sp1.setShareType(Platform.SHARE_WEBPAGE);
                    sp1.setTitle(getIntent().getStringExtra("title"));
                    sp1.setText(videoPlayEntity.getData().getSummary());
                    sp1.setImageData(b);
                    sp1.setUrl(HttpConfig.BASE_URL + videoPlayEntity.getData().getExtend2());

                    qzone.setPlatformActionListener(new PlatformActionListener() { // 设置分享事件回调
                        // 分享成功
                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

                        }
                        // 分享失败
                        @Override
                        public void onError(Platform platform, int i, Throwable throwable) {

                        }
                        // 分享取消
                        @Override
                        public void onCancel(Platform platform, int i) {

                        }
                    });
                    qzone.share(sp1);
                    break;


                case 3:
                    // Position 3 builds the same web page card as position 2, but for WeChat
                    // Moments.
                    Platform wechat = ShareSDK.getPlatform(WechatMoments.NAME);
                    final Platform.ShareParams wxsp = new Platform.ShareParams();
                    //设置图片
                    Bitmap bmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);

                    wxsp.setShareType(Platform.SHARE_WEBPAGE);
                    wxsp.setTitle(getIntent().getStringExtra("title"));
                    wxsp.setText(videoPlayEntity.getData().getSummary());
                    wxsp.setImageData(bmap);
                    wxsp.setUrl(HttpConfig.BASE_URL + videoPlayEntity.getData().getExtend2());

                    wechat.setPlatformActionListener(new PlatformActionListener() { // 设置分享事件回调
                        // 分享成功
                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

                        }

                        // 分享失败
                        @Override
                        public void onError(Platform platform, int i, Throwable throwable) {

                        }

                        // 分享取消
                        @Override
                        public void onCancel(Platform platform, int i) {

                        }
                    });
                    wechat.share(wxsp);
                    break;

                // Position 0, and any other value, copies the share URL to the clipboard as plain
                // text.
                default:
                    //复制链接
                    ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("Label", HttpConfig.BASE_URL + videoPlayEntity.getData().getExtend2());
                    cmb.setPrimaryClip(clip);
                    ToastUtil.showToast(this, "复制链接成功");
                    break;
            }


        }else{
            ToastUtil.showToast(this,"分享失败，请稍后再试");
        }



    }

    @Override
    protected void initData() {
        // Both requests run in parallel under one loading dialog, and the first response to arrive
        // dismisses it.
        id = getIntent().getLongExtra("id", 0);
        showLoadingDialog("");
        NetWorkRequest.getRequestManager().post()
                .url(HttpConfig.resourcesDetails)
                .addParam("id", String.valueOf(id))
                .tag(this)
                .enqueue(10030, this);
        NetWorkRequest.getRequestManager().post()
                .url(HttpConfig.checkCollection)
                .addParam("shareId", String.valueOf(id))
                .tag(this)
                .enqueue(10033, this);

    }

    public VideoPlayEntity videoPlayEntity;

    @Override
    public void onDataSuccess(int requestCode, Object t, String response) {
        dismissLoadingDialog();

        switch (requestCode) {
            case 10030:
                videoPlayEntity = GsonUtil.fromJson(response, VideoPlayEntity.class);
                // A null parse, a false isSuccess or missing data all lead to the taken-down
                // message instead of opening any viewer.
                if (videoPlayEntity != null && videoPlayEntity.isSuccess() && videoPlayEntity.getData() != null) {
                    dataBean = videoPlayEntity.getData();
                    // These are substring checks, so 'docx' matches 'doc' and 'pptx' matches
                    // 'ppt'; resType 'docx', for example, takes this document path. A type
                    // containing 'mp', such as 'mp4', falls into the empty branch below and
                    // changes no views. Anything else is treated as a web page.
                    if(dataBean.getResType().contains("pdf") || dataBean.getResType().contains("doc") || dataBean.getResType().contains("xls") || dataBean.getResType().contains("ppt")  || dataBean.getResType().contains("pptx")  ){
                        //文档
                        loading_progress_txt.setVisibility(View.VISIBLE);
                        mReadFile.setVisibility(View.VISIBLE);
                        webview.setVisibility(View.GONE);
                        // The runtime permission prompt is used only above API 21; on older builds
                        // the download starts directly. The user's answer arrives in
                        // onRequestPermissionsResult with code 111.
                        if (Build.VERSION.SDK_INT > 21) {
                            if (ContextCompat.checkSelfPermission(ResourceDetailsActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                //申请WRITE_EXTERNAL_STORAGE权限
                                ActivityCompat.requestPermissions(ResourceDetailsActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                        111);
                            } else {
                                download(dataBean.getExtend1(), dataBean.getTitle());
                            }
                        } else {
                            download(dataBean.getExtend1(), dataBean.getTitle());
                        }
                    }else if(dataBean.getResType().contains("mp")){

                    }else{
                        //显示webview
                        loading_progress_txt.setVisibility(View.GONE);
                        mReadFile.setVisibility(View.GONE);
                        webview.setVisibility(View.VISIBLE);
                        // For web resources extend1 is the page URL; in the document branch the
                        // same field is the download URL.
                        webview.loadUrl(dataBean.getExtend1());
                    }


                } else {
                    loading_progress_txt.setText("非常抱歉，当前资源已下架…");
                }
                break;

            case 10031:
            // Adding and checking return the same shape, where data is the favorite record id.
            // Nonzero data with statusCode 0 marks the resource as favorited, and the id is kept
            // in collectid for a later cancel. Any other combination resets the icon to not
            // favorited.
            case 10033:
                CheckFavoriteEntity checkFavoriteEntity = GsonUtil.fromJson(response, CheckFavoriteEntity.class);
                if (checkFavoriteEntity != null) {
                    collectid = checkFavoriteEntity.getData();
                    if (checkFavoriteEntity.getData() != 0 && checkFavoriteEntity.getStatusCode() == 0) {
                        myFavorite.setTag(true);
                        //已收藏样式
                        myFavorite.setImageDrawable(getResources().getDrawable(R.mipmap.video_zhan_select_image));
                    } else {
                        myFavorite.setTag(false);
                        //未收藏样式
                        myFavorite.setImageDrawable(getResources().getDrawable(R.mipmap.video_zhan_normal_image));
                    }
                } else {
                    showToastMessage("解析数据异常!");
                }
                break;
            case 10032:
                CheckFavoriteEntity cancelEntity = GsonUtil.fromJson(response, CheckFavoriteEntity.class);
                // Only a successful cancel clears the state. collectid keeps its old value until
                // the next add or check response replaces it.
                if (cancelEntity != null && cancelEntity.isSuccess()) {
                    if (cancelEntity.isSuccess()) {
                        myFavorite.setTag(false);
                        //取消收藏样式
                        myFavorite.setImageDrawable(getResources().getDrawable(R.mipmap.video_zhan_normal_image));
                    }
                } else {
                    showToastMessage("解析数据异常!");
                }

                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode){
            // Code 111 comes from the document branch of the details response, so dataBean is set
            // by the time the download is retried here.
            case 111:
                //请求存储读写权限(写)
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //获取到权限进行下载
                    download(dataBean.getExtend1(), dataBean.getTitle());
                } else {
                    //没有获取到权限，做特殊处理
                    showToastMessage("已拒绝存储读写权限,无法查看和下载文件!");
                }
                break;

            // Code 222 passes pdfpath to preView, which opens it in the bundled pdf.js page.
            case 222:
                //请求存储读写权限(读)
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    preView(pdfpath);
                } else {
                    //没有获取到权限，做特殊处理
                    showToastMessage("已拒绝存储读写权限,无法查看和下载文件!");
                }
                break;
         }
    }

    @Override
    public void onDataFailure(int requestCode, int statusCode, String error, boolean onlyToast) {
        dismissLoadingDialog();
        commonFail(error, false);
    }

    //文档阅读视图
    TbsReaderView readerView;

    //文档阅读
    public void prereadfile(String url) {
        // 在当前webview中打开链接
        webview.setWebViewClient(new WebViewClient() {
            // Loading each clicked link back into the same view keeps navigation inside the app
            // instead of handing it to an external browser.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            // 加载进度发生改变时会执行这个方法
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });
        // 通过在线Office预览服务打开文档
        String pdf_url = "https://view.officeapps.live.com/op/view.aspx?src=";
        webview.loadUrl(pdf_url + url);
    }


    /**
     * Holds the path for the pdf.js preview; only the permission callback for code 222 reads it.
     */
    String pdfpath = "";

    private void download(String url, String reqdis) {
        Log.e("kule___", "pdfurl=" + url);
        String fileName = "";
        // end is the text from the last '.' of the title onward, or empty when the title has no
        // '.'.
        String end = reqdis.lastIndexOf(".") < 0 ? "" : reqdis.substring(reqdis.lastIndexOf("."));
        // Slashes in the title become '|' so the title stays a single file name. For example,
        // title 'a/b.pdf' is saved as onlineopean_path + '/a|b.pdf'. The title's own extension is
        // what openFile later uses to pick the reader type.
        fileName = "/" + reqdis.replace("/", "|");

        // The listener posts its view updates through runOnUiThread, so the views are only touched
        // on the main thread, whatever thread the download reports from.
        DownloadUtil.download(url, FileUtil.onlineopean_path + fileName, new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(String path) {
                Log.e("MainActivity", "onDownloadSuccess: " + path);
                ResourceDetailsActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loading_progress_txt.setVisibility(View.GONE);
                        // openFile runs inside the posted Runnable because it creates and attaches
                        // a view.
                        openFile(path);
                    }
                });
            }

            @Override
            public void onDownloading(int progress) {
                ResourceDetailsActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Progress is shown as a percentage; for example, 42 gives '加载中42%'.
                        loading_progress_txt.setText("加载中" + progress + "%");
                    }
                });

                Log.d("MainActivity", "onDownloading: " + progress);
            }

            @Override
            public void onDownloadFailed(String path) {
                ResourceDetailsActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On failure the progress text stays visible and shows an error message;
                        // no retry is made.
                        loading_progress_txt.setText("抱歉，该资源暂时无法阅览");
                    }
                });
                Log.d("MainActivity", "onDownloadFailed: " + path);
            }
        });

    }

    private void openFile(String filePath){
        Bundle bundle = new Bundle();
        bundle.putString("filePath", filePath);
        // The reader is given a scratch directory named 'temp' under external storage.
        bundle.putString("tempPath", Environment.getExternalStorageDirectory() + File.separator + "temp");
        readerView = new TbsReaderView(this, new TbsReaderView.ReaderCallback() {
            @Override
            public void onCallBackAction(Integer integer, Object o, Object o1) {

            }
        });
        // preOpen receives the extension without its dot, for example 'pdf' for '/x/report.pdf'.
        // openFile runs only when the reader accepts that type, but the view is added to mReadFile
        // either way.
        if (readerView.preOpen(getFileType(filePath), false)) {
            readerView.openFile(bundle);
        }
        mReadFile.addView(readerView);
    }

    private String getFileType(String paramString) {
        // Returns the text after the last '.'; for example, 'report.final.xlsx' gives 'xlsx'.
        // Null, empty or dot-less input gives an empty string.
        if (TextUtils.isEmpty(paramString))
            return "";
        int i = paramString.lastIndexOf('.');
        if (i <= -1)
            return "";
        return paramString.substring(i + 1);
    }


    /**
     * Deletes the plain files directly inside root and skips directories, so nested folders and
     * their contents remain. A null listing, as for a missing root, deletes nothing, and delete
     * errors are swallowed.
     */
    private void deleteAllFiles(File root) {
        File files[] = root.listFiles();
        if (files != null)
            for (File f : files) {
                if (!f.isDirectory() && f.exists()) {
                    deleteAllFiles(f);
                    try {
                        f.delete();
                    } catch (Exception e) {
                    }
                }
            }
    }

    //Pdf文档阅读
    private void preView(String path) {
        // Opens the bundled pdf.js viewer from the app assets, passing the path as its file query
        // parameter.
        webview.loadUrl("file:///android_asset/pdfjs/web/viewer.html?file=" + path);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The reader is stopped before the files it may have open are deleted.
        if (readerView != null) {
            readerView.onStop();
        }

        // The download folder is cleared every time this screen is destroyed, so reopening a
        // resource downloads it again.
        File file = new File(FileUtil.onlineopean_path);
        deleteAllFiles(file);
    }


}

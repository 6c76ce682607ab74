/*
 * Shows one course resource passed in the intent: document types are downloaded to a temporary
 * folder and shown in a TbsReaderView, and other types except "1" load their URL in a web view.
 * initView reads the resource and adds a download button to the navigation bar, and initData then
 * picks the display path. Both the online view and the download button need storage permission
 * under request code 100. The flag onlineOpenCheckPermission is shared between initData,
 * downloadgate and onRequestPermissionsResult, so the grant callback knows which of the two
 * actions to resume. Files in the temporary folder are deleted in onDestroy.
 */
package cn.pelnovia.threebook.activity_network.activity.Classes;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.activity.login.CodeLogin_Activity;
import cn.pelnovia.threebook.activity_network.bean.GradeClassBaseBean2;
import cn.pelnovia.threebook.util.DownloadUtil;
import cn.pelnovia.threebook.util.FileUtil;
import cn.pelnovia.threebook.util.Html5Webview;
import cn.pelnovia.threebook.util.LogUtils;

import com.android.lib.util.ScreenManager;
import com.android.lib.util.ToastUtil;
import com.android.lib.widget.NavigationBar;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsReaderView;

import common.android.https.response.NetworkOkHttpResponse;

import java.io.File;

/**
 * Receives network callbacks through NetworkOkHttpResponse, though neither callback does more than
 * close the loading dialog and report failures.
 */
public class GCResourceDetailsActivity extends BaseActivity implements NetworkOkHttpResponse {
    @BindView(R.id.moreprecy)
    RecyclerView moreprecy;
    GradeClassBaseBean2 dataBean;
    private ImageView myFavorite;
    private ImageView share;
    private ImageView moreac;
    @BindView(R.id.topright_dialog_rootly)
    RelativeLayout more_dialog;
    @BindView(R.id.mReadFile_ly)
    FrameLayout mReadFileLy;
    /**
     * Looked up with findViewById in initView, not bound by ButterKnife like the annotated fields.
     */
    Html5Webview webview;
    @BindView(R.id.loading_progress_txt)
    TextView loadingProgressTxt;

    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    LinearLayout.LayoutParams layoutParams;
    String fileName = "";
    boolean ifdownloading = true;
    /**
     * Value 1 (the default when the "download" extra is absent) shows the download button, and any
     * other value hides it.
     */
    int downloadAble = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_resource_details;
    }

    @Override
    protected void initView() {
        // The intent must carry a GradeClassBaseBean2 under "resdetail": dataBean is dereferenced
        // right away, so a missing extra fails here.
        downloadAble = getIntent().getIntExtra("download", 1);

        dataBean = (GradeClassBaseBean2) getIntent().getSerializableExtra("resdetail");
        navigationBar.setTitle(dataBean.getTitle());
        // The name appl.addDownLoad saves the file under, so downloadgate can find an earlier copy.
        fileName = dataBean.getTitle().replace("/", "|") + FileUtil.getUrlExtension(dataBean.getFilePath());

        // The button is 80 pixels wide with a 12-pixel left margin, and its height wraps the icon.
        layoutParams = new LinearLayout.LayoutParams(
                80, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(12, 0, 0, 0);
        LinearLayout barView = navigationBar.getmRightLinearLayout();
        moreac = new ImageView(GCResourceDetailsActivity.this);
        moreac.setLayoutParams(layoutParams);
        moreac.setImageDrawable(getResources().getDrawable(R.mipmap.ic_download));
        moreac.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty token counts as logged out: the user gets a toast and the login page,
                // and nothing is downloaded.
                if (TextUtils.isEmpty(appl.loginbean.getToken())) {
                    showToastMessage("您还未登录");
                    Intent intent = new Intent(GCResourceDetailsActivity.this, CodeLogin_Activity.class);
                    ScreenManager.getScreenManager().startPage(GCResourceDetailsActivity.this, intent, true);
                } else {
                    downloadgate();
                }

            }
        });
        // The setVisibility call after addView runs later and overrides this one, so downloadAble
        // alone decides whether the button shows.
        moreac.setVisibility(getIntent().getBooleanExtra("showDownLoad", false) == true ? View.VISIBLE : View.INVISIBLE);
        barView.addView(moreac);
        moreac.setVisibility(downloadAble == 1 ? View.VISIBLE : View.INVISIBLE);

        LogUtils.e(dataBean.getFilePath() + "|他最後的.位置在" + dataBean.getFilePath().lastIndexOf("."));
        webview = findViewById(R.id.xwebview);
    }

    @Override
    protected void initData() {
        // Types "5", "3", "4" and "8" go through the file reader, which needs the file on local
        // storage first. Type "1" matches neither branch, so it shows neither the reader nor the
        // web view.
        if (dataBean.getResType().equals("5") || dataBean.getResType().equals("3") || dataBean.getResType().equals("4") || dataBean.getResType().equals("8")) {
            loadingProgressTxt.setVisibility(View.VISIBLE);
            mReadFileLy.setVisibility(View.VISIBLE);
            webview.setVisibility(View.GONE);
            // Marks the permission request as coming from the online view, so a later grant calls
            // download rather than appl.addDownLoad.
            onlineOpenCheckPermission = true;
            if (ContextCompat.checkSelfPermission(GCResourceDetailsActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(GCResourceDetailsActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
            } else {
                download(dataBean.getFilePath(), dataBean.getTitle());
            }
        } else if (!dataBean.getResType().equals("1")) {
            // Every other type except "1" is loaded directly as a URL in the web view, and the
            // progress text and reader container stay hidden.
            loadingProgressTxt.setVisibility(View.GONE);
            mReadFileLy.setVisibility(View.GONE);
            webview.setVisibility(View.VISIBLE);
            webview.loadUrl(dataBean.getFilePath());
            LogUtils.e("当前文件的地址是：" + dataBean.getFilePath());
        }

    }

    /**
     * Set to true by initData and false by downloadgate. Whichever ran last decides what
     * onRequestPermissionsResult resumes after a grant.
     */
    boolean onlineOpenCheckPermission = false;

    @Override
    public void onDataSuccess(int requestCode, Object data, String msg) {
        dismissLoadingDialog();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only code 100 is handled, and both permission requests in this class use it.
        switch (requestCode) {
            case 100: {
                // 如果请求被取消，结果数组就是空的。
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // 权限被用户同意了。
                    if (onlineOpenCheckPermission) {
                        // Resumes the online view that initData started.
                        download(dataBean.getFilePath(), dataBean.getTitle());
                    } else {
                        // Resumes the download that downloadgate started, with a null callback as
                        // in downloadgate.
                        appl.addDownLoad(dataBean.getFilePath(), dataBean.getTitle(), null);
                    }

                } else {
                    // 权限被用户拒绝了。
                    showToastMessage("您已拒绝读取权限,无法查看和下载文件!");
                }
                return;
            }
        }
    }

    int collectid = 0;
    String message = "", postive = "", netive = "";
    String collectstate = "0";

    public void downloadgate() {
        // Clears the flag so a permission grant for this request starts a saved download instead
        // of the online view.
        onlineOpenCheckPermission = false;
        more_dialog.setVisibility(View.GONE);
        // If a copy already sits in the download folder, the user is told to look in their
        // downloads and no request is made.
        if (FileUtil.isFileExist(FileUtil.FileDownloadPath + "/" + fileName)) {
            ToastUtil.showToast(GCResourceDetailsActivity.this, "资源已存在，请在“我的下载”中查看");
            return;
        }

        if (dataBean != null) {
            if (ContextCompat.checkSelfPermission(GCResourceDetailsActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(GCResourceDetailsActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
            } else {
                appl.addDownLoad(dataBean.getFilePath(), dataBean.getTitle(), null);
            }
        } else {
            ToastUtil.showToast(GCResourceDetailsActivity.this, "下载失败");
        }
    }

    /**
     * Set to the remote URL only after a successful download. openFile falls back to showing this
     * URL in the web view when the reader cannot open the local copy.
     */
    String pdfurl = "";

    /**
     * Saves the file as onlineopean_path + "/" + title + extension, taken from the url's last path
     * segment. For url ".../b.pdf" and title "x/y", the name is "/x|y.pdf". The slash is replaced
     * so the title cannot create subfolders. A path with no extension gives a name with none.
     */
    private void download(final String url, final String title) {
        Log.e("reader___", "pdfurl=" + url);

        // If the folder cannot be created, nothing is downloaded and the progress text keeps its
        // last state.
        if (FileUtil.makeDirs(FileUtil.onlineopean_path)) {
            String fileType = FileUtil.getUrlExtension(url);
            String savePath = "/" + title.replace("/", "|");
            String path = FileUtil.onlineopean_path + savePath + fileType;
            DownloadUtil.download(url, path, new DownloadUtil.OnDownloadListener() {
                @Override
                public void onDownloadSuccess(String path) {
                    Log.e("MainActivity", "onDownloadSuccess: " + path);
                    // The listener methods post their UI work with runOnUiThread because views may
                    // only be touched on the main thread.
                    GCResourceDetailsActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadingProgressTxt.setVisibility(View.GONE);
                            // Assigned before openFile so its web-view fallback has the URL to
                            // show.
                            pdfurl=url;
                            openFile(path);
                        }
                    });
                }

                @Override
                public void onDownloading(final int progress) {
                    LogUtils.e("正在下载onDownloading: " + progress);
                    GCResourceDetailsActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The progress figure is printed as an absolute value followed by a
                            // percent sign, so 37 shows as 37%.
                            loadingProgressTxt.setText("已加载" + Math.abs(progress) + "%");
                        }
                    });
                }

                @Override
                public void onDownloadFailed(String reason) {
                    // On failure the progress text shows an error and the reader container stays
                    // empty.
                    GCResourceDetailsActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            GCResourceDetailsActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    loadingProgressTxt.setText("抱歉，该文件为异常文件…");
                                }
                            });
                        }
                    });
                    Log.d("MainActivity", "onDownloadFailed: " + reason);
                }
            });
        }
    }

    /**
     * Does the same as download but uses FileDownloader. The extension is everything from the last
     * dot in the URL, and this method does not set pdfurl.
     */
    private void download2(final String url, final String title) {
        LogUtils.e("当前文件的下载地址是" + url + "\n" + "创建文件夹" + "FileUtil.onlineopean_path"
                + (FileUtil.makeDirs(FileUtil.onlineopean_path) ? "true" : "false"));
        if (FileUtil.makeDirs(FileUtil.onlineopean_path)) {
            String fileType = url.substring(url.lastIndexOf("."));
            String savePath = "/" + title.replace("/", "|");
            final String path = FileUtil.onlineopean_path + savePath + fileType;
            // FileDownloader.setup must run before getImpl so the library has a context.
            FileDownloader.setup(this);
            FileDownloader.getImpl().create(url).
                    setPath(path).setListener(new FileDownloadListener() {
                @Override
                protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    //等待，已经进入下载队列
                }

                @Override
                protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    //正在下载
                }

                @Override
                protected void completed(BaseDownloadTask task) {
                    //完成下载
                    loadingProgressTxt.setVisibility(View.GONE);
                    // The loading text is hidden before the reader opens the completed file.
                    openFile(path);
                }

                @Override
                protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    //暂停下载
                }

                @Override
                protected void error(BaseDownloadTask task, Throwable e) {
                    //下载失败
                    loadingProgressTxt.setText("抱歉，该文件为异常文件…");
                    ToastUtil.showToast(GCResourceDetailsActivity.this, "文件打开失败");
                }

                @Override
                protected void warn(BaseDownloadTask task) {
                }
            }).start();
        }

    }

    TbsReaderView readerView;
    int tbstrytimes = 0;//腾讯tbs浏览器，重复请求的次数，最多两次

    /**
     * Opens a local file in a new TbsReaderView placed in mReadFileLy. If the reader cannot handle
     * it, the method clears the cache and calls itself up to two more times, then falls back to
     * the web view.
     */
    private void openFile(String path) {
        Bundle bundle = new Bundle();
        bundle.putString("filePath", path);
        // The reader gets a "temp" folder under external storage for its working files.
        bundle.putString("tempPath", Environment.getExternalStorageDirectory() + File.separator + "temp");
        readerView = new TbsReaderView(this, new TbsReaderView.ReaderCallback() {
            @Override
            public void onCallBackAction(Integer actionType, Object args1, Object arg2) {

            }
        });
        // preOpen is given the extension from getFileType. Only on true does the reader open the
        // bundle and replace any earlier reader view in the container.
        if (readerView.preOpen(getFileType(path), false)) {
            readerView.openFile(bundle);
            if (mReadFileLy.getChildCount() > 0) {
                mReadFileLy.removeAllViews();
            }
            mReadFileLy.addView(readerView);
        } else {
            // tbstrytimes is never reset, so over the activity's lifetime at most two retries
            // happen. For example, the first failure sets it to 1 and retries, the second sets it
            // to 2 and retries, and the third failure goes to the web view.
            if (tbstrytimes < 2) {
                tbstrytimes++;
                LogUtils.e("腾讯Tbs初始化失败，暂时无法查看资源文件");
                QbSdk.clearAllWebViewCache(GCResourceDetailsActivity.this, true);//清除一下内核页面缓存
                openFile(path);
            } else {
                // Falls back from the reader to the web view and loads a viewer page, passing
                // pdfurl URL-encoded as its file parameter.
                loadingProgressTxt.setVisibility(View.GONE);
                mReadFileLy.setVisibility(View.GONE);
                webview.setVisibility(View.VISIBLE);
                webview.loadUrl("https://docs.viewer.example/static/pdf/generic/web/viewer.html?file=" + Uri.encode(pdfurl));
                LogUtils.e("当前文件的地址是：" + pdfurl);
            }
        }

    }


    /**
     * 根据文件地址获取文件类型
     */
    private String getFileType(String filePath) {
        // Returns the text after the last dot: "a/b.pdf" gives "pdf". An empty path or one without
        // a dot gives "".
        if (TextUtils.isEmpty(filePath)) return "";
        int pos = filePath.lastIndexOf('.');
        if (pos > -1) return filePath.substring(pos + 1);
        return "";
    }

    @Override
    public void onDataFailure(int requestCode, int status, String msg, boolean shoDefaultFailMsg) {
        dismissLoadingDialog();
        // Passes false for the default-message flag whatever shoDefaultFailMsg holds.
        commonFail(msg, false);
    }

    //***************************************************************************************Java Cycle
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through GCResourceDetailsActivity_ViewBinding after the
        // content view is set by the super call.
        ButterKnife.bind(this);

    }

    /**
     * Deletes the plain files directly inside root and skips folders, so nested folders and their
     * contents remain. A missing root gives a null listing and nothing happens.
     */
    private void deleteAllFiles(File root) {
        File files[] = root.listFiles();
        if (files != null)
            for (File f : files) {
                if (!f.isDirectory()) { // 只处理文件，跳过文件夹
                    if (f.exists()) { // 判断是否存在
                        // For a plain file listFiles returns null, so this recursive call deletes
                        // nothing.
                        deleteAllFiles(f);
                        try {
                            f.delete();
                        } catch (Exception e) {
                        }
                    }
                }
            }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the reader if one was ever created, then removes the temporary copies that
        // download wrote.
        if (readerView != null) {
            readerView.onStop();
        }

        //退出时删除下载的文件
        deleteAllFiles(new File(FileUtil.onlineopean_path));
    }
}

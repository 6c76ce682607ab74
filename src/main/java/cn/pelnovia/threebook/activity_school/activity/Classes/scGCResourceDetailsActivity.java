/*
 * Shows one resource read from the "resdetail" intent extra. Types "3", "4", "5" and "8" are
 * downloaded into onlineopean_path and shown in a TbsReaderView inside mReadFileLy. Type "1" is
 * left blank, and every other type is loaded straight into the Html5Webview. The download icon
 * calls downloadgate for logged-in users, which queues a permanent copy with appl.addDownLoad
 * unless one already exists. Both paths share permission request code 100, and
 * onlineOpenCheckPermission tells onRequestPermissionsResult which path to resume. onDestroy stops
 * the reader and deletes the plain files in onlineopean_path.
 */
package cn.pelnovia.threebook.activity_school.activity.Classes;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.activity.login.scAccountLogin_Activity;
import cn.pelnovia.threebook.activity_school.bean.scGradeClassBaseBean2;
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

public class scGCResourceDetailsActivity extends BaseActivity implements NetworkOkHttpResponse {
    String fileName = "";
    boolean ifdownloading = true;
    /**
     * True while the permission request came from initData's online-open path, false when it came
     * from downloadgate. onRequestPermissionsResult reads it to pick download or appl.addDownLoad.
     */
    boolean onlineOpenCheckPermission = false;

    Html5Webview webview;
    scGradeClassBaseBean2 dataBean;
    LinearLayout.LayoutParams layoutParams;


    private ImageView moreac;
    private ImageView myFavorite;
    private ImageView share;
    int collectid = 0;

    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;

    @BindView(R.id.moreprecy)
    RecyclerView moreprecy;
    @BindView(R.id.topright_dialog_rootly)
    RelativeLayout more_dialog;
    @BindView(R.id.mReadFile_ly)
    FrameLayout mReadFileLy;
    @BindView(R.id.loading_progress_txt)
    TextView loadingProgressTxt;
    String message = "";
    String postive = "";
    String netive = "";
    String collectstate = "0";
    /**
     * A new reader is created on every successful openFile. The field keeps the latest one so
     * onDestroy can stop it.
     */
    TbsReaderView readerView;

    @Override
    protected void initView() {
        // No null check follows: initView and initData call methods on dataBean, its title, file
        // path and type. The extra and those values must therefore be set.
        dataBean = (scGradeClassBaseBean2) getIntent().getSerializableExtra("resdetail");
        navigationBar.setTitle(dataBean.getTitle());
        // The name appl.addDownLoad saves the file under, so downloadgate can find an earlier copy.
        fileName = dataBean.getTitle().replace("/", "|") + FileUtil.getUrlExtension(dataBean.getFilePath());
        // These sizes are plain pixels, not dp: an 80 px wide icon with a 12 px left margin.
        layoutParams = new LinearLayout.LayoutParams(80, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(12, 0, 0, 0);

        LinearLayout mLinearLayout = navigationBar.getmRightLinearLayout();
        moreac = new ImageView(this);
        moreac.setLayoutParams(layoutParams);
        moreac.setImageDrawable(getResources().getDrawable(R.mipmap.ic_download));
        moreac.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(appl.scloginbean.getToken())) {
                    showToastMessage("您还未登录");
                    Intent intent = new Intent(scGCResourceDetailsActivity.this, scAccountLogin_Activity.class);
                    ScreenManager.getScreenManager().startPage(scGCResourceDetailsActivity.this, intent, true);
                } else {
                    downloadgate();
                }
            }
        });
        // INVISIBLE keeps the icon's 80 px slot in the bar, while GONE would free it.
        moreac.setVisibility(getIntent().getBooleanExtra("showDownLoad", false) ? View.VISIBLE : View.INVISIBLE);
        mLinearLayout.addView(moreac);

        LogUtils.e(dataBean.getFilePath() + "|他最後的.位置在" + dataBean.getFilePath().lastIndexOf("."));
        webview = (Html5Webview) findViewById(R.id.xwebview);
    }

    @Override
    protected void initData() {
        // Any type other than these four and "1" is treated as a directly loadable web URL.
        if (dataBean.getResType().equals("5") || dataBean.getResType().equals("3")
                || dataBean.getResType().equals("4") || dataBean.getResType().equals("8")) {
            // these resource types are downloaded and opened with the Tbs reader
            loadingProgressTxt.setVisibility(View.VISIBLE);
            mReadFileLy.setVisibility(View.VISIBLE);
            webview.setVisibility(View.GONE);
            // Set before the permission request so a grant resumes the online download rather than
            // the permanent one.
            onlineOpenCheckPermission = true;
            if (ContextCompat.checkSelfPermission(scGCResourceDetailsActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                // The answer arrives in onRequestPermissionsResult under request code 100, which
                // downloadgate also uses.
                ActivityCompat.requestPermissions(scGCResourceDetailsActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
            } else {
                download(dataBean.getFilePath(), dataBean.getTitle());
            }
        } else if (!dataBean.getResType().equals("1")) {
            loadingProgressTxt.setVisibility(View.GONE);
            mReadFileLy.setVisibility(View.GONE);
            webview.setVisibility(View.VISIBLE);
            webview.loadUrl(dataBean.getFilePath());
            LogUtils.e("当前文件的地址是：" + dataBean.getFilePath());
        }
    }

/**
 * Saves to onlineopean_path + "/" + title + the URL's extension, taken from the last '.' of its
 * last path segment. Example:
 * title "Unit 1/2" and ".../a.pdf" give ".../Unit 1|2.pdf". The '/' becomes '|' so the title
 * cannot add directory levels. A path with no extension gives a name with none.
 */
private void download(String pdfurl, String title) {
    Log.e("kule___", "pdfurl=" + pdfurl);
    // If the directory cannot be created nothing is downloaded, and the progress text is left as
    // it is.
    if (FileUtil.makeDirs(FileUtil.onlineopean_path)) {
        String substring = FileUtil.getUrlExtension(pdfurl);
        title = title.replace("/", "|");
        title = "/" + title;
        DownloadUtil.download(pdfurl, FileUtil.onlineopean_path + title + substring,
                new DownloadUtil.OnDownloadListener() {
                    @Override
                    public void onDownloadSuccess(String path) {
                        Log.e("MainActivity", "onDownloadSuccess: " + path);
                        // Every callback hops to the UI thread with runOnUiThread, because each
                        // one touches views.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loadingProgressTxt.setVisibility(View.GONE);
                                // The parameter shadows the field, hence the qualified this.
                                // Storing the remote URL here gives openFile's web-viewer fallback
                                // a URL to load.
                                scGCResourceDetailsActivity.this.pdfurl = pdfurl;
                                openFile(path);
                            }
                        });
                    }

                    @Override
                    public void onDownloading(int progress) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LogUtils.e("正在下载onDownloading: " + progress);
                                // Shown as an absolute value, so a reported progress of -40
                                // displays 40%.
                                loadingProgressTxt.setText("已加载" + Math.abs(progress) + "%");
                            }
                        });

                    }

                    @Override
                    public void onDownloadFailed(String error) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The failure text replaces the percentage, and the reader
                                        // is never opened.
                                        loadingProgressTxt.setText("抱歉，该文件为异常文件…");

                                    }
                                });
                            }
                        });
                        Log.d("MainActivity", "onDownloadFailed: " + error);
                    }
                }
        );
    }
}



    public void onDataSuccess(int requestCode, Object result, String msg) {
        dismissLoadingDialog();

    }
    public void downloadgate() {
        // Cleared first so that, if permission must be asked, a grant queues appl.addDownLoad
        // instead of the online download.
        onlineOpenCheckPermission = false;
        more_dialog.setVisibility(View.GONE);
        // Uses the fileName built in initView. A title "Unit 1/2" with ".../a.pdf" checks
        // scFileDownloadPath + "/Unit 1|2.pdf".
        if (FileUtil.isFileExist(FileUtil.scFileDownloadPath + "/" + fileName)) {
            ToastUtil.showToast(this, "资源已存在，请在“我的下载”中查看");
        } else {
            if (dataBean!=null) {
                if (ContextCompat.checkSelfPermission(scGCResourceDetailsActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(scGCResourceDetailsActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                } else {
                    appl.addDownLoad(dataBean.getFilePath(),dataBean.getTitle(),null);
                }
            }else {
                ToastUtil.showToast(this,"下载失败");
            }
        }

    }




    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 100) {
            // grantResults can be empty when the request is cancelled, which is handled like a
            // denial: a toast is shown and nothing loads.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (onlineOpenCheckPermission) {
                    download(dataBean.getFilePath(),dataBean.getTitle());
                } else {
                    appl.addDownLoad(dataBean.getFilePath(),dataBean.getTitle(),null);
                }
            } else {
                showToastMessage("您已拒绝读取权限,无法查看和下载文件!");
            }
        }
    }

    @Override
    public void onDataFailure(int requestCode, int result, String msg, boolean isNetFailure) {
        dismissLoadingDialog();
        // msg from the failed request is handed to commonFail after the loading dialog is closed.
        commonFail(msg, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind fills the @BindView fields through
        // scGCResourceDetailsActivity_ViewBinding, using the window's decor view.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_resource_details;
    }

    /**
     * Remote URL of the last file fetched by download; empty until a download succeeds. openFile
     * encodes it for the web-viewer fallback.
     */
    String pdfurl = "";//下载打开路径

    /**
     * Builds the same target path as download, but takes the extension from the last '.' of the
     * whole URL, so the URL must contain a '.'. The transfer uses FileDownloader: completion opens
     * the saved file, and an error shows the failure text and a toast.
     */
    private void download2(String pdfurl, String title) {
        LogUtils.e("当前文件的下载地址是" + pdfurl + "\n创建文件夹FileUtil.onlineopean_path" + (FileUtil.makeDirs(FileUtil.onlineopean_path) ? "true" : "false"));
        if (FileUtil.makeDirs(FileUtil.onlineopean_path)) {
            String substring = pdfurl.substring(pdfurl.lastIndexOf("."));
            title = title.replace("/", "|");
            title = "/" + title;
            String path = FileUtil.onlineopean_path + title + substring;

            // Initialises FileDownloader with this context before getImpl creates the task.
            FileDownloader.setup(scGCResourceDetailsActivity.this);
            FileDownloader.getImpl().create(pdfurl)
                    .setPath(path)
                    .setListener(new FileDownloadListener() {
                        @Override
                        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                        }

                        @Override
                        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                        }

                        @Override
                        protected void completed(BaseDownloadTask task) {
                            loadingProgressTxt.setVisibility(View.GONE);

                            openFile(path);
                        }

                        @Override
                        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                        }

                        @Override
                        protected void error(BaseDownloadTask task, Throwable e) {
                            loadingProgressTxt.setText("抱歉，该文件为异常文件…");
                            ToastUtil.showToast(scGCResourceDetailsActivity.this, "文件打开失败");
                        }

                        @Override
                        protected void warn(BaseDownloadTask task) {

                        }
                    }).start();
        }
    }

    /**
     * Counts failed preOpen attempts for this activity and is never reset. Once two retries are
     * used, later failures go straight to the web viewer.
     */
    int tbstrytimes = 0;

    /**
     * Opens the saved file in a new TbsReaderView, passing the file path and a "temp" directory on
     * external storage. On failure it clears the web-view cache and calls itself again.
     * tbstrytimes goes 0→1→2, giving up to three preOpen attempts before the web-viewer fallback.
     */
    private void openFile(String mFile_Path) {

        Bundle bundle = new Bundle();
        bundle.putString("filePath", mFile_Path);
        bundle.putString("tempPath", Environment.getExternalStorageDirectory() + File.separator + "temp");
        readerView = new TbsReaderView(this, new TbsReaderView.ReaderCallback() {
            @Override
            public void onCallBackAction(Integer integer, Object o, Object o1) {
            }
        });
        // preOpen is given the extension from getFileType, so a path without one passes an empty
        // type.
        boolean b = readerView.preOpen(getFileType(mFile_Path), false);
        if (b) {
            readerView.openFile(bundle);

            // Old children are cleared so only the newest reader is shown in the frame.
            if (mReadFileLy.getChildCount() > 0) {
                mReadFileLy.removeAllViews();
            }
            mReadFileLy.addView(readerView);
        } else {
            // retry the Tbs reader twice before falling back to the web viewer
            if (tbstrytimes <2){
                tbstrytimes=tbstrytimes+1;
                LogUtils.e("腾讯Tbs初始化失败，暂时无法查看资源文件");
                QbSdk.clearAllWebViewCache(scGCResourceDetailsActivity.this, true);
                openFile(mFile_Path);
                return;
            }
            // Fallback swaps the reader frame for the web view and shows the remote file through
            // an online viewer page.
            loadingProgressTxt.setVisibility(View.GONE);
            mReadFileLy.setVisibility(View.GONE);
            webview.setVisibility(View.VISIBLE);
            // The remote URL is encoded and appended as the viewer's file parameter.
            webview.loadUrl("https://viewer.example/static/pdf/generic/web/viewer.html?file=" + Uri.encode(pdfurl));
            LogUtils.e("当前文件的地址是：" + pdfurl);
        }
    }

    /**
     * Returns the text after the last '.', e.g. "/x/Unit 1|2.pdf" gives "pdf". An empty path, or
     * one with no '.', gives "".
     */
    private String getFileType(String mFile_Path) {
        if (TextUtils.isEmpty(mFile_Path)) {
            return "";
        }
        int mStartIndex = mFile_Path.lastIndexOf('.');
        if (mStartIndex > -1) {
            String mType = mFile_Path.substring(mStartIndex + 1);
            return mType;
        }
        return "";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (readerView != null) {
           readerView.onStop();
        }
        // Online-opened copies in onlineopean_path are removed when the screen closes. Files
        // queued by appl.addDownLoad are not deleted here.
        deleteAllFiles(new File(FileUtil.onlineopean_path));
    }

    /**
     * Deletes only the plain files directly inside root. Subdirectories are skipped, so their
     * contents stay, and failures from delete are swallowed.
     */
    private void deleteAllFiles(File root) {
        File files[] = root.listFiles();
        if (files != null)
            for (File f : files) {
                if (f.isDirectory()) { // 判断是否为文件夹
                } else {
                    if (f.exists()) { // 判断是否存在
                        deleteAllFiles(f);
                        try {
                            f.delete();
                        } catch (Exception e) {
                        }
                    }
                }
            }
    }

}

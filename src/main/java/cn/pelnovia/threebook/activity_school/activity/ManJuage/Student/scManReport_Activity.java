/*
 * Fetches the user's report file path from the server, downloads the file into
 * FileUtil.onlineopean_path and shows it in an embedded TbsReaderView. initView starts the chain:
 * showpdf checks storage permission, then getPdfUrl posts the user id. onDataSuccess builds the
 * full URL from HttpConfig.BASE_URL and calls download, whose success callback runs openFile on
 * the UI thread. If the reader still cannot pre-open the file after two cache-clearing retries,
 * the remote URL is loaded in the web view instead. loadingProgressTxt carries progress and status
 * messages throughout, and onDestroy deletes the downloaded files.
 */
package cn.pelnovia.threebook.activity_school.activity.ManJuage.Student;

import android.Manifest;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.activity.ManJuage.RadarLearned_Adapter;
import cn.pelnovia.threebook.activity_school.bean.ManGwtpBean;
import cn.pelnovia.threebook.activity_school.bean.scClassItemBean;
import cn.pelnovia.threebook.util.DownloadUtil;
import cn.pelnovia.threebook.util.FileUtil;
import cn.pelnovia.threebook.util.Html5Webview;
import cn.pelnovia.threebook.util.LogUtils;

import com.android.lib.widget.NavigationBar;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsReaderView;

import common.android.https.config.HttpConfig;
import common.android.https.network.NetWorkRequest;
import common.android.https.response.NetworkOkHttpResponse;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class scManReport_Activity extends BaseActivity implements View.OnClickListener, NetworkOkHttpResponse {


    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;

    @BindView(R.id.mReadFile_ly)
    FrameLayout mReadFileLy;

    @BindView(R.id.loading_progress_txt)
    TextView loadingProgressTxt;

    public int txtlyheight;
    public int txtlywidth;
    boolean ifshowscore = false;
    scClassItemBean ClassDetailSelected;
    List<scClassItemBean> LearnedData;
    kule_BaseBean<List<scClassItemBean>> beans;
    RadarLearned_Adapter adapter;
    List<ManGwtpBean.JobsListBean> jobs;
    List<String> titles = new ArrayList<>();
    List<Double> rddatas = new ArrayList<>();
    /**
     * Remote URL of the downloaded file; it is assigned on download success before openFile runs,
     * so the web-view fallback has it to load.
     */
    String pdfurl ="";
    /**
     * Reader created by the latest openFile attempt; onDestroy stops it.
     */
    TbsReaderView readerView;
    /**
     * Counts reader pre-open retries; it is kept for the activity's lifetime, so at most two
     * retries happen per instance.
     */
    int tbstrytimes=0;
    @BindView(R.id.xwebview)
    Html5Webview webview;

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        navigationBar.setTitle("人物画像");

        showpdf();
    }

    @Override
    public void onClick(View v) {

    }

    public void showpdf() {
        // Without write permission, both storage permissions are requested with code 100 and the
        // flow resumes in onRequestPermissionsResult; otherwise the URL is fetched at once.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 100);
        } else {
            getPdfUrl();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Continues only when the first result, the write permission, is granted; on a denial
        // nothing further happens.
        if (requestCode == 100 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            getPdfUrl();
        }
    }

    //下载 pdf
    private void download(final String url, final String name) {
        Log.e("kule___", "pdfurl=" + url);
        // Nothing is downloaded if the target directory cannot be created.
        if (FileUtil.makeDirs(FileUtil.onlineopean_path)) {
            String houzhui = FileUtil.getUrlExtension(url);
            // Slashes in the name become '|' so the name cannot add path segments; the extension
            // taken from the URL is appended after it.
            String newnames = "/" + name.replace("/", "|");
            String libPathfile = FileUtil.onlineopean_path + newnames + houzhui;
            // The view changes in each callback below are posted with runOnUiThread before they
            // touch views.
            DownloadUtil.download(url, libPathfile, new DownloadUtil.OnDownloadListener() {
                @Override
                public void onDownloadSuccess(final String path) {
                    Log.e("MainActivity", "onDownloadSuccess: " + path);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadingProgressTxt.setVisibility(View.GONE);
                            pdfurl = url;
                            openFile(path);
                        }
                    });
                }

                @Override
                public void onDownloading(final int progress) {
                    LogUtils.e("正在下载onDownloading: " + progress);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // abs keeps the shown percentage non-negative even if the reported
                            // progress is negative.
                            loadingProgressTxt.setText("已加载" + Math.abs(progress) + "%");
                        }
                    });
                }

                @Override
                public void onDownloadFailed(final String msg) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    loadingProgressTxt.setText("抱歉，该文件为异常文件…");
                                }
                            });
                        }
                    });
                    Log.d("MainActivity", "onDownloadFailed: " + msg);
                }
            });
        }

    }

    /**
     * 用腾讯X5展示
     */
    private void openFile(String libPathfile) {
        appl.ifManLLXXTbsReadviewCanWork=false;
        Bundle bundle = new Bundle();
        bundle.putString("filePath", libPathfile);
        // The reader receives the local file path plus a temp folder under external storage.
        bundle.putString("tempPath", Environment.getExternalStorageDirectory() + File.separator + "temp");
        readerView = new TbsReaderView(this, new TbsReaderView.ReaderCallback() {
            @Override
            public void onCallBackAction(Integer integer, Object o, Object o1) {

            }
        });
        // preOpen takes the extension from getFileType; on success, any earlier reader view is
        // removed so the frame holds exactly one.
        if (readerView.preOpen(getFileType(libPathfile), false)) {
            readerView.openFile(bundle);
            if (mReadFileLy.getChildCount() > 0) {
                mReadFileLy.removeAllViews();
            }
            mReadFileLy.addView(readerView);
        } else {
            // Tries with the counter at 0 and 1 clear the web view cache and recurse with a fresh
            // reader. On the third failure the counter is 2, so the progress text and reader frame
            // are hidden and the encoded file URL is loaded in the web view.
            if (tbstrytimes<2){
                tbstrytimes=tbstrytimes+1;
                LogUtils.e("腾讯Tbs初始化失败，暂时无法查看资源文件");
                QbSdk.clearAllWebViewCache(this, true);
                openFile(libPathfile);
            }else{
                loadingProgressTxt.setVisibility(View.GONE);
                mReadFileLy.setVisibility(View.GONE);
                webview.setVisibility(View.VISIBLE);
                webview.loadUrl("https://www.docs-host.example/static/pdf/generic/web/viewer.html?file="+Uri.encode(pdfurl));
                LogUtils.e("当前文件的地址是："+pdfurl);
            }
        }
    }

    /**
     * Returns the text after the last dot: "a/b/report.pdf" gives "pdf", and an empty path or one
     * with no dot gives an empty string.
     */
    private String getFileType(String path) {
        String str = "";
        if (TextUtils.isEmpty(path)) {
            return str;
        }
        int i = path.lastIndexOf('.');
        if (i <= -1) {
            return str;
        }
        str = path.substring(i + 1);
        return str;
    }

    private void getPdfUrl() {
        // The loading dialog is dismissed in both response callbacks.
        showLoadingDialog("");
        NetWorkRequest.getRequestManager().post().url(HttpConfig.Man_querypdf)
                .addParam("userCuid", appl.scloginbean.getUserid())
                .tag(this)
                .enqueue(HttpConfig.Man_querypdf_Code, this);
    }

    @Override
    public void onDataSuccess(int actionID, Object parser, String msg) {
        dismissLoadingDialog();
        if (actionID == HttpConfig.Man_querypdf_Code) {
            LogUtils.e("评测报告返回结果：" + msg);
            try {
                Type type = new TypeToken<kule_BaseBean<String>>() {
                }.getType();
                kule_BaseBean<String> pp = new Gson().fromJson(msg, type);
                if (pp != null) {
                    if (pp.getStatus() == 0) {
                        String names = "manjuageReport";
                        // data is joined to HttpConfig.BASE_URL by plain concatenation to form the
                        // download URL.
                        String newpfdurl = HttpConfig.BASE_URL + pp.getData();
                        download(newpfdurl, names);
                    } else {
                        // A non-zero status shows the no-report text before handing the server
                        // message to ErrLoginAction.
                        loadingProgressTxt.setText("您当前还未生成报告");
                        ErrLoginAction(pp.getMsg());
                    }
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                // Malformed JSON replaces the progress text with a retry-later message.
                loadingProgressTxt.setText("加载失败，请稍后重试");
            }
        }
    }


    @Override
    public void onDataFailure(int actionID, int HttpID, String msg, boolean ifNetError) {
        dismissLoadingDialog();
        commonFail(msg, ifNetError);
    }


    //改变默认的按键的相应
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back press is routed to the navigation bar's left button; skipping super.onKeyDown
        // for the down event keeps the platform from starting its own back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                navigationBar.mLeftLinearLayout.performClick();
                //控制不让返回键点击作用
                return false;
            }
        }

        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the reader before the file it may be showing is deleted.
        if (readerView!=null){
            readerView.onStop();
        }
        // Empties the download folder so downloaded reports do not stay on storage after the
        // screen closes.
        File dirfile=new File(FileUtil.onlineopean_path);
        deleteAllFiles(dirfile);
    }

    private void deleteAllFiles(File root) {
        // listFiles gives null when the path is not a readable directory, and then nothing
        // happens. Subfolders are left alone, only plain files directly inside are deleted, and
        // any exception from delete is ignored.
        File files[] = root.listFiles();
        if (files != null)
            for (File f : files) {
                if (f.isDirectory()) { // 判断是否为文件夹
                } else {
                    if (f.exists()) { // 判断是否存在
                        try {
                            f.delete();
                        } catch (Exception e) {
                        }
                    }
                }
            }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields, including the web view used as the fallback viewer.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_manreport;
    }


    double allsocre = 0.0;
}

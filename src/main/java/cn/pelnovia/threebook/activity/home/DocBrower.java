/*
 * Hosts a web view from the smtt SDK that loads a bundled file-chooser page, plus a container for
 * an SDK document reader. When the page asks for a file, the chrome client stores the page's
 * callback and starts a system GET_CONTENT chooser under request code 0. onActivityResult hands
 * the picked Uri back to the page, resolves it to a file path, and opens it in a fresh reader view
 * inside show_doc. Storage permission is requested on creation. The reader is stopped and the web
 * view destroyed when the activity is destroyed.
 */
package cn.pelnovia.threebook.activity.home;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import cn.pelnovia.threebook.R;

import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.TbsReaderView;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.io.File;

public class DocBrower extends AppCompatActivity {
    WebView mTestView;
    /**
     * Callback from the single-Uri openFileChooser overloads. It is set when the chooser opens,
     * then answered and set to null in onActivityResult, so each page callback is completed once.
     */
    private ValueCallback<Uri> uploadFile;
    /**
     * Array callback handed over by onShowFileChooser. It is handled the same way as uploadFile,
     * and both are checked in the same result pass.
     */
    private ValueCallback<Uri[]> uploadFiles;
    private FrameLayout mReadFile;
    /**
     * The reader currently attached to mReadFile. It is null until the first file is opened, and
     * openFile replaces it on every call.
     */
    private TbsReaderView mTbsReaderView;
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Request code and permission set passed to requestPermissions. Only the write permission is
     * checked, but both permissions are requested together.
     */
    private static String[] PERMISSIONS_STORAGE = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doc_brower);
        // The permission request does not block, so web view setup continues whether or not
        // permission has been granted yet.
        verifyStoragePermissions(this);
        mTestView = findViewById(R.id.web_filechooser);
        mReadFile = findViewById(R.id.show_doc);
        WebSettings webSettings = mTestView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // The page's file input can reach the app through any of these four entry points. Each one
        // stores its callback and launches the same system chooser.
        this.mTestView.setWebChromeClient(new WebChromeClient() {
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
                Log.i("test", "openFileChooser 1");
                uploadFile = valueCallback;
                openFileChooseProcess();
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback) {
                Log.i("test", "openFileChooser 2");
                uploadFile = valueCallback;
                openFileChooseProcess();
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                Log.i("test", "openFileChooser 3");
                uploadFile = valueCallback;
                openFileChooseProcess();
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                Log.i("test", "openFileChooser 4:" + filePathCallback.toString());
                uploadFiles = filePathCallback;
                openFileChooseProcess();
                return true;
            }
        });
        this.mTestView.loadUrl("file:///android_asset/webpage/fileChooser.html");
        CookieManager.getInstance();
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().sync();
    }

    /**
     * Checks WRITE_EXTERNAL_STORAGE and, if it is not granted, requests both storage permissions
     * under REQUEST_EXTERNAL_STORAGE. Any exception is printed and swallowed, so the caller
     * continues either way.
     */
    public static void verifyStoragePermissions(Activity activity) {
        try {
            int permission = ActivityCompat.checkSelfPermission(activity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (permission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a GET_CONTENT intent for any openable file type and starts it under request code 0.
     * onActivityResult checks for that code before answering the stored callbacks.
     */
    private void openFileChooseProcess() {
        Intent i = new Intent("android.intent.action.GET_CONTENT");
        i.addCategory("android.intent.category.OPENABLE");
        i.setType("*/*");
        this.startActivityForResult(Intent.createChooser(i, "test"), 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Result codes other than RESULT_OK and RESULT_CANCELED leave both callbacks pending.
        if (resultCode == RESULT_OK) {
            // Only the chooser's request code is handled; a result with any other code leaves the
            // callbacks pending.
            if (requestCode == 0) {
                if (null != this.uploadFile) {
                    Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
                    // The page is answered before the file is opened. The field is then cleared,
                    // so a later chooser result does not reach this callback again.
                    uploadFile.onReceiveValue(result);
                    uploadFile = null;
                    Log.e("文件路径：", result + "");
                    getFileType(getRealPathFromURI(result));
                    openFile(getRealPathFromURI(result));
                }

                if (null != uploadFiles) {
                    Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
                    // The chosen Uri is wrapped in a one-element array. A missing intent gives an
                    // array holding null rather than a null array.
                    uploadFiles.onReceiveValue(new Uri[]{result});
                    uploadFiles = null;
                    Log.e("文件路径：", result + "");
                    getFileType(getRealPathFromURI(result));
                    openFile(getRealPathFromURI(result));
                }
            }
        } else if (resultCode == RESULT_CANCELED) {
            if (null != uploadFile) {
                // Cancelling answers both pending callbacks with null, so neither is left waiting.
                uploadFile.onReceiveValue(null);
                uploadFile = null;
            }
            if (null != uploadFiles) {
                uploadFiles.onReceiveValue(null);
                uploadFiles = null;
            }
        }
    }

    /**
     * Resolves a Uri to a filesystem path by reading the _data column of the first row the content
     * resolver returns.
     */
    private String getRealPathFromURI(Uri uri) {
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(uri, null, null, null, null);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        String path = "";
        if (cursor == null) {
            path = uri == null ? "" : uri.getPath();
        } else {
            try {
                int index = cursor.getColumnIndex("_data");
                // The path stays empty when the provider has no _data column or no rows; the
                // cursor is closed either way.
                if (index != -1 && cursor.moveToFirst()) {
                    path = cursor.getString(index);
                }
            } finally {
                cursor.close();
            }
        }
        return path;
    }

    /**
     * Every call replaces the previous reader view in show_doc with a new one. The file is opened only when preOpen accepts
     * its extension.
     */
    private void openFile(String filePath) {
        Bundle bundle = new Bundle();
        bundle.putString("filePath", filePath);
        // The file to show and a temp directory under external storage, both passed to the
        // reader's openFile below.
        bundle.putString("tempPath", Environment.getExternalStorageDirectory() + File.separator + "temp");
        if (mTbsReaderView != null) {
            // The old reader is stopped before it is detached, so only one reader remains live in
            // the container.
            mTbsReaderView.onStop();
            mReadFile.removeView(mTbsReaderView);
        }
        mTbsReaderView = new TbsReaderView(this, new TbsReaderView.ReaderCallback() {
            @Override
            public void onCallBackAction(Integer integer, Object o, Object o1) {

            }
        });
        // preOpen receives only the extension: /sdcard/report.pdf gives pdf, and an empty path
        // gives an empty type.
        boolean bool = mTbsReaderView.preOpen(getFileType(filePath), false);
        if (bool) {
            mTbsReaderView.openFile(bundle);
        }
        mReadFile.addView(mTbsReaderView);
    }

    /**
     * Returns the text after the last dot; for example, report.v2.docx gives docx. Null, empty or
     * dotless paths give an empty string.
     */
    private String getFileType(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        int i = path.lastIndexOf('.');
        if (i > -1) {
            return path.substring(i + 1);
        } else {
            return "";
        }
    }

    @Override
    protected void onDestroy() {
        // mTbsReaderView is still null if no file was ever opened. Both views are released before
        // super.onDestroy runs.
        if (null != mTbsReaderView) {
            mTbsReaderView.onStop();
        }
        if (null != mTestView) {
            mTestView.destroy();
        }
        super.onDestroy();
    }
}

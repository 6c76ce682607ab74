/*
 * Shows the files found in FileUtil.FileDownloadPath as a list. Tapping a row opens the file with
 * an intent chosen by its extension, or, in edit mode, checks the row so it can be deleted.
 * initData starts the read-storage permission check. Once access is granted, getExitfileBean
 * rebuilds the shared files list, the adapter is notified, and the empty placeholder and the edit
 * label are shown or hidden. Pull-to-refresh and deletion repeat that same rebuild sequence. The
 * rebuild steps dereference adapter and history, so initView must have created them first.
 */
package cn.pelnovia.threebook.activity_network.activity.extension;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.Base_element.DownloadFileBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.adapter.MyDownload_Adapter;
import cn.pelnovia.threebook.util.FileUtil;
import cn.pelnovia.threebook.util.MyAnimationUtils;
import cn.pelnovia.threebook.util.OpenFilUtil;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.widget.NavigationBar;

import common.android.https.response.NetworkOkHttpResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MyDownload_Activity extends BaseActivity implements View.OnClickListener, NetworkOkHttpResponse {
    /**
     * Holds the directory listing only while getExitfileBean copies it into files, and is cleared
     * right after.
     */
    List<File> xxx;
    /**
     * Matched in onRequestPermissionsResult to recognise the answer to the read-storage prompt.
     */
    private final int CALL_REQUEST_CODE = 1;
    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;

    @BindView(R.id.download_recyclerView)
    RecyclerView downloadRecyclerView;
    @BindView(R.id.download_swipeRefreshLayout)
    SwipeRefreshLayout downloadSwipeRefreshLayout;
    @BindView(R.id.delete_but)
    TextView deleteBut;
    @BindView(R.id.normal_liner)
    LinearLayout normalLiner;
    /**
     * Built in code rather than bound; tapping it toggles edit mode, and it is hidden while the
     * list is empty.
     */
    TextView history;
    MyDownload_Adapter adapter;
    /**
     * The same list instance is handed to the adapter, so it is refilled in place rather than
     * replaced; each bean also carries the row's checked flag.
     */
    List<DownloadFileBean> files = new ArrayList<>();
    List<String> filenames = new ArrayList<>();
    String[] PERMISSIONS = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    @Override
    protected void initView() {
        downloadSwipeRefreshLayout.setColorSchemeResources(R.color.text_selected);
        downloadSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is stopped at once because the rescan below runs directly in this
                // callback.
                downloadSwipeRefreshLayout.setRefreshing(false);
                getExitfileBean(FileUtil.FileDownloadPath);
                adapter.notifyDataSetChanged();
                // An empty list shows the placeholder layout and hides the edit label; any file
                // reverses both.
                normalLiner.setVisibility(files.size() == 0 ? View.VISIBLE : View.GONE);
                history.setVisibility(files.size() == 0 ? View.GONE : View.VISIBLE);
                showToastMessage("刷新成功");
            }
        });
        navigationBar.setTitle("我的下载");
        // The edit label goes into the navigation bar's right-hand container.
        LinearLayout listLeftView = navigationBar.getmRightLinearLayout();
        LinearLayout.LayoutParams lp0 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Margins here are in pixels, giving a 12-pixel gap on the left.
        lp0.setMargins(12, 0, 0, 0);
        history = new TextView(this);
        history.getPaint().setFakeBoldText(true);
        history.setLayoutParams(lp0);
        history.setTextColor(getResources().getColor(R.color.bg_ablue));
        history.setText("编辑");
        history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if (adapter != null) {
                    // Flips the adapter's edit flag and redraws so rows reflect the new mode; the
                    // delete button is visible only while edit mode is on.
                    adapter.setIfedit(!adapter.isIfedit());
                    adapter.notifyDataSetChanged();
                }
                deleteBut.setVisibility(adapter.isIfedit() ? View.VISIBLE : View.GONE);
            }
        });
        listLeftView.addView(history);

        downloadRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        downloadRecyclerView.setLayoutAnimation(MyAnimationUtils.getInstance().getListAnim());

        deleteBut.setOnClickListener(this);
        adapter = new MyDownload_Adapter(this, files, new BaseRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(final int position, int id) {

                // In edit mode a tap toggles the row's checked flag instead of opening the file.
                if (adapter.isIfedit()) {
                    files.get(position).setIfchecked(!files.get(position).isIfchecked());
                    adapter.notifyDataSetChanged();
                } else {
                    // Takes the text after the last dot, e.g. "/d/report.final.docx" gives "docx";
                    // with no dot, lastIndexOf is -1 and the whole path is used.
                    String lastname = files.get(position).getPath().substring(files.get(position).getPath().lastIndexOf(".") + 1);
                    // Branches are tested in order with contains, so the first match wins: "xlsx"
                    // goes to the Excel intent and "docx" already matches "doc". Extensions that
                    // match no branch do nothing.
                    if (lastname.contains("xls")) {
                        startActivity(OpenFilUtil.getExcelFileIntent(MyDownload_Activity.this, files.get(position).getPath()));
                    } else if (lastname.contains("doc") || lastname.contains("docx")) {
                        startActivity(OpenFilUtil.getWordFileIntent(MyDownload_Activity.this, files.get(position).getPath()));
                    } else if (lastname.contains("ppt")) {
                        startActivity(OpenFilUtil.getPptFileIntent(MyDownload_Activity.this, files.get(position).getPath()));
                    } else if (lastname.contains("pdf")) {
                        // Builds the PPT intent, then keeps its data URI and replaces only the
                        // MIME type with application/pdf.
                        Intent pdfIntent = OpenFilUtil.getPptFileIntent(MyDownload_Activity.this, files.get(position).getPath());
                        pdfIntent.setDataAndType(pdfIntent.getData(), "application/pdf");
                        startActivity(pdfIntent);
                    } else if (lastname.contains("pdf")) {
                        startActivity(OpenFilUtil.getPptFileIntent(MyDownload_Activity.this, files.get(position).getPath()));
                    } else if (lastname.contains("png") || lastname.contains("jpg")) {
                        startActivity(OpenFilUtil.getImageFileIntent(MyDownload_Activity.this, files.get(position).getPath()));
                    } else if (lastname.contains("txt")) {
                        startActivity(OpenFilUtil.getTextFileIntent(MyDownload_Activity.this, files.get(position).getPath(), true));
                    }
                }
            }
        });
        downloadRecyclerView.setAdapter(adapter);
    }


    /**
     * 请求读取存储权限
     */
    private void requestPermission() {
        // Without the permission, loading is deferred to onRequestPermissionsResult; otherwise the
        // list is loaded straight away.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, CALL_REQUEST_CODE);
        } else {
            getExitfileBean(FileUtil.FileDownloadPath);
            adapter.notifyDataSetChanged();
            normalLiner.setVisibility(files.size() == 0 ? View.VISIBLE : View.GONE);
            history.setVisibility(files.size() == 0 ? View.GONE : View.VISIBLE);
        }


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == CALL_REQUEST_CODE) {
            // Only the first result is read because only one permission was requested.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Re-checks the live permission state before touching storage and returns silently
                // if it is still missing.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }

                getExitfileBean(FileUtil.FileDownloadPath);
                adapter.notifyDataSetChanged();
                normalLiner.setVisibility(files.size() == 0 ? View.VISIBLE : View.GONE);
                history.setVisibility(files.size() == 0 ? View.GONE : View.VISIBLE);

            } else {
                // After a denial the list stays empty and only this message is shown.
                showToastMessage("拒绝读取存储权限后，\n将无法查看下载资源");
            }

        }
    }

    @Override
    protected void initData() {
        // Only starts the permission flow; the list is filled by requestPermission or the
        // permission callback.
        requestPermission();
    }

    /**
     * Replaces the contents of files with one bean per entry from FileUtil's listing, sorted by
     * modify time. Progress is fixed at 100 because these are files already on disk. Callers must
     * notify the adapter and update visibility themselves.
     */
    public void getExitfileBean(String path) {
        xxx = FileUtil.listFileSortByModifyTime(path);
        files.clear();
        for (File file : xxx) {
            DownloadFileBean downloadFileBean = new DownloadFileBean();
            downloadFileBean.setName(file.getName());
            downloadFileBean.setDowndate(FileUtil.GetCreateFileTime(file.getPath()));
            downloadFileBean.setPath(file.getPath());
            downloadFileBean.setProgress(100);
            files.add(downloadFileBean);
        }
        xxx.clear();
    }

    public void readfiles() {

    }

    @Override
    public void onClick(View view) {

        // Only deleteBut registers this activity as its click listener.
        if (view == deleteBut) {
            showCommonAlertDialog("提示", "确认删除选中文件？", "确认", "取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Deletes every checked file, then rescans the directory instead of editing
                    // files in place, so the list always mirrors what is on disk.
                    for (DownloadFileBean downloadFileBean : files) {
                        if (downloadFileBean.isIfchecked()) {
                            FileUtil.deleteFile(downloadFileBean.getPath());
                        }
                    }
                    getExitfileBean(FileUtil.FileDownloadPath);
                    adapter.notifyDataSetChanged();
                    // Delete is only visible in edit mode, so simulating a tap on the edit label
                    // runs its listener, turns edit mode off and hides deleteBut.
                    history.performClick();
                    normalLiner.setVisibility(files.size() == 0 ? View.VISIBLE : View.GONE);
                    history.setVisibility(files.size() == 0 ? View.GONE : View.VISIBLE);
                }
            }, null);
        }

    }

    @Override
    public void onDataSuccess(int tag, Object yawlResult, String identify) {
        // Network callbacks only close the loading dialog; nothing in this screen reads the
        // result.
        dismissLoadingDialog();
    }

    @Override
    public void onDataFailure(int anInt, int i, String s, boolean b) {
        dismissLoadingDialog();
        // Hands the failure message and flag to the shared failure handling in BaseActivity.
        commonFail(s, b);
    }

    /**
     * 隐藏软键盘
     *
     * @param token 键盘token，受消息所在窗体控制。
     */
    private void hideKeyboard(IBinder token) {
        // A null token is ignored so the input method service is only asked when there is a window
        // to hide from.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mydownload;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must follow super.onCreate; it fills the @BindView fields through the generated
        // binding class.
        ButterKnife.bind(this);
    }
}

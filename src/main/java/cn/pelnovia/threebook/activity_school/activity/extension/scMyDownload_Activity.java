/*
 * Shows the files in the download directory FileUtil.scFileDownloadPath as a list, opens a tapped
 * file in a viewer chosen by its extension, and lets the user select and delete files in an edit
 * mode. The activity owns the `files` list and passes the same instance to the adapter. Loading
 * after the permission check, pull-to-refresh and deletion each rebuild that list with
 * getExitfileBean, notify the adapter, then show either the empty view or the edit button. Those
 * paths use `adapter` and `history`, which initView creates.
 */
package cn.pelnovia.threebook.activity_school.activity.extension;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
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
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.adapter.scMyDownload_Adapter;
import cn.pelnovia.threebook.util.FileUtil;
import cn.pelnovia.threebook.util.MyAnimationUtils;
import cn.pelnovia.threebook.util.OpenFilUtil;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.widget.NavigationBar;

import common.android.https.response.NetworkOkHttpResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class scMyDownload_Activity extends BaseActivity implements View.OnClickListener,NetworkOkHttpResponse {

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
     * Created in initView rather than bound; it is the edit toggle in the navigation bar and is
     * hidden whenever the list is empty.
     */
    TextView history;

    /**
     * Matched against requestCode in onRequestPermissionsResult to recognise the storage
     * permission answer.
     */
    private final int CALL_REQUEST_CODE = 1;

    /**
     * The adapter holds this same list, so it is changed only in place with clear and add;
     * assigning a new list would leave the adapter showing the old one.
     */
    List<scDownloadFileBean> files =  new ArrayList<>();
    /**
     * Holds the sorted directory listing only while getExitfileBean copies it into beans.
     */
    List<File> xxx;

    String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    scMyDownload_Adapter adapter;

    @Override protected int getLayoutId() {
        return R.layout.activity_mydownload;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the window's views; they stay null until this returns.
        ButterKnife.bind(this);
    }

    @Override protected void initView() {
        downloadSwipeRefreshLayout.setColorSchemeResources(R.color.text_selected);
        downloadSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override public void onRefresh() {
                // The spinner is stopped at once because the reload below runs on the main thread
                // and is finished before the toast.
                downloadSwipeRefreshLayout.setRefreshing(false);
                getExitfileBean(FileUtil.scFileDownloadPath);
                adapter.notifyDataSetChanged();
                // The empty view shows only for an empty list, while the edit toggle on the next
                // line shows only for a non-empty one.
                normalLiner.setVisibility(files.size() == 0 ? View.VISIBLE:View.GONE);
                history.setVisibility(files.size() == 0 ? View.GONE:View.VISIBLE);
                showToastMessage("刷新成功");
            }
        });
        navigationBar.setTitle("我的下载");
        LinearLayout layout = navigationBar.getmRightLinearLayout();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The left margin is in pixels and separates the edit text from other right-side items of
        // the bar.
        params.setMargins(12, 0, 0, 0);
        history = new TextView(this);
        history.getPaint().setFakeBoldText(true);
        history.setLayoutParams(params);
        history.setTextColor(getResources().getColor(R.color.bg_ablue));
        history.setText("编辑");
        history.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                 if (adapter !=null){
                     // Flips edit mode and redraws every row so they reflect the new mode.
                     adapter.setIfedit(!adapter.isIfedit());
                     adapter.notifyDataSetChanged();
                 }
                // The delete button is visible only while edit mode is on.
                deleteBut.setVisibility( adapter.isIfedit() ? View.VISIBLE: View.GONE);
            }
        });
        layout.addView(history);
        downloadRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        downloadRecyclerView.setLayoutAnimation(MyAnimationUtils.getInstance().getListAnim());
        deleteBut.setOnClickListener(this);
        adapter = new scMyDownload_Adapter(this, files, new BaseRecyclerViewAdapter.OnViewClickListener() {
            @Override public void onViewClick(int i, int i1) {
                // In edit mode a tap toggles the selection of row i instead of opening the file.
                if (adapter.isIfedit()){
                    files.get(i).setIfchecked(!files.get(i).isIfchecked());
                    adapter.notifyDataSetChanged();
                }else {
                    // open the file with a viewer chosen by its extension
                    String xx = files.get(i).getPath().substring(files.get(i).getPath().lastIndexOf(".")+1);
                    if (xx.contains("xls")){
                        startActivity(OpenFilUtil.getExcelFileIntent(scMyDownload_Activity.this,files.get(i).getPath()));
                    }else if (xx.contains("doc") || xx.contains("docx")){
                        startActivity(OpenFilUtil.getWordFileIntent(scMyDownload_Activity.this,files.get(i).getPath()));
                    }else if (xx.contains("ppt")){
                        startActivity(OpenFilUtil.getPptFileIntent(scMyDownload_Activity.this,files.get(i).getPath()));
                    }else if (xx.contains("pdf")){
                        // Builds the intent with the ppt helper, keeps its data Uri and replaces
                        // the MIME type with application/pdf.
                        Intent pdfIntent = OpenFilUtil.getPptFileIntent(scMyDownload_Activity.this,files.get(i).getPath());
                        pdfIntent.setDataAndType(pdfIntent.getData(), "application/pdf");
                        startActivity(pdfIntent);
                    }else if (xx.contains("pdf")){
                        startActivity(OpenFilUtil.getPptFileIntent(scMyDownload_Activity.this,files.get(i).getPath()));
                    }else if (xx.contains("png")||xx.contains("jpg")){
                        startActivity(OpenFilUtil.getImageFileIntent(scMyDownload_Activity.this,files.get(i).getPath()));
                    }else if (xx.contains("txt")){
                        startActivity(OpenFilUtil.getTextFileIntent(scMyDownload_Activity.this,files.get(i).getPath(),true));
                    }
                }
            }
        });
        downloadRecyclerView.setAdapter(adapter);
    }

    private void requestPermission() {
        // Only the read permission is checked, since listing the directory needs nothing more.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    CALL_REQUEST_CODE);
        } else {
            // Permission is already granted, so the list is loaded right away rather than waiting
            // for a callback.
            getExitfileBean(FileUtil.scFileDownloadPath);
            adapter.notifyDataSetChanged();
            normalLiner.setVisibility(files.size() == 0 ? View.VISIBLE:View.GONE);
            history.setVisibility(files.size() == 0 ? View.GONE:View.VISIBLE);
        }
    }
    @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == CALL_REQUEST_CODE) {
            // An empty grantResults array, as when the request is cancelled, falls through to the
            // denial toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Checks the permission again before touching storage, even though the result
                // reported a grant.
                if (ActivityCompat.checkSelfPermission(this,Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) { return; }
                getExitfileBean(FileUtil.scFileDownloadPath);
                adapter.notifyDataSetChanged();
                normalLiner.setVisibility(files.size() == 0 ? View.VISIBLE:View.GONE);
                history.setVisibility(files.size() == 0 ? View.GONE:View.VISIBLE);
            } else {
                showToastMessage("拒绝读取存储权限后，\n将无法查看下载资源");
            }
        }
    }

    public  void readfiles(){
    }

    @Override protected void initData() {
        requestPermission();
    }

    // rebuilds the file list from the download directory, sorted by modification time
    public void getExitfileBean(String dirpath) {
        // Discards the old beans and rebuilds one per file, keeping the modification-time order
        // from FileUtil. Progress is set to 100 for every file found on disk.
        xxx = FileUtil.listFileSortByModifyTime(dirpath);
        files.clear();
        for (File file : xxx) {
            scDownloadFileBean fileBean = new scDownloadFileBean();
            fileBean.setName(file.getName());
            fileBean.setDowndate(FileUtil.GetCreateFileTime(file.getPath()));
            fileBean.setPath(file.getPath());
            fileBean.setProgress(100);
            files.add(fileBean);
        }
        // The beans keep only names, dates and paths, so the File list is no longer needed once
        // they are built.
        xxx.clear();
    }

    @Override public void onClick(View v) {
        if (v == deleteBut){
            showCommonAlertDialog("提示","确认删除选中文件？","确认","取消", new View.OnClickListener() {
                @Override public void onClick(View v) {
                    // Deletes every checked file, then rescans the directory instead of removing
                    // beans, so the list matches what actually remains on disk.
                    for (scDownloadFileBean file: files) {
                        if (file.isIfchecked()){
                            FileUtil.deleteFile(file.getPath());
                        }
                    }
                    getExitfileBean(FileUtil.scFileDownloadPath);
                    adapter.notifyDataSetChanged();
                    // The delete button can only be reached in edit mode, so this click switches
                    // edit mode off and hides the button again. The visibility set just after
                    // still has the last word on the toggle.
                    history.performClick();
                    normalLiner.setVisibility(files.size() == 0 ? View.VISIBLE:View.GONE);
                    history.setVisibility(files.size() == 0 ? View.GONE:View.VISIBLE);
                }
            },null);
        }
    }

    @Override public void onDataSuccess(int requestID, Object object, String msg) {
        // Closes any loading dialog when a network request succeeds; the result itself is not
        // used.
        dismissLoadingDialog();
    }

    @Override public void onDataFailure(int requestID, int errorCode, String errorMsg, boolean connectFail) {
        dismissLoadingDialog();
        // Closes the loading dialog and hands the error message and the connection-failure flag to
        // the shared failure handler.
        commonFail(errorMsg, connectFail);
    }

    private void hideKeyboard(IBinder token) {
        // A null window token means there is no window to hide the keyboard from, so nothing is
        // done.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
    }
}

package com.android.lib.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.pelnovia.threebook.R;

/**
 * 下载新版本安装包时的进度框：进度条、已下载/总大小、百分比；下载中不能取消。
 */
public class VersionUpdateDialog extends Dialog {
    private final ProgressBar mProgressBar;
    private final TextView mSize;
    private final TextView mPercent;

    public VersionUpdateDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.lib_version_update_dialog);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        mProgressBar = findViewById(R.id.lib_update_progress);
        mSize = findViewById(R.id.lib_update_size);
        mPercent = findViewById(R.id.lib_update_percent);
    }

    @Override
    public void show() {
        super.show();
        CommonAlertDialog.fitWidth(this);
    }

    /**
     * @param min         进度最小值
     * @param max         进度最大值
     * @param currentSize 已下载大小，如 "1.0MB"
     * @param totalSize   总大小
     * @param progress    当前进度
     */
    public void setCommon(int min, int max, String currentSize, String totalSize, int progress) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mProgressBar.setMin(min);
        }
        mProgressBar.setMax(max);
        setCurrentFileSize(totalSize, currentSize);
        setCurrentProgress(progress);
    }

    public void setCurrentFileSize(String totalSize, String currentSize) {
        mSize.setText(currentSize + "/" + totalSize);
    }

    public void setCurrentProgress(int progress) {
        mProgressBar.setProgress(progress);
        mPercent.setText(progress + "%");
    }
}

/*
 * Holds one Context and offers a reusable loading dialog plus one- and two-button alerts built
 * through CommonAlertDialog.Builder. The progress dialog is created on first use and reused after
 * that. dismissProgress does nothing before any showProgress. Each alert uses the mIfMessageCenter
 * value in effect when it is built. Alerts can't be cancelled by back press or by touching
 * outside.
 */
package com.android.lib.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import cn.pelnovia.threebook.R;

/**
 * 页面的公用弹框：加载中进度框、一个或两个按钮的提示框。
 * setIfMessageCenter(false) 时提示框内容左对齐（如版本更新说明），默认居中。
 */
public class CommonHelp {
    private final Context mContext;
    private Dialog mProgressDialog;
    private TextView mProgressMessage;
    private boolean mIfMessageCenter = true;

    public CommonHelp(Context context) {
        this.mContext = context;
    }

    private boolean canShow() {
        // Non-Activity contexts are always allowed. A finishing Activity blocks new dialogs.
        return !(mContext instanceof Activity) || !((Activity) mContext).isFinishing();
    }

    public void showProgress(String message) {
        if (!canShow()) {
            return;
        }
        // Created once. Later calls only update the message and show the dialog if it is hidden.
        if (mProgressDialog == null) {
            mProgressDialog = new Dialog(mContext);
            mProgressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mProgressDialog.setContentView(R.layout.lib_progress_dialog);
            mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Only outside touches are blocked. setCancelable is left unchanged here.
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressMessage = mProgressDialog.findViewById(R.id.lib_progress_message);
        }
        mProgressMessage.setText(message);
        mProgressMessage.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    public void dismissProgress() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    public void setIfMessageCenter(boolean ifMessageCenter) {
        this.mIfMessageCenter = ifMessageCenter;
    }

    private CommonAlertDialog.Builder builder(String title, String content) {
        // Left-aligned text stays vertically centred. The setting only affects dialogs built after
        // setIfMessageCenter.
        return new CommonAlertDialog.Builder(mContext)
                .setTitle(title)
                .setMessage(content)
                .setMessageGravity(mIfMessageCenter ? Gravity.CENTER : Gravity.START | Gravity.CENTER_VERTICAL)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false);
    }

    /** 一个按钮的提示框，不能取消 */
    public void showCommonAlertDialog(String title, String content, String buttonText, View.OnClickListener listener) {
        builder(title, content).setOneButton(buttonText, listener).show();
    }

    /** 两个按钮的提示框，不能取消 */
    public void showCommonAlertDialog(String title, String content, String confirm, String cancel,
                                      View.OnClickListener confirmListener, View.OnClickListener cancelListener) {
        // Setting both buttons selects the two-button layout in Builder.show. A null label keeps
        // the layout's default text.
        builder(title, content)
                .setPositiveButton(confirm, confirmListener)
                .setNegativeButton(cancel, cancelListener)
                .show();
    }
}

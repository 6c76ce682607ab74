/*
 * Builds a titled message dialog with an optional image, an optional text field, and either one
 * centre button or a positive/negative pair. It uses a private Dialog subclass over a fixed
 * layout. The Builder creates the dialog and finds all its views in its constructor. The setters
 * change those views directly and record which buttons were requested. show then picks the button
 * layout from those flags, and every button closes the dialog before calling its listener.
 */
package com.android.lib.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import cn.pelnovia.threebook.R;

/**
 * 公用提示框：标题、内容、可选图片和输入框，底部一个或两个按钮；点任一按钮先关闭弹框再回调。
 * 没设置任何按钮时只显示一个“确定”用来关闭。
 */
public class CommonAlertDialog extends Dialog {

    private CommonAlertDialog(Context context) {
        super(context);
        // Must come before setContentView, because window features can't be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.lib_alert_dialog);
        // A transparent window background lets the layout's own background show through.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /** 弹框宽度取屏幕宽的 80% */
    static void fitWidth(Dialog dialog) {
        // For example, a screen 1080 pixels wide gives a dialog 864 pixels wide.
        int width = (int) (dialog.getContext().getResources().getDisplayMetrics().widthPixels * 0.8f);
        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public static class Builder {
        private final Context mContext;
        private final CommonAlertDialog mDialog;
        private final TextView mTitle;
        private final TextView mMessage;
        private final ImageView mImg;
        private final EditText mEdit;
        private final TextView mPositive;
        private final TextView mNegative;
        private final TextView mCenter;
        private final View mButtonLine;
        /**
         * Set by either the positive or the negative setter. In show, a single-button request
         * overrides this flag.
         */
        private boolean mTwoButtons;
        private boolean mOneButton;

        public Builder(Context context) {
            mContext = context;
            mDialog = new CommonAlertDialog(context);
            mTitle = mDialog.findViewById(R.id.lib_dialog_title);
            mMessage = mDialog.findViewById(R.id.lib_dialog_message);
            mImg = mDialog.findViewById(R.id.lib_dialog_img);
            mEdit = mDialog.findViewById(R.id.lib_dialog_edit);
            mPositive = mDialog.findViewById(R.id.lib_dialog_positive);
            mNegative = mDialog.findViewById(R.id.lib_dialog_negative);
            mCenter = mDialog.findViewById(R.id.lib_dialog_center);
            mButtonLine = mDialog.findViewById(R.id.lib_dialog_button_line);
            // Default bindings make every button close the dialog even when no listener is ever
            // given.
            bind(mPositive, null);
            bind(mNegative, null);
            bind(mCenter, null);
        }

        public Builder setTitle(String title) {
            mTitle.setText(title);
            // Null or empty text hides the view instead of leaving a blank gap. setMessage follows
            // the same rule.
            mTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
            return this;
        }

        public Builder setTitle(int titleRes) {
            return setTitle(mContext.getString(titleRes));
        }

        public Builder setMessage(String message) {
            mMessage.setText(message);
            mMessage.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
            return this;
        }

        /**
         * Package-private; CommonHelp uses it to choose centred or left-aligned message text.
         */
        Builder setMessageGravity(int gravity) {
            mMessage.setGravity(gravity);
            return this;
        }

        /** 在内容上方显示一张网络图片 */
        public Builder setImg(String url) {
            mImg.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(url).into(mImg);
            return this;
        }

        /** 显示输入框，hint 为提示文字 */
        public Builder setEditHint(String hint) {
            mEdit.setVisibility(View.VISIBLE);
            mEdit.setHint(hint);
            return this;
        }

        /** 输入框里的内容（去掉首尾空白） */
        public String getEditInfo() {
            // Read from inside a button listener. dismiss runs first, but the EditText keeps its
            // text.
            return mEdit.getText().toString().trim();
        }

        /**
         * A null text keeps the label from the layout and only replaces the click listener.
         */
        public Builder setPositiveButton(String text, View.OnClickListener listener) {
            if (text != null) {
                mPositive.setText(text);
            }
            bind(mPositive, listener);
            mTwoButtons = true;
            return this;
        }

        public Builder setPositiveButton(View.OnClickListener listener) {
            return setPositiveButton(null, listener);
        }

        public Builder setNegativeButton(String text, View.OnClickListener listener) {
            if (text != null) {
                mNegative.setText(text);
            }
            bind(mNegative, listener);
            mTwoButtons = true;
            return this;
        }

        public Builder setNegativeButton(View.OnClickListener listener) {
            return setNegativeButton(null, listener);
        }

        /** 只显示一个按钮（“确定”） */
        public Builder setShowOneButton(View.OnClickListener listener) {
            return setOneButton(null, listener);
        }

        Builder setOneButton(String text, View.OnClickListener listener) {
            if (text != null) {
                mCenter.setText(text);
            }
            bind(mCenter, listener);
            mOneButton = true;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            mDialog.setCancelable(cancelable);
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            mDialog.setCanceledOnTouchOutside(cancel);
            return this;
        }

        public void show() {
            // Nothing is shown for a finishing Activity, where adding a dialog window can fail.
            if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
                return;
            }
            // Calling setPositiveButton and also setShowOneButton shows only the centre button.
            // Calling no button setter shows the centre button, which just closes the dialog.
            boolean two = mTwoButtons && !mOneButton;
            mPositive.setVisibility(two ? View.VISIBLE : View.GONE);
            mNegative.setVisibility(two ? View.VISIBLE : View.GONE);
            mButtonLine.setVisibility(two ? View.VISIBLE : View.GONE);
            mCenter.setVisibility(two ? View.GONE : View.VISIBLE);
            // Calling show again while visible only updates button visibility and does not resize.
            if (!mDialog.isShowing()) {
                mDialog.show();
                fitWidth(mDialog);
            }
        }

        public void dismiss() {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
        }

        private void bind(TextView button, final View.OnClickListener listener) {
            button.setOnClickListener(v -> {
                // dismiss runs first, so a listener that opens another dialog or reads getEditInfo
                // does so after this one has closed.
                dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            });
        }
    }
}

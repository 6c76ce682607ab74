// Stand-in for com.hjq.toast (not served): the toast style type taken by ToastUtils.setStyle.
package com.hjq.toast.config;

import android.content.Context;
import android.view.View;

public interface IToastStyle {
    /** The toast view; its text goes into the TextView with id android.R.id.message. */
    View createView(Context context);
}

// Stand-in for the QQ open SDK com.tencent.connect (not served; host SDK): QQ user profile request. No QQ app
// (and so no QQ session) is present here: it answers onError as the SDK does then.
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

public class UserInfo {
    public UserInfo(Context context, QQToken token) {
    }

    public void getUserInfo(IUiListener listener) {
        listener.onError(new UiError(Tencent.ERROR_QQ_NOT_INSTALLED, "QQ app not installed", "未安装QQ客户端"));
    }
}

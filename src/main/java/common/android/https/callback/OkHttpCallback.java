/*
 * Turns the outcome of an OkHttp call into one onDataSuccess or onDataFailure call on the
 * NetworkOkHttpResponse given at construction, tagged with the constructor's request code. A
 * transport error, HTTP 500, any other non-2xx status, a missing body, or an exception while
 * reading or parsing the body each becomes onDataFailure with a fixed code and message. A readable
 * body is parsed as CommonResponse and handed on raw. Every listener call and activity start is
 * posted through NetWorkRequest.mHandler rather than made directly from OkHttp's callback. When
 * the parsed msg reports a lost login, the stored user for the current login type is reset and a
 * login screen is opened, and the success callback still follows.
 */
package common.android.https.callback;

import android.content.Intent;

import cn.pelnovia.threebook.MyApplication;
import cn.pelnovia.threebook.activity_network.activity.login.CodeLogin_Activity;
import cn.pelnovia.threebook.activity_network.bean.kule_UserBean;
import cn.pelnovia.threebook.activity_network.entity.CommonResponse;
import cn.pelnovia.threebook.activity_school.activity.login.scAccountLogin_Activity;
import cn.pelnovia.threebook.activity_school.bean.sckule_UserBean;
import cn.pelnovia.threebook.util.LogUtils;

import com.android.lib.Logger;
import com.android.lib.util.GsonUtil;
import com.android.lib.util.ScreenManager;

import common.android.https.network.NetWorkRequest;
import common.android.https.response.NetworkOkHttpResponse;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class OkHttpCallback implements Callback {
    private static final String TAG = "OkHttpCallback";
    /**
     * Passed back in every callback, so one listener shared by several requests can tell which
     * request finished.
     */
    private int mRequestCode;
    private NetworkOkHttpResponse mOkHttpResponse;
    /**
     * Set from the body before the posted lambdas run, and read by them; stays empty if the body
     * was never read.
     */
    private String mResponseBodyStr = "";

    public OkHttpCallback(int requestCode, NetworkOkHttpResponse okHttpResponse) {
        this.mRequestCode = requestCode;
        this.mOkHttpResponse = okHttpResponse;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Logger.e("onFailure: ", "调用接口出错!", e);
        NetWorkRequest.mHandler.post(() -> {
            // Any IOException from the call maps to code 400 with a generic message; every failure
            // path in this class passes false as the last argument.
            mOkHttpResponse.onDataFailure(mRequestCode, 400, "系统异常,请联系管理员!", false);
        });
    }

    @Override
    public void onResponse(Call call, Response response) {
        Logger.e(TAG, "onResponse: 响应码" + response.code());
        // Checked before isSuccessful, so 500 gets its own message with code 0; the response is
        // closed here because this path returns early.
        if (response.code() == 500) {
            NetWorkRequest.mHandler.post(() -> {
                mOkHttpResponse.onDataFailure(mRequestCode, 0, "服务异常!", false);
            });
            response.close();
            return;
        }
        if (response.isSuccessful()) {
            ResponseBody responseBody = response.body();
            try {
                if (responseBody != null) {
                    try {
                        // string() reads the whole body in one go; an exception here or in the
                        // Gson parse falls to the catch below and is reported as code 0.
                        mResponseBodyStr = responseBody.string();
                        LogUtils.e("酷乐酷乐——————当前" + mRequestCode + "号接口返回数据onResponse: " + mResponseBodyStr);
                        CommonResponse commonResponse = GsonUtil.fromJson(mResponseBodyStr, CommonResponse.class);
                        // Session expired: reset the stored user and open the matching login screen
                        if (commonResponse != null && commonResponse.getMsg() != null
                                && (commonResponse.getMsg().contains("登录已失效") || commonResponse.getMsg().contains("未登录"))) {
                            LogUtils.e("检测到当前用户登录异常，进入到跳转登陆流程");
                            // logintype 1 selects loginbean and CodeLogin_Activity; any other
                            // value selects scloginbean and scAccountLogin_Activity.
                            if (MyApplication.getInstance().logintype == 1) {
                                MyApplication.getInstance().loginbean = new kule_UserBean();
                            } else {
                                MyApplication.getInstance().scloginbean = new sckule_UserBean();
                            }
                            MyApplication.getInstance().setUser();
                            if (
                                    MyApplication.getInstance().logintype == 1
                            ) {
                                Intent intent = new Intent(MyApplication.getInstance(), CodeLogin_Activity
                                        .class);
                                // FLAG_ACTIVITY_NEW_TASK is required because the activity is
                                // started from the Application context, not from an Activity.
                                NetWorkRequest.mHandler.post(() -> MyApplication.getInstance().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
                            }else {
                                Intent intent = new Intent(MyApplication.getInstance(), scAccountLogin_Activity
                                        .class);
                                NetWorkRequest.mHandler.post(() -> MyApplication.getInstance().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));

                            }
                        }

                        // Runs on the session-expired path too, so the listener still receives the
                        // raw body after the login screen is requested; a null parse result yields
                        // an empty msg.
                        if (commonResponse != null) {
                            NetWorkRequest.mHandler.post(() -> {
                                mOkHttpResponse.onDataSuccess(mRequestCode, commonResponse.getMsg(), mResponseBodyStr);
                            });

                        } else {
                            NetWorkRequest.mHandler.post(() -> {
                                mOkHttpResponse.onDataSuccess(mRequestCode, "", mResponseBodyStr);
                            });
                        }

                    } catch (Exception e) {
                        Logger.e("onResponse", "onResponse json fail status=" + response.code());
                        NetWorkRequest.mHandler.post(() -> {
                            mOkHttpResponse.onDataFailure(mRequestCode, 0, "数据异常!", false);
                        });
                    }
                } else {
                    NetWorkRequest.mHandler.post(() -> {
                        mOkHttpResponse.onDataFailure(mRequestCode, 0, "响应异常!", false);
                    });
                }

            } finally {
                // Closes the body on every inner path, including when reading or parsing throws.
                if (responseBody != null) {
                    responseBody.close();
                }
            }
        } else {
            // Covers non-2xx codes other than 500; for example a 404 is passed on as code 404 with
            // 404 placed inside the message text.
            Logger.e("onResponse", "onResponse fail status=" + response.code());
            response.close();
            NetWorkRequest.mHandler.post(() -> {
                mOkHttpResponse.onDataFailure(mRequestCode, response.code(), "服务异常" + response.code() + ",请联系管理员!", false);
            });
        }
    }
}

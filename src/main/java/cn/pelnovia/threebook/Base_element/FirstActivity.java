/*
 * Splash screen that waits three seconds and then opens one of two main screens, chosen by the
 * app's login type. initView logs any deep-link URI and queues a delayed message on MyHandler. For
 * login type 1 with a stored token, initData posts a check-or-refresh token request, and its reply
 * arrives in onDataSuccess under code 10024 to update the shared login bean in appl. The timer
 * does not wait for that reply, so navigation happens after the delay whether or not the request
 * has finished. onAttachedToWindow records notch and status-bar data, and onDestroy drops the
 * pending message.
 */
package cn.pelnovia.threebook.Base_element;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowInsets;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.activity.MainActivity;
import cn.pelnovia.threebook.activity_network.bean.RefreshTokenBean;
import cn.pelnovia.threebook.activity_school.activity.scMainActivity;
import cn.pelnovia.threebook.activity_school.bean.sckule_UserBean;
import cn.pelnovia.threebook.util.LogUtils;
import cn.pelnovia.threebook.util.NotchUtil;
import cn.pelnovia.threebook.util.UserConfig;

import com.android.lib.util.ScreenManager;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import common.android.https.config.HttpConfig;
import common.android.https.network.NetWorkRequest;
import common.android.https.response.NetworkOkHttpResponse;

import java.lang.reflect.Type;

public class FirstActivity extends BaseActivity implements NetworkOkHttpResponse {
    String TAG = "kule";
    /**
     * Created in initView; its pending message is what triggers navigation, and onDestroy clears
     * it.
     */
    MyHandler handler;

    @Override
    protected void initView() {
        //获取协议的内容
        Intent intent = this.getIntent();
        LogUtils.e(TAG, "scheme:" + intent.getScheme());
        // The URI is only logged; getData returns null when the activity was started without a
        // link, and then the block is skipped.
        Uri uri = intent.getData();
        if (uri != null) {
            Log.e(TAG, "scheme: " + uri.getScheme());
            Log.e(TAG, "host: " + uri.getHost());
            Log.e(TAG, "path: " + uri.getPath());
            Log.e(TAG, "queryString: " + uri.getQuery());
            Log.e(TAG, "queryParameter: " + uri.getQueryParameter("param"));

        }

        handler = new MyHandler();
        // handleMessage acts only on what 2; 3000 ms is how long the splash stays up.
        handler.sendEmptyMessageDelayed(2, 3000);

    }

    @Override
    protected void initData() {
        // Only login type 1 with a non-empty token sends a refresh here. Any other type, or an
        // empty token, sends nothing, and the splash still navigates by timer.
        if (appl.logintype == 1) {
            if (!TextUtils.isEmpty(appl.loginbean.getToken())) {
                NetWorkRequest.getRequestManager()
                        .post()
                        .url(HttpConfig.checkOrRefresh_token)
                        .addParam("token", appl.loginbean.getToken())
                        .addParam("refresh_token", appl.loginbean.getRefresh_token())
                        .tag(this)
                        .enqueue(10024, this);
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        int sdk_version = Build.VERSION.SDK_INT;
        // getRootWindowInsets needs API 23, so older devices store neither the notch flag nor the
        // bar height.
        if (sdk_version >= 23) {
            WindowInsets windowInsets = this.getWindow().getDecorView().getRootWindowInsets();
            boolean isNotchScreen = NotchUtil.IsNotchScreen(this, windowInsets);
            UserConfig.getInstance().setBarheight(getStuBarHeigh());
            NotchUtil.saveScreen(FirstActivity.this, isNotchScreen);
        }
    }


    // 获取状态栏高度-方法1
    public int getStuBarHeigh() {
        // Stays -1 when the platform has no status_bar_height dimen, because getIdentifier returns
        // 0 for a missing resource; callers then get -1.
        int statusBarHeight1 = -1;
        //获取status_bar_height资源的ID
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            statusBarHeight1 = getResources().getDimensionPixelSize(resourceId);
        }
        LogUtils.e("状态栏-方法1:" + statusBarHeight1);
        return statusBarHeight1;
    }

    @Override
    protected void onDestroy() {
        if (handler != null) {
            // Passing null removes every queued message and callback, so a pending navigation
            // cannot start a new screen after this activity is gone.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }


    @Override
    public void onDataSuccess(int requestCode, Object tag, String json) {
        switch (requestCode) {
            //刷新token
            case 10024:
                LogUtils.e("检测及刷新token结果=" + json);
                Type type11;
                // The anonymous TypeToken subclass keeps the generic argument, so Gson builds
                // kule_BaseBean<RefreshTokenBean> rather than a raw map.
                type11 = new TypeToken<kule_BaseBean<RefreshTokenBean>>() {
                }.getType();
                try {
                    kule_BaseBean<RefreshTokenBean> refresh_tokenBean = new Gson().fromJson(json, type11);
                    // Status 0 means success. Any other status, or a null result from an empty
                    // body, ends handling and shows the server message when there is one.
                    if (refresh_tokenBean == null || refresh_tokenBean.getStatus() != 0) {
                        if (refresh_tokenBean != null) {
                            showToastMessage(refresh_tokenBean.getMsg());
                        }
                        return;
                    } else {
                        // The server can answer with status 0 without issuing a new token; only
                        // when isRefreshed is true are both tokens replaced and the bean passed to
                        // appl.setUser.
                        if (refresh_tokenBean.getData().isRefreshed()) {//新的token已经发放成功
                            //保存新的token
                            appl.loginbean.setToken(refresh_tokenBean.getData().getToken());
                            appl.loginbean.setRefresh_token(refresh_tokenBean.getData().getRefresh_token());
                            appl.setUser();
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    return;
                }
                break;
            //普通+校园版刷新用户信息
            case 10014:
                LogUtils.e("校园版刷新用户信息结果=" + json);
                Type type1;
                type1 = new TypeToken<kule_BaseBean<sckule_UserBean>>() {
                }.getType();

                try {
                    kule_BaseBean<sckule_UserBean> userBean = new Gson().fromJson(json, type1);
                    if (userBean == null || userBean.getStatus() != 0) {
                        if (userBean != null) {
                            showToastMessage(userBean.getMsg());
                        }
                        return;
                    } else {
                        if (userBean != null) {
                            if (userBean.getData() != null) {
                                //保存用户信息
                                UserConfig.getInstance().putSctoken(userBean.getData().getToken());
                                UserConfig.getInstance().putSchoolid(userBean.getData().getCollege());
                                appl.scloginbean.setToken(userBean.getData().getToken());// 保存用户新信息
                                appl.scloginbean.setRefresh_token(userBean.getData().getRefresh_token());// 保存用户新信息
                            }
                            // Runs for any status-0 reply, even when data is null and nothing
                            // above changed.
                            appl.setUser();//保存用户新信息
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    return;
                }
                break;
        }
    }

    @Override
    public void onDataFailure(int requestCode, int errorCode, String errorMsg, boolean isNetWorkError) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_firsr;
    }

    /**
     * An inner class, so handleMessage can reach appl and FirstActivity.this. The no-argument
     * constructor binds to the looper of the creating thread, here the one running initView.
     */
    class MyHandler extends Handler {
        public MyHandler() {
        }

        public MyHandler(Looper L) {
            super(L);
        }

        // 延时结束后按登录类型进入对应的主页面
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2) {
                Class aclass = null;
                // Login type 1 opens MainActivity; every other value opens scMainActivity.
                if (appl.getLogintype() == 1) {
                    aclass = MainActivity.class;
                } else {
                    aclass = scMainActivity.class;
                }
                Intent intent = new Intent(FirstActivity.this, aclass);
                ScreenManager.getScreenManager().startPage(FirstActivity.this, intent, false);
            }

            super.handleMessage(msg);
        }
    }
}

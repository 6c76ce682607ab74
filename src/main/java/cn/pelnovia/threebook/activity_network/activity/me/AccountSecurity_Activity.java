/*
 * Shows the signed-in user's account and security settings and launches the pages that edit them:
 * phone, email, password, real-name check, push switch, logout, account removal, and binding or
 * unbinding WeChat and QQ. initView creates the WeChat and QQ SDK handles and registers with
 * EventBus, setTitle wires the rows to onClick, and onResume fills the labels from appl.loginbean.
 * QQ binding goes from mTencent.login through onActivityResult into BaseUiListener, which posts a
 * bind request. WeChat binding sends an auth request and raises the static isWXLogin flag; on the
 * next resume, loadWXUserInfo trades WX_CODE for the user's openid and posts the bind. Bind and
 * unbind replies arrive in onDataSuccess, which copies the new QQ and WeChat ids into
 * appl.loginbean, saves it and updates the labels.
 */
package cn.pelnovia.threebook.activity_network.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.Base_element.EventBusBean;
import cn.pelnovia.threebook.Base_element.QQUserInfoBean;
import cn.pelnovia.threebook.Base_element.WeiXinBean;
import cn.pelnovia.threebook.Base_element.WeixinUserInfoBean;
import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.bean.kule_UserBean;
import cn.pelnovia.threebook.activity_school.activity.me.scRealNameAuthentication_Activity;
import cn.pelnovia.threebook.util.LogUtils;
import cn.pelnovia.threebook.util.NameAutheDialog;
import cn.pelnovia.threebook.util.Static;
import cn.pelnovia.threebook.util.UserConfig;

import com.android.lib.util.GsonUtil;
import com.android.lib.util.ScreenManager;
import com.android.lib.widget.NavigationBar;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQToken;
import com.tencent.connect.common.Constants;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import common.android.https.config.HttpConfig;
import common.android.https.network.NetWorkRequest;
import common.android.https.response.NetworkOkHttpResponse;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账号与安全
 */
public class AccountSecurity_Activity extends BaseActivity implements View.OnClickListener, NetworkOkHttpResponse {


    /**
     * Bound by ButterKnife in onCreate. This is the push-notification toggle, whose state is kept
     * in UserConfig as 1 for on and 0 for off.
     */
    @BindView(R.id.i8)
    Switch aswitch;
    /**
     * Bound by ButterKnife in onCreate. It opens the account removal page, and unlike the other
     * rows it does not need a logged-in user.
     */
    @BindView(R.id.unregiste_ly)
    RelativeLayout unregisteLy;

    private TextView mobile_code_text; // 绑定手机号
    private TextView email_text; //邮箱
    private TextView password_text; //密码
    private TextView weixin_bangding; //微信
    private TextView qq_bangding; //qq
    private TextView renzheng_text; //认证
    private RelativeLayout password_set_liner; //密码设置
    private RelativeLayout bindphone_info_liner; //手机号设置
    private RelativeLayout namerz_liner; //认证
    private RelativeLayout email_info_liner; //邮箱
    private Button logout_sh_but; // 退出登录
    /**
     * Rebuilt by updateDialog on every tap of the real-name row, so each tap shows a new dialog
     * with new listeners.
     */
    private NameAutheDialog authenDlg = null;

    /**
     * A new listener is made for each QQ login. onActivityResult hands this same object to
     * Tencent.onActivityResultData, so the login result reaches the listener that started the
     * login.
     */
    private BaseUiListener mIUiListener;
    private UserInfo mUserInfo;

    /**
     * Static, so it outlives any single instance of this screen. initView creates it only while
     * the field is still null and reuses it after that.
     */
    public static Tencent mTencent; //qq登录
    /**
     * Static, and replaced on every initView. Used to send the WeChat auth request from the WeChat
     * row.
     */
    public static IWXAPI mWxApi;
    /**
     * Only read here, by loadWXUserInfo, as the authorization code it trades for a WeChat access
     * token.
     */
    public static String WX_CODE = "";
    private static String WX_APP_ID = "YOUR_WX_APP_ID";
    private static String WX_SECRET = "YOUR_WX_SECRET";

    /**
     * Set true when a WeChat auth request goes out. Set back to false as soon as loadWXUserInfo
     * starts its thread, so only the first resume after the request runs the token exchange.
     */
    public static boolean isWXLogin = false;//微信登录

    private static WeakReference<AccountSecurity_Activity> sActivityRef;

    @Override
    protected void initData() {

    }


    /**
     * Registers with EventBus so that sticky "wxbind" and "qqbind" events reach
     * receiveEventBusBean. Any such event posted before registration is delivered right away. The
     * QQ instance is created only if the static field is still null.
     */
    @Override
    protected void initView() {
        // Passing true as the third argument turns on signature checking. The app id is registered
        // before any auth request can be sent.
        mWxApi = WXAPIFactory.createWXAPI(this, WX_APP_ID,
                true);
        mWxApi.registerApp(WX_APP_ID);
        EventBus.getDefault().register(this);
        //获取当前的腾讯对象
        if (null == mTencent) {
            mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        }
        setTitle();
        setContent();
    }

    /**
     * Looks up every row and label and makes this activity their click handler. aswitch and
     * unregisteLy come from ButterKnife, so they must already be bound when this runs.
     */
    private void setTitle() {
        NavigationBar nav = findViewById(R.id.navigationBar);
        nav.setTitle("账号与安全");
        mobile_code_text = findViewById(R.id.mobile_code_text);
        email_text = findViewById(R.id.email_text);
        password_text = findViewById(R.id.password_text);
        weixin_bangding = findViewById(R.id.weixin_bangding);
        qq_bangding = findViewById(R.id.qq_bangding);
        renzheng_text = findViewById(R.id.renzheng_text);
        password_set_liner = findViewById(R.id.password_set_liner);
        password_set_liner.setOnClickListener(this);
        bindphone_info_liner = findViewById(R.id.bindphone_info_liner);
        bindphone_info_liner.setOnClickListener(this);
        email_info_liner = findViewById(R.id.email_info_liner);
        email_info_liner.setOnClickListener(this);
        namerz_liner = findViewById(R.id.namerz_liner);
        namerz_liner.setOnClickListener(this);
        findViewById(R.id.ll_qq_bind).setOnClickListener(this);
        findViewById(R.id.ll_we_chat_bing).setOnClickListener(this);
        logout_sh_but = findViewById(R.id.logout_sh_but);
        logout_sh_but.setOnClickListener(this);
        unregisteLy.setOnClickListener(this);

        //推送
        aswitch.setChecked(UserConfig.getInstance().getIfPushSdkOk() == 1);
        // The listener is attached only after setChecked has applied the stored state, so that
        // first setChecked does not write back to UserConfig. After that, each toggle stores 1 for
        // on or 0 for off.
        aswitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                UserConfig.getInstance().setIfPushSdkOk(isChecked ? 1 : 0);
            }
        });
    }

    /**
     * Shows the logout button only when the stored login has a non-empty token, and hides it
     * otherwise.
     */
    private void setContent() {
        if (!TextUtils.isEmpty(appl.loginbean.getToken())) {
            logout_sh_but.setVisibility(View.VISIBLE);
        } else {
            logout_sh_but.setVisibility(View.GONE);
        }

    }


    /**
     * Every row except account removal returns early while appl.loginbean is null. The phone row
     * opens the update page when a mobile number is stored, and the bind page when it is not.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bindphone_info_liner://手机号信息
                if (appl.loginbean == null) {
                    return;
                }
                if (!TextUtils.isEmpty(appl.loginbean.getMobile())) {
                    Intent intent2 = new Intent(this, UpdateBindPhone_Activity.class);
                    ScreenManager.getScreenManager().startPage(this, intent2, true);
                } else {
                    Intent intent3 = new Intent(this, BindPhone_Activity.class);
                    ScreenManager.getScreenManager().startPage(this, intent3, true);
                }
                break;
            case R.id.email_info_liner://邮箱
                if (appl.loginbean == null) {
                    return;
                }
                Intent intent3 = new Intent(this, BindEmail_Activity.class);
                ScreenManager.getScreenManager().startPage(this, intent3, true);
                break;
            // With no stored QQ id, this starts QQ login with scope "all". The result returns
            // through onActivityResult to BaseUiListener. With a stored id, it asks to unbind
            // using account type 2.
            case R.id.ll_qq_bind:
                if (appl.loginbean == null) {
                    return;
                }
                if (TextUtils.isEmpty(appl.loginbean.getQq())) {
                    //qq 授权登录
                    mIUiListener = new BaseUiListener();
                    mTencent.login(AccountSecurity_Activity.this, "all", mIUiListener);
                } else {
                    //解绑
                    go_unbind(2);
                }

                break;
            // With no stored WeChat id, this sends an auth request for scope snsapi_userinfo and
            // raises isWXLogin, so the next onResume runs loadWXUserInfo. With a stored id, it
            // asks to unbind using account type 1.
            case R.id.ll_we_chat_bing:
                if (appl.loginbean == null) {
                    return;
                }
                if (TextUtils.isEmpty(appl.loginbean.getWechat())) {
                    //微信 授权登录
                    // send oauth request
                    Static.wxLogin = 3;
                    AccountSecurity_Activity.isWXLogin = true;
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "wechat_sdk_demo";
                    mWxApi.sendReq(req);
                } else {
                    //解绑
                    go_unbind(1);
                }
                break;
            case R.id.logout_sh_but: //退出登录
            {
                // Logout posts the sticky event first, then resets the user, then clears the
                // stored login and token, then leaves the screen.
                if (appl.loginbean == null) {
                    return;
                }
                // EventBus keeps this sticky "gone" event for later subscribers.
                // receiveEventBusBean in this class ignores it, because it handles only "wxbind"
                // and "qqbind".
                EventBus.getDefault().postSticky(new EventBusBean("gone", ""));
                // The user bean is replaced before setUser is called, so setUser is given the
                // empty user rather than the old one.
                appl.loginbean = new kule_UserBean();
                appl.setUser();
                UserConfig.getInstance().putLogin(""); //清除登录信息
                UserConfig.getInstance().clearLogin(); //清除登录信息
                UserConfig.getInstance().putToken("");


                // Navigates away through ScreenManager, then finishes this activity so it does not
                // stay in the back stack.
                ScreenManager.getScreenManager().goBlackPage();
                finish();
            }
            break;
            case R.id.namerz_liner: //实名认证
                if (appl.loginbean == null) {
                    return;
                }
                updateDialog();

                break;
            case R.id.password_set_liner: //密码设置
                if (appl.loginbean == null) {
                    return;
                }
                // A value of 1 means a password exists, so the update page opens. A value of 0
                // opens the set page. Any other value does nothing.
                if (appl.loginbean.getPassword() == 1) { //修改密码
                    Intent intent6 = new Intent(this, UpdatePassword_Activity.class);
                    ScreenManager.getScreenManager().startPage(this, intent6, true);
                } else if (appl.loginbean.getPassword() == 0) {
                    Intent intent6 = new Intent(this, SetPassword_Activity.class);
                    ScreenManager.getScreenManager().startPage(this, intent6, true);
                }
                break;
            // The only row with no loginbean null check.
            case R.id.unregiste_ly:
                Intent intent = new Intent(this, UnRegistActivity.class);
                ScreenManager.getScreenManager().startPage(this, intent, true);
                break;
        }
    }

    /**
     * An accounttype of 1 means WeChat and any other value means QQ. The type chooses both the
     * dialog text and which stored id is sent as openid. Confirming posts third_UnBound; the reply
     * arrives in onDataSuccess under third_UnBoundCode. Cancel passes null, so it only closes the
     * dialog.
     */
    public void go_unbind(final int accounttype) {
        showCommonAlertDialog("提示", "确认解绑" + (accounttype == 1 ? "微信" : "QQ") + "？", "确认", "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Inside the anonymous listener, tag(this) refers to the listener, not the
                // activity. thirdtype is sent as "1" or "2", matching accounttype.
                NetWorkRequest.getRequestManager().post().url(HttpConfig.third_UnBound).addParam("thirdtype", accounttype + "").addParam("openid", accounttype == 1 ? appl.loginbean.getWechat() : appl.loginbean.getQq()).tag(this).enqueue(HttpConfig.third_UnBoundCode, AccountSecurity_Activity.this);
            }
        }, null);
    }

    /**
     * Each request code parses the reply as a kule_BaseBean with Gson. Status 0 means success; any
     * other status shows the server's msg. Malformed JSON is caught and only printed.
     */
    @Override
    public void onDataSuccess(int requestCode, Object tag, String result) {
        switch (requestCode) {
            // For request code 9999, the data part is parsed as a plain Object and never read.
            // Only the status and msg are used.
            case 9999://注销登录
                try {
                    Type type = new TypeToken<kule_BaseBean<Object>>() {
                    }.getType();
                    kule_BaseBean<Object> baseBean = new Gson().fromJson(result, type);

                    if (baseBean != null && baseBean.getStatus() == 0) {
                        ToastUtils.show("注销成功！");
                    } else if (baseBean != null) {
                        showToastMessage(baseBean.getMsg());
                    }

                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;
            // The unbind case falls through into the bind case because both replies carry the
            // updated user. For example, after unbinding WeChat the reply has an empty wechat id,
            // so its label turns to 未绑定 while the QQ label keeps its state.
            case HttpConfig.third_UnBoundCode://解绑成功
                //刷新数据
            case HttpConfig.bound_thirdAccountCode://绑定成功
                try {
                    Type type = new TypeToken<kule_BaseBean<kule_UserBean>>() {
                    }.getType();
                    kule_BaseBean<kule_UserBean> baseBean = new Gson().fromJson(result, type);
                    if (baseBean != null && baseBean.getStatus() == 0) {
                        // Both ids are copied from the reply, not just the one that changed, so
                        // the stored user and both labels match what the server returned.
                        appl.loginbean.setQq(baseBean.getData().getQq());
                        appl.loginbean.setWechat(baseBean.getData().getWechat());
                        appl.setUser();
                        if (!TextUtils.isEmpty(appl.loginbean.getWechat())) {
                            weixin_bangding.setText("已绑定");
                        } else {
                            weixin_bangding.setText("未绑定");
                        }

                        if (!TextUtils.isEmpty(appl.loginbean.getQq())) {
                            qq_bangding.setText("已绑定");
                        } else {
                            qq_bangding.setText("未绑定");
                        }
                    } else if (baseBean != null) {
                        showToastMessage(baseBean.getMsg());
                    }

                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    // Returning here has the same effect as the break below; either way nothing
                    // else runs after a parse failure.
                    return;
                }
                break;
        }
    }

    /**
     * Failed requests leave the labels and the stored user unchanged, and show no message.
     */
    @Override
    public void onDataFailure(int requestCode, int state, String error, boolean isNetWorkError) {

    }

    /**
     * ButterKnife.bind fills aswitch and unregisteLy from this activity's views. setTitle uses
     * them, so binding has to happen before setTitle runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }





    @Override
    protected int getLayoutId() {
        return R.layout.activity_accountsecurity;
    }

    /**
     * Only QQ login results are forwarded, to the same mIUiListener that was passed to
     * mTencent.login. Every result still reaches super afterwards.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // QQ 登录回调
        if (requestCode == Constants.REQUEST_LOGIN) {
            Tencent.onActivityResultData(requestCode, resultCode, data, mIUiListener);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * qq第三方登录
     */
    private class BaseUiListener implements IUiListener {

        /**
         * Casts the response to JSONObject and reads openid, access_token and expires_in. Storing
         * them on mTencent puts them into the QQToken that the UserInfo request uses. If any key
         * is missing, the JSONException is caught and printed, and no bind request is sent.
         */
        @Override
        public void onComplete(Object response) {

            showToastMessage("授权成功");
            LogUtils.e("response:" + response);
            JSONObject obj = (JSONObject) response;

            try {
                final String openID = obj.getString("openid");
                String accessToken = obj.getString("access_token");
                String expires = obj.getString("expires_in");
                mTencent.setOpenId(openID);
                mTencent.setAccessToken(accessToken, expires);
                LogUtils.e("______________________________________________openID=" + openID);
                QQToken qqToken = mTencent.getQQToken();
                mUserInfo = new UserInfo(getApplicationContext(), qqToken);
                // Only after the QQ user-info call succeeds is the bind request posted, using the
                // openid captured from login. On error or cancel, a toast is shown and nothing is
                // bound.
                mUserInfo.getUserInfo(new IUiListener() {
                    @Override
                    public void onComplete(Object o) {
                        LogUtils.e("账号密码登录成功" + o.toString());
                        QQUserInfoBean qqUserInfoBean = GsonUtil.fromJson(o.toString(), QQUserInfoBean.class);
                        boolean isGirl = false;
                        if (qqUserInfoBean.getGender().equals("女")) {
                            isGirl = true;
                        }

                        // Marks the login type as "2" and stores the openid on the user bean
                        // before the request, matching the thirdtype "2" sent to
                        // bound_thirdAccount. The reply is handled in onDataSuccess under
                        // bound_thirdAccountCode.
                        appl.loginbean.setThirdlogintype("2");
                        appl.loginbean.setOpenid(openID);
                        NetWorkRequest.getRequestManager().post().url(HttpConfig.bound_thirdAccount).addParam("thirdtype", "2").addParam("openid", openID).tag(this).enqueue(HttpConfig.bound_thirdAccountCode, AccountSecurity_Activity.this);
                    }

                    @Override
                    public void onError(UiError uiError) {
                        showToastMessage("登录失败" + uiError.toString());
                        LogUtils.e("登录失败" + uiError.toString());
                    }

                    @Override
                    public void onCancel() {
                        showToastMessage("登录取消");
                        LogUtils.e("登录取消");
                    }
                });

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        /**
         * An authorization error only shows a toast; the stored user is left as it was.
         */
        @Override
        public void onError(UiError e) {

            showToastMessage("授权失败");
        }

        /**
         * A cancelled authorization only shows a toast.
         */
        @Override
        public void onCancel() {
            showToastMessage("授权取消");
        }

    }

    /**
     * The left button and the cancel action only dismiss the dialog. The real-name action
     * dismisses it and then opens the real-name authentication page. updateShow displays the
     * dialog once all three handlers are set.
     */
    public void updateDialog() {
        authenDlg = new NameAutheDialog(this);
        authenDlg.setLeftButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                authenDlg.dismiss();
            }
        });
        authenDlg.setCancelDialog(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                authenDlg.dismiss();
            }
        });
        authenDlg.setNameAuthen(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                authenDlg.dismiss();
                //实名认证
                Intent intent = new Intent(AccountSecurity_Activity.this, scRealNameAuthentication_Activity.class);
                ScreenManager.getScreenManager().startPage(AccountSecurity_Activity.this, intent, true);
            }
        });
        authenDlg.updateShow();
    }

    // 获取InputMethodManager，隐藏软键盘
    private void hideKeyboard(IBinder token) {
        // Does nothing without a window token. HIDE_NOT_ALWAYS hides the keyboard only if the user
        // did not open it explicitly.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    /**
     * The labels are rebuilt from appl.loginbean on every resume, so changes saved on the pages
     * opened from here show up when the user returns. The WeChat exchange runs here because the
     * auth request leaves this screen and comes back.
     */
    @Override
    protected void onResume() {
        if (appl.loginbean != null) {
            if (!TextUtils.isEmpty(appl.loginbean.getMobile())) {
                // Keeps characters 0–1 and 9–10 of the number and masks the rest. For example,
                // "13812345678" is shown as "13*******78".
                mobile_code_text.setText(appl.loginbean.getMobile().substring(0, 2) + "*******" + appl.loginbean.getMobile().substring(9, 11));
            } else {
                mobile_code_text.setText("未绑定");
            }

            if (!TextUtils.isEmpty(appl.loginbean.getIdentitycard())) {
                renzheng_text.setText("已认证");
            } else {
                renzheng_text.setText("去认证");
            }

            if (!TextUtils.isEmpty(appl.loginbean.getEmail())) {
                email_text.setText(appl.loginbean.getEmail());
            } else {
                email_text.setText("未绑定");
            }

            // Values other than 1 and 0 leave the password label as it already was.
            if (appl.loginbean.getPassword() == 1) {
                password_text.setText("去修改");
            } else if (appl.loginbean.getPassword() == 0) {
                password_text.setText("去设置");
            }

            if (!TextUtils.isEmpty(appl.loginbean.getQq())) {
                qq_bangding.setText("已绑定");
            } else {
                qq_bangding.setText("未绑定");
            }

            if (!TextUtils.isEmpty(appl.loginbean.getWechat())) {
                weixin_bangding.setText("已绑定");
            } else {
                weixin_bangding.setText("未绑定");
            }
        }

        // True only after a WeChat auth request from the WeChat row, so a normal resume does not
        // call WeChat.
        if (AccountSecurity_Activity.isWXLogin) {
            loadWXUserInfo();
        }

        super.onResume();
    }

    /**
     * Runs on the thread whose Looper was current when the activity was built. Each message
     * carries server JSON under the key "message". On status 0, only the matching id is copied and
     * only its label is refreshed. Unknown what values are ignored.
     */
    Handler loginHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // what 2 handles QQ and updates only the QQ id.
                case 2:
                    Bundle bundle = msg.getData();
                    String jsonMsg = bundle.getString("message");
                    try {
                        Type type = new TypeToken<kule_BaseBean<kule_UserBean>>() {
                        }.getType();
                        kule_BaseBean<kule_UserBean> loginBean = new Gson().fromJson(jsonMsg, type);
                        if (loginBean != null && loginBean.getStatus() == 0) {

                            kule_UserBean tbean = loginBean.getData(); //用户信息
                            appl.loginbean.setQq(loginBean.getData().getQq());
                            if (!TextUtils.isEmpty(appl.loginbean.getQq())) {
                                qq_bangding.setText("已绑定");
                            } else {
                                qq_bangding.setText("未绑定");
                            }
                            appl.setUser();
                        } else {
                            showToastMessage(loginBean.getMsg());
                        }

                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                    break;
                // what 1 handles WeChat and updates only the WeChat id.
                case 1: //微信绑定
                    Bundle bundle1 = msg.getData();
                    String jsonMsg_1 = bundle1.getString("message");
                    try {
                        Type type1 = new TypeToken<kule_BaseBean<kule_UserBean>>() {
                        }.getType();
                        kule_BaseBean<kule_UserBean> loginBean1 = new Gson().fromJson(jsonMsg_1, type1);
                        if (loginBean1 != null && loginBean1.getStatus() == 0) {
                            appl.loginbean.setWechat(loginBean1.getData().getWechat());
                            appl.setUser();
                            if (!TextUtils.isEmpty(appl.loginbean.getWechat())) {
                                weixin_bangding.setText("已绑定");
                            } else {
                                weixin_bangding.setText("未绑定");
                            }
                        } else {
                            showToastMessage(loginBean1.getMsg());
                        }

                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * Makes two blocking HTTP calls on a new thread, so the main thread does not wait. The first
     * trades WX_CODE for an access token and openid. The second fetches the WeChat user profile,
     * and then the bind request is queued.
     */
    private void loadWXUserInfo() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // This is the WeChat OAuth code exchange. The app id, secret and code go in the
                // query string, with grant_type set to authorization_code.
                String url = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=" + WX_APP_ID + "&secret=" + WX_SECRET + "&code=" + WX_CODE + "&grant_type=authorization_code";
                try {
                    OkHttpClient client = new OkHttpClient();
                    Request request = new Request.Builder().url(url).build();
                    // try-with-resources closes each response even when parsing throws. A
                    // non-success HTTP status skips the rest without a message.
                    try (Response response = client.newCall(request).execute()) {
                    if (response.isSuccessful()) {
                        String strResult = response.body().string();
                        if (strResult != null) {
                            WeiXinBean weiXinBean = GsonUtil.fromJson(strResult, WeiXinBean.class);
                            // The user-info call needs both the access token and the openid
                            // returned by the exchange.
                            String wxUserInfoUrl = "https://api.weixin.qq.com/sns/userinfo?access_token=" + weiXinBean.getAccess_token() + "&openid=" + weiXinBean.getOpenid();
                            OkHttpClient userClient = new OkHttpClient();
                            Request userRequest = new Request.Builder().url(wxUserInfoUrl).build();
                            try (Response userResponse = userClient.newCall(userRequest).execute()) {
                            if (userResponse.isSuccessful()) {
                                String wxUserInfo = userResponse.body().string();
                                System.out.println("wxUserInfo=" + wxUserInfo);
                                WeixinUserInfoBean weixinUserInfoBean = GsonUtil.fromJson(wxUserInfo, WeixinUserInfoBean.class);

                                // Re-reads the nickname's characters as ISO-8859-1 bytes and
                                // decodes those bytes as UTF-8. For example, the two chars "Ã©"
                                // become "é".
                                String nickName = new String(weixinUserInfoBean.getNickname().getBytes("ISO-8859-1"), "UTF-8");
                                String headImgUrl = weixinUserInfoBean.getHeadimgurl();
                                String unionid = weixinUserInfoBean.getUnionid();
                                // The bind request below sends thirdtype "1" with the openid from
                                // the user-info reply. Its reply lands in onDataSuccess under
                                // bound_thirdAccountCode.
                                String sex = String.valueOf(weixinUserInfoBean.getSex());

                                //请求绑定
                                NetWorkRequest.getRequestManager().post().url(HttpConfig.bound_thirdAccount).addParam("thirdtype", "1").addParam("openid", weixinUserInfoBean.getOpenid()).tag(this).enqueue(HttpConfig.bound_thirdAccountCode, AccountSecurity_Activity.this);

                            }
                            }
                        }
                    }
                    }
                } catch (Exception e) {
                    // Any failure ends here, including network errors, JSON errors and a missing
                    // field. It shows one toast and does not retry.
                    e.printStackTrace();
                    ToastUtils.show("微信绑定失败");
                }
            }
        }).start();
        // Cleared right after the thread starts, not when it finishes, so a resume while the
        // exchange is still running does not start a second one.
        AccountSecurity_Activity.isWXLogin = false;
    }

    /**
     * Sticky and delivered on the main thread, so it is safe to touch views here. An event posted
     * before registration in initView still arrives. Content is server JSON in kule_BaseBean form.
     * On status 0, only the matching id is copied.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveEventBusBean(EventBusBean eventBusBean) {
        System.out.println("string=1111");

        if (eventBusBean.getType().equals("wxbind")) {
            String string_1 = eventBusBean.getContent();


            try {
                Type type = new TypeToken<kule_BaseBean<kule_UserBean>>() {
                }.getType();
                kule_BaseBean<kule_UserBean> loginBean = new Gson().fromJson(string_1, type);
                if (loginBean != null && loginBean.getStatus() == 0) {

                    kule_UserBean tbean = loginBean.getData(); //用户信息
                    appl.loginbean.setWechat(loginBean.getData().getWechat());
                    // Labels and saving run only when appl.getUser_2() is non-null. Otherwise this
                    // WeChat branch changes the bean in memory and shows nothing.
                    if (appl.getUser_2() != null) {
                        if (!TextUtils.isEmpty(appl.loginbean.getWechat())) {
                            weixin_bangding.setText("已绑定");
                        } else {
                            weixin_bangding.setText("未绑定");
                        }
                        appl.setUser();
                    }
                } else {
                    showToastMessage(loginBean.getMsg());
                }

            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }

        } else if (eventBusBean.getType().equals("qqbind")) {
            System.out.println("string=2222");
            String string_2 = eventBusBean.getContent();



            try {
                Type type = new TypeToken<kule_BaseBean<kule_UserBean>>() {
                }.getType();
                kule_BaseBean<kule_UserBean> loginBean = new Gson().fromJson(string_2, type);
                if (loginBean != null && loginBean.getStatus() == 0) {

                    kule_UserBean tbean = loginBean.getData(); //用户信息
                    appl.loginbean.setQq(loginBean.getData().getQq());
                    // Unlike the WeChat branch, a null appl.getUser_2() here shows the server's
                    // msg.
                    if (appl.getUser_2() != null) {
                        if (!TextUtils.isEmpty(appl.loginbean.getQq())) {
                            qq_bangding.setText("已绑定");
                        } else {
                            qq_bangding.setText("未绑定");
                        }
                        appl.setUser();
                    }else {
                        showToastMessage(loginBean.getMsg());
                    }
                } else {
                    showToastMessage(loginBean.getMsg());
                }

            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }

    }
}

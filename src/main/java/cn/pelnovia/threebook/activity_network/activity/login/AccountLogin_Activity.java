/*
 * Password login screen that also starts QQ and WeChat sign-in. Clicks go through onClick. A
 * password login posts the phone number and a SHA-256 digest of the password, and onDataSuccess
 * handles the reply: it stores the token and user on the application object and closes the screen.
 * QQ sign-in runs through BaseUiListener, which fetches the profile and then posts the openid to
 * the third-party login endpoint. WeChat sign-in sets the static isWXLogin flag, so the next
 * onResume trades WX_CODE for a token on a worker thread and posts the openid the same way. Both
 * third-party replies are handed to loginHandler.
 */
package cn.pelnovia.threebook.activity_network.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.Base_element.QQUserInfoBean;
import cn.pelnovia.threebook.Base_element.WeiXinBean;
import cn.pelnovia.threebook.Base_element.WeixinUserInfoBean;
import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.activity.me.BindPhone_Activity;
import cn.pelnovia.threebook.activity_network.activity.register.Register_Activity;
import cn.pelnovia.threebook.activity_network.bean.kule_UserBean;
import cn.pelnovia.threebook.util.LogUtils;
import cn.pelnovia.threebook.util.Static;
import cn.pelnovia.threebook.util.StringEncrypt;
import cn.pelnovia.threebook.util.UserConfig;

import com.android.lib.util.GsonUtil;
import com.android.lib.util.ScreenManager;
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

import java.lang.reflect.Type;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click listener for the bound buttons and links and as the callback for
 * NetWorkRequest replies. It dispatches the clicks by view id and the replies by request code.
 */
public class AccountLogin_Activity extends BaseActivity implements View.OnClickListener, NetworkOkHttpResponse {

    @BindView(R.id.back_image)
    ImageView backImage;
    @BindView(R.id.regtxt)
    TextView regtxt;
    @BindView(R.id.phone_edit)
    EditText phoneEdit;
    @BindView(R.id.pwd_edit)
    EditText pwdEdit;
    @BindView(R.id.showpwd_img)
    ImageView showpwdImg;
    @BindView(R.id.login_but)
    Button loginBut;
    @BindView(R.id.code_login)
    TextView codeLogin;
    @BindView(R.id.forgetpwd_txt)
    TextView forgetpwdTxt;
    @BindView(R.id.qq_login)
    ImageView qqLogin;
    @BindView(R.id.wx_login)
    ImageView wxLogin;
    @BindView(R.id.thirdlogin_ly)
    LinearLayout thirdloginLy;
    @BindView(R.id.user_xieyi_txt)
    TextView userXieyiTxt;
    @BindView(R.id.privacypolicy_txt)
    TextView privacypolicyTxt;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    /**
     * Holds the phone number to prefill, taken from the launching intent's "account" extra in
     * initView. It becomes null when that extra is absent.
     */
    String account = "";// 账号
    /**
     * Read by loadWXUserInfo to build the token request. Nothing in this class assigns it, so it
     * must already hold the authorization code when onResume runs with isWXLogin set.
     */
    public static String WX_CODE = "";
    /**
     * Set when the WeChat button sends its request and cleared by loadWXUserInfo. As a result the
     * token exchange runs only on the first onResume after each request.
     */
    public static boolean isWXLogin = false; // 是否是微信登录
    private static String WX_SECRET = "YOUR_WX_APP_SECRET"; // 微信登录密钥
    private static String WX_APP_ID = "YOUR_WX_APP_ID"; // 微信第三方登录id
    /**
     * Recreated and re-registered on every initView. Because it is static, the most recently
     * created instance is the one visible outside the activity.
     */
    public static IWXAPI mWxApi;
    // QQ登录的实例
    public static Tencent mTencent;
    private UserInfo mUserInfo;
    /**
     * Replaced on each QQ click. onActivityResult hands the QQ login result to whichever listener
     * is stored here at that moment.
     */
    private BaseUiListener mIUiListener; // QQ登录监听
    /**
     * Applies third-party login replies that onDataSuccess posts as message 1, with the raw JSON
     * stored under "message". Status 0 stores the token (when data is present) and the user, then
     * leaves. Error e0021 with the exact text "未绑定手机号" opens phone binding. Any other parsed
     * failure shows the server message, and parse errors are only printed.
     */
    Handler loginHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1){
                String string = msg.getData().getString("message");
                try {
                    Type type = new TypeToken<kule_BaseBean<kule_UserBean>>() {}.getType();
                    kule_BaseBean<kule_UserBean> bean = new Gson().fromJson(string, type);
                    if (bean != null && bean.getStatus() == 0) {
                        if (bean.getData() != null){
                            UserConfig.getInstance().putToken(bean.getData().getToken());
                        }
                        // appl.loginbean is assigned here even when data is null; only the token
                        // write above is guarded.
                        appl.loginbean = bean.getData();
                        appl.setUser();
                        ScreenManager.getScreenManager().goBlackPage();
                        AccountLogin_Activity.this.finish();
                    }else if (bean != null){
                        // Both the error code and the message text must match for the binding
                        // screen to open. The same code with a different message falls through to
                        // the toast.
                        if (bean.getErrorcode().equals("e0021") && bean.getMsg().equals("未绑定手机号")){
                            Intent intent = new Intent(AccountLogin_Activity.this, BindPhone_Activity.class);
                            ScreenManager.getScreenManager().startPage(AccountLogin_Activity.this, intent, true);
                            finish();
                        }else {
                            AccountLogin_Activity.this.showToastMessage(bean.getMsg());
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_accountlogin;
    }

    @Override
    protected void initData() {

    }

    /**
     * Sets up the SDKs before wiring the views. The QQ instance is created only while the static
     * field is null, so it survives later activity instances, whereas the WeChat API is rebuilt
     * every time.
     */
    @Override
    protected void initView() {
        mWxApi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        mWxApi.registerApp(WX_APP_ID);
        account = getIntent().getStringExtra("account");
        if (mTencent == null){
            mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        }

        setTitle();
        setContent();
    }

    /**
     * Registers this activity as the click handler for the buttons and links. thirdloginLy, the
     * two edit texts and the checkbox get no listener here.
     */
    private void setTitle() {
        forgetpwdTxt.setOnClickListener(this);
        codeLogin.setOnClickListener(this);
        wxLogin.setOnClickListener(this);
        forgetpwdTxt.setOnClickListener(this);
        privacypolicyTxt.setOnClickListener(this);
        regtxt.setOnClickListener(this);
        userXieyiTxt.setOnClickListener(this);
        showpwdImg.setOnClickListener(this);
        backImage.setOnClickListener(this);
        qqLogin.setOnClickListener(this);
        loginBut.setOnClickListener(this);
    }

    private void setContent() {
        // An absent extra (null) and an empty one both leave the phone field blank.
        phoneEdit.setText(TextUtils.isEmpty(account) ? "" : account);
        // 密码只允许输入字母和数字
        pwdEdit.addTextChangedListener(new TextWatcher() {
            // Text captured just before each edit, used to roll back an edit that breaks the
            // alphanumeric rule.
            String before = "";
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                before = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text is always allowed, so deleting the whole password is never reverted.
                if (!TextUtils.isEmpty(s.toString())){
                    if(!s.toString().equals(before)){
                        String thisStr = s.toString().length() > 0 ? String.valueOf(s.toString().charAt(s.toString().length() - 1)) : "";
                        // The whole text must be A-Z, a-z or 0-9. For example, typing "@" after
                        // "ab1" restores "ab1". That setText re-enters this watcher, and the
                        // nested pass sees "ab1" match the pattern, so it stops there.
                        if(!s.toString().matches("^[A-Za-z0-9]+$")){
                            pwdEdit.setText(before);
                        }
                        // setText resets the cursor, so it is moved back to the end after any
                        // change.
                        pwdEdit.setSelection(pwdEdit.getText().toString().length());
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_image: //返回
                ScreenManager.getScreenManager().goBlackPage();
                finish();
                break;

            case R.id.login_but: //登录按钮
                // Checks run in order: agreement box, non-empty phone, an 11-digit number starting
                // with 1, then a non-empty password. "12345678901" passes the pattern, while
                // "1234" and "22345678901" fail it. The request is sent only when all four checks
                // pass.
                if (checkbox.isChecked()){
                    if (phoneEdit.getText().toString().trim().equals("")){
                        showToastMessage("请输入手机号");
                    }else {
                        if (phoneEdit.getText().toString().trim().matches("[1][0-9]{10}$")){
                            if (pwdEdit.getText().toString().trim().equals("")){
                                showToastMessage("请输入密码");
                            }else {
                                getLogin();
                            }
                        }else {
                            showToastMessage("请输入正确的手机号");
                        }
                    }
                }else{
                    ToastUtils.show("请先阅读并同意《用户协议》、《隐私政策》");
                }
                break;

            case R.id.showpwd_img: //显示/隐藏 密码

                // Only an input type of exactly TYPE_CLASS_TEXT counts as visible and gets masked.
                // Any other value, such as a password type, switches to plain text.
                if(pwdEdit.getInputType() == InputType.TYPE_CLASS_TEXT)
                {
                    pwdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    showpwdImg.setImageResource(R.mipmap.hide_password);
                }
                else
                {
                    pwdEdit.setInputType(InputType.TYPE_CLASS_TEXT);
                    showpwdImg.setImageResource(R.mipmap.show_password);
                }

                break;
            case R.id.code_login:  //验证码登陆

                Intent intent = new Intent(AccountLogin_Activity.this, CodeLogin_Activity.class);
                // Passes the typed phone number under the same "account" key that initView reads.
                intent.putExtra("account", phoneEdit.getText().toString().trim());
                ScreenManager.getScreenManager().startPage(this, intent, false);
                break;

            case R.id.forgetpwd_txt: //忘记密码

                Intent intent2 = new Intent(AccountLogin_Activity.this, ForgetPassword_Activity.class);
                ScreenManager.getScreenManager().startPage(this, intent2, true);
                break;

            case R.id.regtxt: //免费注册

                Intent intent3 = new Intent(this, Register_Activity.class);
                ScreenManager.getScreenManager().startPage(this, intent3, false);
                break;

            case R.id.qq_login: // QQ第三方登录
                mIUiListener = new BaseUiListener();
                mTencent.login(this, "all", mIUiListener);
                break;
            case R.id.wx_login:
                // These two flags mark the pending WeChat flow. The reply is not handled here:
                // loadWXUserInfo picks it up on the next onResume.
                Static.wxLogin = 2;
                isWXLogin = true;
                final SendAuth.Req req=new SendAuth.Req();
                // The snsapi_userinfo scope is what lets the later userinfo request return the
                // profile.
                req.scope="snsapi_userinfo";
                req.state="wechat_sdk_demo";
                mWxApi.sendReq(req);
                break;

            case R.id.user_xieyi_txt: //用户协议
                Intent intent5 = new Intent(AccountLogin_Activity.this, UserXieYi_Activity.class);
                ScreenManager.getScreenManager().startPage(this,intent5,true);
                break;

            case R.id.privacypolicy_txt: //隐私政策
                Intent intent6 = new Intent(AccountLogin_Activity.this, PrivacyPolicy_Activity.class);
                ScreenManager.getScreenManager().startPage(this,intent6,true);
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The @BindView fields are bound only after the base onCreate returns, so they are null
        // until then.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the QQ login request code is passed to the SDK, which then calls back into
        // mIUiListener.
        if (requestCode == Constants.REQUEST_LOGIN) {
            Tencent.onActivityResultData(requestCode,resultCode,data,mIUiListener);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 该方法采用网络版http请求
     */
    private void getLogin(){
        // The password is trimmed and hashed with SHA-256 before it is posted. The reply comes
        // back to onDataSuccess or onDataFailure under accountloginRequestCode.
        Log.i("request_url = ",HttpConfig.accountlogin);
        NetWorkRequest.getRequestManager().post()
                .url(HttpConfig.accountlogin)
                .addParam("username", phoneEdit.getText().toString().trim())
                .addParam("password", StringEncrypt.Encrypt(pwdEdit.getText().toString().trim(),"SHA-256"))
                .tag(this)
                .enqueue(HttpConfig.accountloginRequestCode,this);
    }

    @Override
    public void onDataSuccess(int requestCode, Object tag, String obj) {
        // The loading dialog is dismissed first, whatever the request code.
        dismissLoadingDialog();
        switch (requestCode) {
            case HttpConfig.accountloginRequestCode: // 网络版账号密码登陆
                LogUtils.e("网络版账号密码登陆结果"+obj);
                try{
                    Type type = new TypeToken<kule_BaseBean<kule_UserBean>>() {}.getType();
                    kule_BaseBean<kule_UserBean> bean = new Gson().fromJson(obj, type);
                    // A null bean, as Gson returns for an empty body, is ignored without a
                    // message. Status 0 without data and any non-zero status both show the server
                    // message.
                    if (bean != null) {
                        if(bean.getStatus() == 0){
                            if(bean.getData() != null){
                                UserConfig.getInstance().putToken(bean.getData().getToken());
                                AccountLogin_Activity.this.appl.loginbean = bean.getData();

                                AccountLogin_Activity.this.appl.setUser();
                                ScreenManager.getScreenManager().goBlackPage();
                                AccountLogin_Activity.this.finish();
                            }else{
                                ToastUtils.show(bean.getMsg());
                            }
                        }else{
                            ToastUtils.show(bean.getMsg());
                        }
                    }
                }catch (JsonSyntaxException e){
                    e.printStackTrace();
                    LogUtils.e("网络版账号密码登陆结果bean转化失败");
                    ToastUtils.show("登录失败，请稍后重试");
                }
                break;

            // Replies under this code and under third_loginCode are not parsed here. They are
            // posted as message 1 to loginHandler, which handles them on the looper it was created
            // on.
            case 13010:
            case HttpConfig.third_loginCode: // 第三方登录
                System.out.println("string="+obj);
                Message message = loginHandler.obtainMessage(1);
                Bundle bundle = new Bundle();
                bundle.putString("message",obj);
                message.setData(bundle);
                loginHandler.sendMessage(message);
                break;
        }
    }

    @Override
    public void onDataFailure(int requestCode, int responseCode, String obj, boolean isApi) {
        // Failures for every request code go to the shared commonFail handling after the dialog is
        // closed.
        dismissLoadingDialog();
        commonFail(obj, isApi);
    }
    private void hideKeyboard(IBinder token) {
        // Does nothing when the token is null.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    // QQ登录请求监听器
    private class BaseUiListener implements IUiListener {
        @Override
        public void onComplete(Object response) {
            showToastMessage("授权成功");
            JSONObject obj = (JSONObject) response;
            try {
                final String openID = obj.getString("openid");
                final String accessToken = obj.getString("access_token");
                String expires = obj.getString("expires_in");
                mTencent.setOpenId(openID);
                mTencent.setAccessToken(accessToken, expires);
                System.out.println("openID="+openID);
                QQToken qqToken = mTencent.getQQToken();
                mUserInfo = new UserInfo(getApplicationContext(), qqToken);
                mUserInfo.getUserInfo(new IUiListener() {
                    @Override
                    public void onComplete(final Object o) {
                        LogUtils.e("账号密码登录成功" + o.toString());
                        QQUserInfoBean userInfoBean = GsonUtil.fromJson(o.toString(), QQUserInfoBean.class);
                        boolean isMan = false;
                        if (userInfoBean.getGender().equals("女")) {
                            isMan = false;
                        } else {
                            isMan = true;
                        }
                        // Third-party type "2" and the openid are written to appl.loginbean before
                        // the server call. The server reply then flows through onDataSuccess into
                        // loginHandler.
                        appl.loginbean.setThirdlogintype("2");
                        appl.loginbean.setOpenid(openID);
                        NetWorkRequest.getRequestManager().post()
                                .url(HttpConfig.third_login)
                                .addParam("thirdtype", "2")
                                .addParam("openid", openID)
                                .tag(this)
                                .enqueue(HttpConfig.third_loginCode,AccountLogin_Activity.this);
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

        @Override
        public void onError(UiError e) {
            showToastMessage("授权失败");
        }

        @Override
        public void onCancel() {
            showToastMessage("授权取消");
        }
    }

    @Override
    protected void onResume() {
        // The WeChat exchange starts before super.onResume, and only while a sent request is still
        // pending.
        if (isWXLogin){
            loadWXUserInfo();
        }
        super.onResume();
    }
    /**
     * 通过微信获取accesstoken（微信token）
     */
    private void loadWXUserInfo(){
        // Runs on a new thread because OkHttp's execute blocks. The first call trades WX_CODE for
        // an access token and openid, and the second fetches the profile. Only after both succeed
        // is the openid posted to third_login with type "1". An unsuccessful step ends the flow
        // silently, and exceptions are only printed.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String url = "https://api.weixin.qq.com/sns/oauth2/access_token?appid="+WX_APP_ID+"&secret="+WX_SECRET+"&code="+WX_CODE+"&grant_type=authorization_code";
                try {
                    OkHttpClient client = new OkHttpClient();
                    Request request = new Request.Builder().url(url).build();
                    Response response = client.newCall(request).execute();
                    if (response.isSuccessful()){
                        final String token_result = response.body().string();
                        if (token_result != null){
                            WeiXinBean bean = GsonUtil.fromJson(token_result, WeiXinBean.class);
                            String userUrl = "https://api.weixin.qq.com/sns/userinfo?access_token="+bean.getAccess_token()+"&openid="+bean.getOpenid();
                            Request request1 = new Request.Builder().url(userUrl).build();
                            Response response1 = new OkHttpClient().newCall(request1).execute();
                            if (response1.isSuccessful()){
                                final String userInfo_result = response1.body().string();
                                System.out.println("wxUserInfo="+userInfo_result);
                                WeixinUserInfoBean bean1 = GsonUtil.fromJson(userInfo_result, WeixinUserInfoBean.class);
                                String nick_name = new String(bean1.getNickname().getBytes("ISO-8859-1"), "UTF-8");
                                String header_url = bean1.getHeadimgurl();

                                String union_id = bean1.getUnionid();
                                int gender = bean1.getSex();
                                NetWorkRequest.getRequestManager().post()
                                        .url(HttpConfig.third_login)
                                        .addParam("thirdtype", "1")
                                        .addParam("openid", bean1.getOpenid())
                                        .tag(this)
                                        .enqueue(HttpConfig.third_loginCode,AccountLogin_Activity.this);
                            }
                        }
                    }else {
                        response.close();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }).start();
        // Cleared on the calling thread right after the worker starts, not when it finishes. A
        // later resume therefore never starts a second exchange, even if this one fails.
        isWXLogin = false;
    }
}

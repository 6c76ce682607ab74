/*
 * Signs a user in on an account screen, either by username and hashed password or through QQ or
 * WeChat authorization, and stores the result. Clicks funnel through onClick: the password path
 * posts straight to the account endpoint under request code 10002, the QQ path goes through
 * Tencent's login listener and a profile lookup, and the WeChat path waits for onResume and then
 * calls the WeChat OAuth endpoints on a background thread. Both third-party paths end by posting
 * the profile to the app server under request code 13010, which onDataSuccess hands to
 * loginHandler. Each successful path saves the login flag and token in UserConfig, stores the
 * LoginBean under "userInfo", and closes the screen.
 */
package cn.pelnovia.threebook.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity.BaseActivity;
import cn.pelnovia.threebook.activity.register.Register_Activity;
import cn.pelnovia.threebook.bean.LoginBean;
import cn.pelnovia.threebook.bean.QQUserInfoBean;
import cn.pelnovia.threebook.bean.WeiXinBean;
import cn.pelnovia.threebook.bean.WeixinUserInfoBean;
import cn.pelnovia.threebook.util.SPUtil;
import cn.pelnovia.threebook.util.Static;
import cn.pelnovia.threebook.util.StringEncrypt;
import cn.pelnovia.threebook.util.UserConfig;

import com.android.lib.util.GsonUtil;
import com.android.lib.util.ScreenManager;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQToken;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import common.android.https.builder.PostBuilder;
import common.android.https.config.HttpConfig;
import common.android.https.network.NetWorkRequest;
import common.android.https.response.NetworkOkHttpResponse;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for its own views and as the network callback, so every request it
 * enqueues reports back to onDataSuccess or onDataFailure, told apart by request code.
 */
public class AccountLogin_Activity extends BaseActivity implements View.OnClickListener, NetworkOkHttpResponse{
    public Button forgetpassword_next_but;
    public TextView code_login,forgetpassword_text,privacypolicy_text,user_xieyi_text,register_text_click;
    public ImageView back_image,daojishi_text,wx_login_image;
    /**
     * Static, so it outlives this instance; initView creates and registers a new one each time it
     * runs.
     */
    public static IWXAPI mWxApi;
    private LoginBean loginbean;
    /**
     * Read by loadWXUserInfo as the WeChat authorization code and concatenated into the token URL
     * as it stands when the background thread builds that URL.
     */
    public static String WX_CODE = "";
    private static String WX_APP_ID = "YOUR_WX_APP_ID";//填入AppId
    private static String WX_SECRET = "YOUR_WX_APP_SECRET";//填入AppSecret
    private EditText apply_userphone_input,apply_username_input;
    /**
     * Raised by the WeChat button and lowered by loadWXUserInfo, so the profile lookup runs on the
     * next onResume only, not on every later resume.
     */
    public static boolean isWXLogin;
    private UserInfo mUserInfo;
    /**
     * Shared by all instances; initView creates it only while it is still null, so the first
     * screen's setup is the one kept.
     */
    public static Tencent mTencent;
    public ImageView qq_login;
    /**
     * Held in a field because onActivityResult must hand the Tencent SDK the same listener that
     * login was started with; each QQ tap replaces it.
     */
    private BaseUiListener mIUiListener;
    @Override
    protected void initView() {
        mWxApi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        // 将应用的appId注册到微信
        mWxApi.registerApp(WX_APP_ID);
        // The null check keeps one Tencent instance across repeated openings of this screen, built
        // on the application context rather than the activity.
        if (mTencent == null)
            mTencent = Tencent.createInstance("YOUR_QQ_APP_ID",getApplicationContext());
        setTitle();
        setContent();
    }

    private void setTitle() {
        forgetpassword_next_but = (Button) findViewById(R.id.forgetpassword_next_but);
        forgetpassword_next_but.setOnClickListener(this);
        code_login = (TextView) findViewById(R.id.code_login);
        code_login.setOnClickListener(this);
        wx_login_image = (ImageView) findViewById(R.id.wx_login_image);
        wx_login_image.setOnClickListener(this);
        forgetpassword_text = (TextView) findViewById(R.id.forgetpassword_text);
        forgetpassword_text.setOnClickListener(this);
        privacypolicy_text = (TextView) findViewById(R.id.privacypolicy_text);
        privacypolicy_text.setOnClickListener(this);
        register_text_click = (TextView) findViewById(R.id.register_text_click);
        register_text_click.setOnClickListener(this);
        user_xieyi_text = (TextView) findViewById(R.id.user_xieyi_text);
        user_xieyi_text.setOnClickListener(this);
        daojishi_text = (ImageView)findViewById(R.id.daojishi_text);
        daojishi_text.setOnClickListener(this);
        back_image = (ImageView)findViewById(R.id.back_image);
        back_image.setOnClickListener(this);
        qq_login = (ImageView) findViewById(R.id.qq_login);
        qq_login.setOnClickListener(this);
    }

    private void setContent() {
        apply_username_input =(EditText)findViewById(R.id.apply_username_input);
        apply_userphone_input =(EditText)findViewById(R.id.apply_userphone_input);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_accountlogin;
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()){
            case R.id.back_image://返回
                ScreenManager.getScreenManager().goBlackPage();
                finish();
                break;
            case R.id.forgetpassword_next_but://登录
                // Both fields are trimmed before the check, so input made only of spaces counts as
                // empty and no request is sent.
                if (apply_username_input.getText().toString().trim().equals("")){
                    showToastMessage("请输入手机或邮箱账号");
                    return;
                }
                if (apply_userphone_input.getText().toString().trim().equals("")){
                    showToastMessage("请输入密码");
                    return;
                }
                getLogin();
                break;
            case R.id.code_login://验证码
                intent = new Intent(AccountLogin_Activity.this,CodeLogin_Activity.class);
                ScreenManager.getScreenManager().startPage(AccountLogin_Activity.this,intent,false);
                break;
            case R.id.daojishi_text://密码显示隐藏
                // Only an input type of exactly TYPE_CLASS_TEXT counts as visible; it switches to
                // the password variation, while any other type, such as TEXT plus PASSWORD, is
                // reset to plain text, so each tap flips between the two.
                if (apply_userphone_input.getInputType() == InputType.TYPE_CLASS_TEXT) {
                    apply_userphone_input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    daojishi_text.setImageResource(R.mipmap.hide_password);
                } else {
                    apply_userphone_input.setInputType(InputType.TYPE_CLASS_TEXT);
                    daojishi_text.setImageResource(R.mipmap.show_password);
                }
                break;
            case R.id.forgetpassword_text://忘记密码
                intent = new Intent(AccountLogin_Activity.this,ForgetPassword_Activity.class);
                ScreenManager.getScreenManager().startPage(AccountLogin_Activity.this,intent,true);
                break;
            case R.id.privacypolicy_text://隐私保密
                intent = new Intent(AccountLogin_Activity.this,PrivacyPolicy_Activity.class);
                ScreenManager.getScreenManager().startPage(AccountLogin_Activity.this,intent,true);
                break;
            case R.id.register_text_click://注册
                intent = new Intent(AccountLogin_Activity.this,Register_Activity.class);
                ScreenManager.getScreenManager().startPage(AccountLogin_Activity.this,intent,false);
                break;
            case R.id.user_xieyi_text://用户协议
                intent = new Intent(AccountLogin_Activity.this,UserXieYi_Activity.class);
                ScreenManager.getScreenManager().startPage(AccountLogin_Activity.this,intent,true);
                break;
            case R.id.wx_login_image://微信登录
                Static.wxLogin = 2;
                // Raising isWXLogin before sendReq makes the onResume that follows the return from
                // WeChat fetch the user's profile.
                isWXLogin = true;
                // send oauth request
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo";
                mWxApi.sendReq(req);
                break;
            case R.id.qq_login://QQ登录
                mIUiListener = new BaseUiListener();
                //all表示获取所有权限
                mTencent.login(AccountLogin_Activity.this,"all", mIUiListener);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // QQ登录的请求码
        if (requestCode == 11101) {
            // Lets the Tencent SDK parse the returned data and call onComplete, onError or
            // onCancel on the listener from the latest QQ tap.
            Tencent.onActivityResultData(requestCode, resultCode, data, mIUiListener);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Handles the QQ authorization result: on success it installs the token on mTencent, asks for
     * the profile, and forwards the profile to the app server.
     */
    private class BaseUiListener implements IUiListener {

        @Override
        public void onComplete(Object response) {
            showToastMessage("授权成功");
            // The SDK response is cast straight to JSONObject; a missing openid, access_token or
            // expires_in key throws JSONException and ends in the catch below.
            JSONObject obj = (JSONObject) response;
            try {
                String openID = obj.getString("openid");
                String accessToken = obj.getString("access_token");
                String expires = obj.getString("expires_in");
                // Openid and token must be set before getQQToken, so the UserInfo request below is
                // made with these credentials.
                mTencent.setOpenId(openID);
                mTencent.setAccessToken(accessToken, expires);
                //获取用户昵称头像
                System.out.println("openID="+openID);
                QQToken qqToken = mTencent.getQQToken();
                mUserInfo = new UserInfo(getApplicationContext(), qqToken);
                // The profile arrives asynchronously in this nested listener, and only its
                // onComplete continues the login.
                mUserInfo.getUserInfo(new IUiListener() {
                    @Override
                    public void onComplete(Object o) {
                        Log.e("Log","登录成功"+o.toString());
                        QQUserInfoBean qqUserInfoBean = GsonUtil.fromJson(o.toString(), QQUserInfoBean.class);
                        String nickName = qqUserInfoBean.getNickname();
                        String headimgurl = qqUserInfoBean.getFigureurl_qq_2();
                        String gender = qqUserInfoBean.getGender();
                        // Maps the QQ gender text to the server's code: "女" becomes "1", and any
                        // other value, such as "男", becomes "0".
                        if (gender.equals("女")){
                            gender = "1";
                        } else {
                            gender = "0";
                        }
                        PostBuilder postBuilder = NetWorkRequest.getRequestManager().post().url(HttpConfig.qq_login)
                                .addParam("gender", gender)
                                .addParam("figureurl_qq_1", headimgurl)
                                .addParam("nickname", nickName)
                                .addParam("openId", openID);
                        // Tagged with this anonymous listener and sent with code 13010, the same
                        // code as the WeChat path, so the reply is routed through loginHandler by
                        // onDataSuccess.
                        postBuilder.tag(this).enqueue(13010,AccountLogin_Activity.this);
                    }

                    @Override
                    public void onError(UiError uiError) {
                        showToastMessage("登录失败"+uiError.toString());
                    }

                    @Override
                    public void onCancel() {
                        showToastMessage("登录取消");
                    }
                });
            } catch (JSONException e) {
                // On a missing key the stack trace is printed and nothing else happens, even
                // though the "授权成功" toast has already been shown.
                e.printStackTrace();
            }

        }

        @Override
        public void onError(UiError uiError) {
            showToastMessage("授权失败");
        }

        @Override
        public void onCancel() {
            showToastMessage("授权取消");
        }
    }
    /**
     * Sends the trimmed username and the trimmed password run through StringEncrypt.Encrypt with
     * "SHA-256", so only the digest leaves the device; the loading dialog stays up until one of
     * the network callbacks dismisses it.
     */
    private void getLogin(){
        Log.i("request_url = ",HttpConfig.accountlogin);
        showLoadingDialog("");
        PostBuilder postBuilder = NetWorkRequest.getRequestManager().post().url(HttpConfig.accountlogin)
                .addParam("username",apply_username_input.getText().toString().trim())
                .addParam("password",StringEncrypt.Encrypt(apply_userphone_input.getText().toString().trim(), "SHA-256"));
        // Code 10002 selects the account branch of onDataSuccess.
        postBuilder.tag(this).enqueue(10002,this);
    }
    @Override
    public void onDataSuccess(int requestCode, Object tag, String result) {
        // Dismissed for every request code, since this callback also receives the 13010 replies.
        dismissLoadingDialog();
        switch (requestCode){
            case 10002://登录
                dismissLoadingDialog();
                loginbean = GsonUtil.fromJson(result, LoginBean.class);
                if (loginbean!= null){
                    if (loginbean.getData() != null){
                        if (loginbean.getData().getUser() != null){
                            // Because the user is marked logged in before the status check, the
                            // nested isIflog test below passes whenever status is "0", so the flag
                            // string "true" and the token are both stored.
                            loginbean.getData().getUser().setIflog(true);
                            if (loginbean.getStatusCode().equals("0")){
                                if (loginbean != null && loginbean.getData() != null && loginbean.getData().getUser() != null) {
                                    if (loginbean.getData().getUser().isIflog()) {
                                        UserConfig.getInstance().putLogin("" + loginbean.getData().getUser().isIflog());
                                        UserConfig.getInstance().putToken(loginbean.getData().getToken());
                                    }
                                }
                                showToastMessage("登录成功！");
                                // The whole parsed bean, not just the token, is saved under
                                // "userInfo".
                                SPUtil.setObject(AccountLogin_Activity.this,"userInfo",loginbean);
                                ScreenManager.getScreenManager().goBlackPage();
                                finish();
                            } else {
                                // A non-"0" status shows the server's own message.
                                showToastMessage(loginbean.getMessage());
                            }
                        } else {
                            // A reply with data but no user object also shows the server's
                            // message.
                            showToastMessage(loginbean.getMessage());
                        }
                    } else {
                        // A reply without a data object likewise shows the server's message.
                        showToastMessage(loginbean.getMessage());
                    }
                } else {
                    // Only a reply that parses to no bean at all gets the fixed failure text.
                    showToastMessage("登录失败");
                }
                break;
            // Replies from both the QQ and the WeChat server login carry code 13010 and are handed
            // to loginHandler as the raw JSON under the key "message".
            case 13010:
                Message message = loginHandler.obtainMessage(1);
                Bundle bundle = new Bundle();
                bundle.putString("message", result);
                message.setData(bundle);
                loginHandler.sendMessage(message);
                break;
        }
    }

    @Override
    public void onDataFailure(int requestCode, int code, String errorMsg, boolean isNetworkError) {
        // Any failed request, whatever its code, closes the loading dialog and leaves the error
        // text to commonFail.
        dismissLoadingDialog();
        commonFail(errorMsg, isNetworkError);
    }
    /**
     * Created without an explicit Looper, so it binds to the looper of the thread that constructs
     * the activity and runs handleMessage there; message 1 carries the server reply under
     * "message".
     */
    Handler loginHandler = new Handler() {
                    @Override
                    public void handleMessage(android.os.Message msg) {
                        super.handleMessage(msg);
                        switch (msg.what) {
                            case 1:
                                String string = msg.getData().getString("message");
                                LoginBean loginBean = GsonUtil.fromJson(string, LoginBean.class);
                                if (loginBean != null) {
                                    if (loginBean.getData() != null) {
                                        if (loginBean.getData().getUser() != null) {
                                            loginBean.getData().getUser().setIflog(true);
                                            // On status "0" this repeats the account-login success
                                            // steps: store the flag and token, save the bean, and
                                            // close the screen.
                                            if (loginBean.getStatusCode().equals("0")) {
                                                if (loginBean != null && loginBean.getData() != null && loginBean.getData().getUser() != null) {
                                                    if (loginBean.getData().getUser().isIflog()) {
                                                        UserConfig.getInstance().putLogin("" + loginBean.getData().getUser().isIflog());
                                                        UserConfig.getInstance().putToken(loginBean.getData().getToken());
                                                    }
                                                }
                                                showToastMessage("登录成功！");
                                                SPUtil.setObject(AccountLogin_Activity.this, "userInfo", loginBean);
                                                ScreenManager.getScreenManager().goBlackPage();
                                                finish();
                                            }
                                        } else {
                                            showToastMessage(loginBean.getMessage());
                                        }
                                    } else {
                                        showToastMessage(loginBean.getMessage());
                                    }
                                } else {
                                    showToastMessage("登录失败");
                                }
                                break;
                        }
                    }
    };
    /**
     * Does nothing when the token is null; otherwise asks the input method service to hide the
     * soft keyboard for that window.
     */
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void onResume() {
        // The WeChat flow resumes here because the SDK returns to this activity after
        // authorization; the flag keeps ordinary resumes from starting a lookup.
        if(isWXLogin) {
            loadWXUserInfo();
        }
        super.onResume();
    }

    private void loadWXUserInfo(){
        // Runs on a new thread because OkHttp's execute blocks until the response arrives.
        new Thread( new Runnable() {
            @Override
            public void run() {
                //通过code来获取微信登录的access_token，通过access_token来获取每个用户的基本信息
                String token_url = "https://api.weixin.qq.com/sns/oauth2/access_token?" +
                        "appid=" + WX_APP_ID +
                        "&secret=" + WX_SECRET +
                        "&code=" + WX_CODE + "&grant_type=authorization_code";
                try {
                    OkHttpClient client = new OkHttpClient();
                    Request request1 = new Request.Builder()
                            .url(token_url)
                            .build();
                    // First call: trades the authorization code for an access token and openid.
                    Response response1 = client.newCall(request1).execute();
                    if (response1.isSuccessful()) {
                        String tokenResult = response1.body().string();
                        if (tokenResult != null) {
                            WeiXinBean wei_xin = GsonUtil.fromJson(tokenResult, WeiXinBean.class);
                            // Second call: uses that token and openid to fetch the WeChat user
                            // profile.
                            String userUrl = "https://api.weixin.qq.com/sns/userinfo?" +
                                    "access_token=" + wei_xin.getAccess_token() +
                                    "&openid=" + wei_xin.getOpenid();
                            OkHttpClient client_userinfo = new OkHttpClient();
                            //创建一个Request来获取网络数据，发送请求，获取数据
                            Request request_userinfo = new Request.Builder()
                                    .url(userUrl)
                                    .build();
                            Response response_userinfo = client_userinfo.newCall(request_userinfo).execute();
                            if (response_userinfo.isSuccessful()) {
                                String wxUserInfo = response_userinfo.body().string();
                                System.out.println("wxUserInfo="+wxUserInfo);
                                WeixinUserInfoBean weixinUserInfoBean = GsonUtil.fromJson(wxUserInfo, WeixinUserInfoBean.class);
                                //用户名
                                String nickName = new String(weixinUserInfoBean.getNickname().getBytes("ISO-8859-1"), "UTF-8");
                                // 传用户性别
                                int sex = weixinUserInfoBean.getSex();
                                //头像
                                String headimgurl = weixinUserInfoBean.getHeadimgurl();
                                // The WeChat unionid, not the openid, is what goes to the server,
                                // under the "unionid" parameter.
                                String openId = weixinUserInfoBean.getUnionid();

                                PostBuilder postBuilder = null;
                                postBuilder = NetWorkRequest.getRequestManager().post().url(HttpConfig.weixin_login)
                                        .addParam("sex", ""+sex)
                                        .addParam("unionid", openId)
                                        .addParam("nickname", nickName)
                                        .addParam("headimgurl", headimgurl);
                                // Here "this" is the Runnable, so the request is tagged with it;
                                // the reply returns through onDataSuccess with code 13010.
                                postBuilder.tag(this).enqueue(13010,AccountLogin_Activity.this);
                            }
                        }
                    } else {
                        // A failed token call only closes its response; no message is shown and no
                        // login follows.
                        response1.close();
                    }
                } catch (Exception e) {
                    // Any exception, including a failed profile call or a null field, is printed
                    // and dropped without any toast.
                    e.printStackTrace();
                }
            }
        }).start();
        // Cleared right after the thread starts, not when it finishes, so a resume during the
        // lookup does not start a second one.
        isWXLogin = false;
    }

}

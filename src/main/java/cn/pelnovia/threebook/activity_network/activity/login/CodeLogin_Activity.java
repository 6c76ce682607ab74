/*
 * Runs a login screen with three routes: SMS code, WeChat authorisation and QQ authorisation. The
 * SMS route posts the phone number for a code, starts the MyCount countdown, then posts phone and
 * code to smscode_login. The WeChat route sends a SendAuth request and sets the static isWXLogin.
 * On the next onResume, loadWXUserInfo trades WX_CODE for a token and profile on a background
 * thread and posts it to third_login. The QQ route runs mTencent.login, reads the profile through
 * BaseUiListener, and posts it to third_login as well. Both third-party replies come back as
 * request code 13010 and pass through loginHandler. That handler then stores the user the same way
 * the SMS reply does.
 */
package cn.pelnovia.threebook.activity_network.activity.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.activity_network.activity.register.Register_Activity;
import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.activity_network.bean.kule_UserBean;
import cn.pelnovia.threebook.Base_element.QQUserInfoBean;
import cn.pelnovia.threebook.Base_element.WeiXinBean;
import cn.pelnovia.threebook.Base_element.WeixinUserInfoBean;
import cn.pelnovia.threebook.util.SPUtil;
import cn.pelnovia.threebook.util.Static;
import cn.pelnovia.threebook.util.UserConfig;

import com.android.lib.util.GsonUtil;
import com.android.lib.util.ScreenManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQToken;
import com.tencent.connect.common.Constants;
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
 * 验证码登录
 */
public class CodeLogin_Activity extends BaseActivity implements View.OnClickListener, NetworkOkHttpResponse {

    /**
     * 点击获取验证
     */
    public TextView daojishi_text;
    /**
     * 点击获取验证
     */
    public TextView daojishi_text2;

    /**
     * 账号登录
     */
    public TextView account_login;
    /*
     *登录按钮
     */
    public Button forgetpassword_next_but;
    /**
     * 隐私
     */
    public TextView privacypolicy_text;

    /*
     * 用户协议
     */
    public TextView user_xieyi_text;
    /**
     * 返回按钮
     */
    public ImageView back_image;

    /*
     * 去注册页面
     */
    public TextView register_text_click;
    /**
     * 微信登录
     */
    public ImageView wx_login_image;
    /**
     *  QQ登录
     */
    public ImageView qq_login;
    //倒计时器
    private MyCount mc;
    /**
     * Going by the toasts in onClick, apply_username_input holds the phone number and
     * apply_userphone_input holds the SMS code.
     */
    private EditText apply_username_input, apply_userphone_input;

    /**
     * WX_SECRET and WX_APP_ID are concatenated into the access_token URL in loadWXUserInfo;
     * WX_APP_ID also registers mWxApi.
     */
    private static String WX_SECRET = "YOUR_WX_APP_SECRET";//这里填写自己app的secret秘钥
    /**
     * Set true on a WeChat tap, read in onResume, and cleared by loadWXUserInfo, so each tap
     * triggers at most one token exchange.
     */
    public static boolean isWXLogin;
    /**
     * Public and static, so it can be written from outside this class; loadWXUserInfo reads it as
     * the authorisation code, and it starts as an empty string.
     */
    public static String WX_CODE = "";
    private static String WX_APP_ID = "YOUR_WX_APP_ID";//appid
    private static final String TAG="CodeLogin_Activity";
    /**
     * Static, so the instance created in the first initView is reused by later instances of this
     * screen.
     */
    public static Tencent mTencent;
    private UserInfo mUserInfo;
    private kule_BaseBean<kule_UserBean> loginbean;
    /**
     * A new listener is made on each QQ tap and the same object is handed to
     * Tencent.onActivityResultData, so the result reaches the listener that started the login.
     */
    private BaseUiListener mIUiListener;
    public static IWXAPI mWxApi;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_codelogin;
    }

    @Override
    protected void initView() {
        //微信相关服务注册
        mWxApi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        // Registration is repeated in every initView, and each call replaces the shared static
        // mWxApi.
        mWxApi.registerApp(WX_APP_ID);
        //QQ
        if (mTencent==null){
            // The null check keeps a single Tencent instance across activity recreations.
            mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        }
        setTitle();
        setContent();
    }

    @Override
    protected void initData() {

    }

    private void setTitle() {
        //发送验证
        forgetpassword_next_but = findViewById(R.id.forgetpassword_next_but);
        forgetpassword_next_but.setOnClickListener(this);
        daojishi_text = findViewById(R.id.daojishi_text);
        daojishi_text2 = findViewById(R.id.daojishi_text2);
        //账号登录
        account_login = findViewById(R.id.account_login);

        //发送验证码
        daojishi_text.setOnClickListener(this);
        //隐私
        privacypolicy_text = findViewById(R.id.privacypolicy_text);
        privacypolicy_text.setOnClickListener(this);
        //发送验证码
        daojishi_text2.setOnClickListener(this);
        //账号登录
        account_login.setOnClickListener(this);

        //去注册界面
        register_text_click = findViewById(R.id.register_text_click);
        register_text_click.setOnClickListener(this);
        //用户协议
        user_xieyi_text = findViewById(R.id.user_xieyi_text);
        user_xieyi_text.setOnClickListener(this);
        //返回
        back_image = findViewById(R.id.back_image);
        back_image.setOnClickListener(this);
        //微信登录
        wx_login_image = findViewById(R.id.wx_login_image);
        wx_login_image.setOnClickListener(this);
        //QQ登录
        qq_login = findViewById(R.id.qq_login);
        qq_login.setOnClickListener(this);
    }

    private void setContent() {
        apply_username_input = findViewById(R.id.apply_username_input);
        apply_userphone_input = findViewById(R.id.apply_userphone_input);
    }

    @Override
    public void onClick(View v) {
        // One variable serves all navigation cases; it stays null for every branch that does not
        // open another page.
        Intent intent = null;
        switch (v.getId()) {
            //发送验证码
            case R.id.daojishi_text:
                View view1 = getCurrentFocus();
                if (view1 != null) {
                    hideKeyboard(view1.getWindowToken());
                }
                // A phone number of only spaces is treated as empty because of trim().
                if (apply_username_input.getText().toString().trim().equals("")) {
                    showToastMessage("请输入手机号");
                    return;
                }
                getFWyzm();
                break;
            case R.id.daojishi_text2:
                // This path sends a code as soon as the phone field is filled; it does not check
                // whether a countdown is running.
                if (apply_username_input.getText().toString().trim().equals("")) {
                    showToastMessage("请输入手机号");
                    return;
                }
                getFWyzm();

                break;
            //确认
            case R.id.forgetpassword_next_but:
                View view2 = getCurrentFocus();
                if (view2 != null) {
                    hideKeyboard(view2.getWindowToken());
                }
                // Phone is checked before code, and the first empty field returns, so a single
                // toast appears per tap.
                if (apply_username_input.getText().toString().trim().equals("")) {
                    showToastMessage("请输入手机号");
                    return;
                }
                if (apply_userphone_input.getText().toString().trim().equals("")) {
                    showToastMessage("请输入验证码");
                    return;
                }
                registerUser();
                break;
            //微信登录
            case R.id.wx_login_image:
                Static.wxLogin = 1; //1为微信登录
                // Makes the next onResume, which follows the return from WeChat, start the token
                // exchange.
                isWXLogin = true;
                SendAuth.Req req = new SendAuth.Req();
                // Asks for the user-info scope that the later sns/userinfo request in
                // loadWXUserInfo relies on; state is sent as a fixed string.
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo";
                mWxApi.sendReq(req);
                break;
            //QQ登录
            case R.id.qq_login:
                // Kept in a field so onActivityResult can pass the QQ result back to this same
                // listener.
                mIUiListener = new BaseUiListener();
                mTencent.login(this, "all", mIUiListener);
                break;
            //隐私
            case R.id.privacypolicy_text:
                intent = new Intent(CodeLogin_Activity.this, PrivacyPolicy_Activity.class);
                ScreenManager.getScreenManager().startPage(CodeLogin_Activity.this, intent, true);
                break;
            //用户协议
            case R.id.user_xieyi_text:
                intent = new Intent(CodeLogin_Activity.this, UserXieYi_Activity.class);
                ScreenManager.getScreenManager().startPage(CodeLogin_Activity.this, intent, true);
                break;
            //去注册界面
            case R.id.register_text_click:
                intent = new Intent(CodeLogin_Activity.this, Register_Activity.class);
                ScreenManager.getScreenManager().startPage(CodeLogin_Activity.this, intent, false);

                break;
            //账户登录
            case R.id.account_login:
                intent = new Intent(CodeLogin_Activity.this, AccountLogin_Activity.class);
                ScreenManager.getScreenManager().startPage(CodeLogin_Activity.this, intent, false);

                break;
            //返回
            case R.id.back_image:
                ScreenManager.getScreenManager().goBlackPage();
                finish();
                break;

        }
    }
    //qq登录的回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only QQ's login request code is forwarded to the SDK; every result still reaches super.
        if (requestCode == Constants.REQUEST_LOGIN) {
            Tencent.onActivityResultData(requestCode, resultCode, data, mIUiListener);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    private void getFWyzm() {
        showLoadingDialog("");
        // smstype "2" goes with this request; the reply returns under
        // HttpConfig.getVerifiCodeCode.
        NetWorkRequest.getRequestManager().post().url(HttpConfig.getVerifiCode)
                .addParam("username", apply_username_input.getText().toString().trim())
                .addParam("smstype", "2")
                .tag(this)
                .enqueue(HttpConfig.getVerifiCodeCode, this);
    }


    private void registerUser() {
        showLoadingDialog("");
        Log.e("kule", "username=" + apply_username_input.getText().toString().trim());
        // Posts phone and code to smscode_login; the reply returns under
        // HttpConfig.smscode_loginCode.
        NetWorkRequest.getRequestManager().post().url(HttpConfig.smscode_login)
                .addParam("username", apply_username_input.getText().toString().trim())
                .addParam("sms_code", apply_userphone_input.getText().toString().trim())
                .tag(this)
                .enqueue(HttpConfig.smscode_loginCode, this);
    }
    @Override
    public void onDataSuccess(int requestCode, Object o, String s) {
        dismissLoadingDialog();
        switch (requestCode) {
            case HttpConfig.getVerifiCodeCode:
                kule_BaseBean<Object> smsbean = GsonUtil.fromJson(s, kule_BaseBean.class);
                // Status 0 is success. A null parse shows "验证码发送失败" and any other status shows the
                // server message, and both return before the timer starts.
                if (smsbean == null || smsbean.getStatus() != 0) { showToastMessage(smsbean == null ? "验证码发送失败" : smsbean.getMsg()); return; }
                showToastMessage("验证码发送成功，请注意查收!");

                // One timer instance is kept for the life of the activity and restarted on each
                // successful send.
                if (mc == null) {
                    //计时器判断，如果等于为空，则重新new一个计时器，否则继续使用第一个计时器。主要功能避免点击多次重新new一个对象导致计时器出现bug
                    mc = new MyCount(60000, 1000);
                }
                //开启计时器方法
                mc.start();

                break;
            case HttpConfig.smscode_loginCode:
                dismissLoadingDialog();
                System.out.println("json==" + s);
                // A TypeToken is needed so Gson keeps the generic argument and builds data as
                // kule_UserBean, not as a generic map.
                loginbean = new Gson().fromJson(s, new TypeToken<kule_BaseBean<kule_UserBean>>() {}.getType());
                // The user data is stored in appl only when status is 0 and data is present; any
                // other reply shows a toast and returns before the token is saved.
                if (loginbean != null && loginbean.getStatus() == 0 && loginbean.getData() != null) {
                    appl.loginbean = loginbean.getData();
                } else {
                    showToastMessage(loginbean == null ? "登录失败" : loginbean.getMsg());
                    return;
                }
                // The guard above already ensures status 0 and non-null data, so this block always
                // runs when reached.
                if (loginbean.getStatus() == 0) {
                    if (loginbean != null && loginbean.getData() != null) {
                        // The login flag is stored as the string "true", followed by the token
                        // from the returned user data.
                        UserConfig.getInstance().putLogin("true");
                        UserConfig.getInstance().putToken(loginbean.getData().getToken());
                    }
                    showToastMessage("登录成功！");
                    //以userInfo的名称储存对象
                    appl.setUser();
                    ScreenManager.getScreenManager().goBlackPage();
                    finish();

                }
                break;
            // WeChat and QQ both post third_login with this code. The raw reply is wrapped in a
            // Bundle under "message" and handed to loginHandler as what 1.
            case 13010: //微信、QQ登录
                String string = s;
                System.out.println("string=" + string);

                Message msg = loginHandler.obtainMessage(1);
                Bundle bundle = new Bundle();
                bundle.putString("message", string);
                msg.setData(bundle);
                loginHandler.sendMessage(msg);
                break;
        }
    }

    @Override
    public void onDataFailure(int i, int i1, String s, boolean b) {
        dismissLoadingDialog();
        commonFail(s, b);
    }
    /**
     * Built without a Looper argument, so it binds to the thread that creates the activity, and
     * handleMessage runs there.
     */
    Handler loginHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                String string = msg.getData().getString("message");
                kule_BaseBean<kule_UserBean> loginBean = new Gson().fromJson(string, new TypeToken<kule_BaseBean<kule_UserBean>>() {}.getType());
                // Uses the same rules as SMS login: a null parse, a nonzero status or missing data
                // shows a toast and leaves the user on this screen.
                if (loginBean == null || loginBean.getStatus() != 0 || loginBean.getData() == null) {
                    showToastMessage(loginBean == null ? "登录失败" : loginBean.getMsg());
                    return;
                }
                // Stored before the token and setUser calls, which read it.
                appl.loginbean = loginBean.getData();
                if (loginBean.getStatus() == 0) {
                    if (loginBean != null && loginBean.getData() != null) {
                        UserConfig.getInstance().putLogin("true");
                        UserConfig.getInstance().putToken(loginBean.getData().getToken());
                    }
                    showToastMessage("登录成功！");
                    //以userInfo的名称储存对象
                    appl.setUser();
                    ScreenManager.getScreenManager().goBlackPage();
                    finish();

                }

            }
        }
    };

    /**
     * A null token, meaning no focused window, skips the call.
     */
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Runs when the screen returns from WeChat; isWXLogin limits the exchange to returns that
     * follow a WeChat tap.
     */
    @Override
    protected void onResume() {
        //调用接口，获取token
        if (isWXLogin) {
            loadWXUserInfo();
        }
        super.onResume();
    }

    /**
     * Starts a thread because OkHttp's execute() blocks, and it clears isWXLogin as soon as the
     * thread is started, not when the requests finish.
     */
    private void loadWXUserInfo() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                //获取到appid和secret两个参数，通过okhttp重新向微信服务器发送请求获取两个参数访问用户资料的ID，openID和token
                String tokenUrl = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=" + WX_APP_ID +
                        "&secret=" + WX_SECRET +
                        "&code=" + WX_CODE +
                        "&grant_type=authorization_code";
                try {
                    //发送请求，并且得到响应
                    Request tokenRequest = new Request.Builder().url(tokenUrl).build();
                    OkHttpClient client = new OkHttpClient();
                    // This call is synchronous, so the thread waits here for the token reply.
                    Response response = client.newCall(tokenRequest).execute();
                    if (response.isSuccessful()) {
                        // The body is read once as a string and then parsed into WeiXinBean.
                        String tokenResult = response.body().string();

                        if (tokenResult != null) {

                            //将string数据进行解析
                            WeiXinBean weiXinBean = GsonUtil.fromJson(tokenResult, WeiXinBean.class);
                            //解析后的数据进行重新发送请求获取数据
                            String userUrl = "https://api.weixin.qq.com/sns/userinfo?access_token=" + weiXinBean.getAccess_token() +
                                    "&openid=" + weiXinBean.getOpenid();

                            // The access_token and openid from the first reply form the second
                            // URL, so that reply must parse before the profile can be fetched.
                            Request userRequest = new Request.Builder().url(userUrl).build();
                            Response userResponse = new OkHttpClient().newCall(userRequest).execute();//发送请求获取响应
                            // If either HTTP reply is not successful, the method ends without a
                            // toast or a server request.
                            if (userResponse.isSuccessful()) {

                                String wxUserInfo = userResponse.body().string();//获得返回的结果
                                System.out.println("wxUserInfo=" + wxUserInfo);
                                WeixinUserInfoBean weixinUserInfoBean = GsonUtil.fromJson(wxUserInfo, WeixinUserInfoBean.class);
                                String nickname = weixinUserInfoBean.getNickname();
                                String headimgurl = weixinUserInfoBean.getHeadimgurl();
                                String unionid = weixinUserInfoBean.getUnionid();
                                int sex = weixinUserInfoBean.getSex();
                                //提交到服务器登录，结果经handler回到主线程处理

                                PostBuilder builder = NetWorkRequest.getRequestManager().post().url(HttpConfig.third_login);
                                builder.addParam("thirdtype", "1");
                                builder.addParam("openid", weixinUserInfoBean.getOpenid());
                                builder.addParam("sex", sex + "");
                                builder.addParam("unionid", unionid);
                                builder.addParam("nickname", nickname);
                                builder.addParam("headimgurl", headimgurl);
                                builder.tag(this);
                                // The callback is the activity, so the reply lands in
                                // onDataSuccess under 13010 and is then passed to loginHandler.
                                builder.enqueue(13010, CodeLogin_Activity.this);

                            }
                        }
                    }
                } catch (Exception e) {
                    // Any exception in either request or in parsing is only printed, and the user
                    // sees no message.
                    e.printStackTrace();
                }
            }
        }).start();
        isWXLogin = false;
    }

    //QQ登录逻辑实现
    private class BaseUiListener implements IUiListener {

        @Override
        public void onComplete(Object response) {
            showToastMessage("授权成功");
            Log.e(TAG, "response:" + response);
            // getString throws JSONException when a key is absent; the catch below then ends the
            // flow without fetching the profile.
            JSONObject obj = (JSONObject) response;
            try {
                String openID = obj.getString("openid");
                String accessToken = obj.getString("access_token");
                String expires = obj.getString("expires_in");
                // The openid and token must be set on the shared mTencent before getQQToken, so
                // that UserInfo is built from this login.
                mTencent.setOpenId(openID);
                mTencent.setAccessToken(accessToken, expires);
                System.out.println("openID="+openID);
                QQToken qqToken = mTencent.getQQToken();
                mUserInfo = new UserInfo(getApplicationContext(), qqToken);
                // 获取用户信息
                mUserInfo.getUserInfo(new IUiListener() {
                    @Override
                    public void onComplete(Object response) {
                        Log.e(TAG, "登录成功" + response.toString());
                        QQUserInfoBean qqUserInfoBean = GsonUtil.fromJson(response.toString(), QQUserInfoBean.class);
                        //gender 0-男，1-女,
                        String gender = qqUserInfoBean.getGender().equals("女") ? "1" : "0";
                        PostBuilder builder = NetWorkRequest.getRequestManager().post().url(HttpConfig.third_login);
                        builder.addParam("thirdtype", "2");
                        // The openid is sent twice, under "openid" and "openId".
                        builder.addParam("openid", openID);
                        builder.addParam("gender", gender);
                        builder.addParam("figureurl_qq_1", qqUserInfoBean.getFigureurl_qq_2());
                        builder.addParam("nickname", qqUserInfoBean.getNickname());
                        builder.addParam("openId", openID);
                        builder.tag(this);
                        builder.enqueue(13010, CodeLogin_Activity.this);
                    }

                    @Override
                    public void onError(UiError e) {
                        // An error fetching the profile shows a toast and logs it, and no request
                        // is posted to the server.
                        showToastMessage("登录失败" + e.toString());
                        Log.e(TAG, "登录失败" + e.toString());
                    }

                    @Override
                    public void onCancel() {
                        showToastMessage("登录取消");
                        Log.e(TAG, "登录取消");
                    }
                });

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(UiError e) {
            // A failed or cancelled authorisation only shows a toast, and no profile is requested.
            showToastMessage("授权失败");
        }

        @Override
        public void onCancel() {
            showToastMessage("授权取消");
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 倒计时计数器
     */
    class MyCount extends CountDownTimer {

        /**
         * 60000 and 1000 passed in onDataSuccess give a 60-second countdown with one tick per
         * second.
         */
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);/*构造方法，第一个参数millisInFuture表示总计时时间，第二个countDownInterval表示间隔时间*/
        }

        //计时完毕时触发
        @Override
        public void onFinish() {
            // Runs once at the end, making the text tappable again, restoring its label and
            // setting its colour back.
            daojishi_text.setEnabled(true);//重新获得点击
            //将设定的初始值重新赋值
            daojishi_text.setVisibility(View.VISIBLE);
            daojishi_text.setText("获取验证码");
            //设置按钮颜色
            daojishi_text.setTextColor(Color.parseColor("#007FCB"));

        }

        //计时过程显示
        @Override
        public void onTick(long millisUntilFinished) {
            // The remaining time is floored to whole seconds, e.g. 59999 ms shows "59s后重试", and
            // the text is greyed while counting.
            daojishi_text.setEnabled(false);//禁止点击
            //用来设置点击后按钮上面显示的内容
            daojishi_text.setText(millisUntilFinished / 1000 + "s后重试");//设置倒计时时间显示样式
            //设置按钮颜色
            daojishi_text.setTextColor(getResources().getColor(R.color.colorGray));
        }
    }
}

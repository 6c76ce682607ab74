/*
 * Registration screen that collects a phone number, an SMS code and a password, requests the code,
 * then registers the account. onClick validates the input and routes taps. getFWyzm and
 * registerUser post through NetWorkRequest with request codes 13017 and 13018, and onDataSuccess
 * tells the two replies apart by that code. A successful code request starts the MyCount timer,
 * which disables daojishi_text for sixty seconds. A successful registration stores the login flag,
 * the token and the parsed LoginBean before leaving the screen, and selectTongyi, toggled by the
 * checkbox image, must be true before registration is sent.
 */
package cn.pelnovia.threebook.activity.register;

import android.content.Intent;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity.BaseActivity;
import cn.pelnovia.threebook.activity.login.AccountLogin_Activity;
import cn.pelnovia.threebook.activity.login.PrivacyPolicy_Activity;
import cn.pelnovia.threebook.activity.login.UserXieYi_Activity;
import cn.pelnovia.threebook.bean.BaseBean;
import cn.pelnovia.threebook.bean.LoginBean;
import cn.pelnovia.threebook.util.SPUtil;
import cn.pelnovia.threebook.util.StringEncrypt;
import cn.pelnovia.threebook.util.UserConfig;

import com.android.lib.util.GsonUtil;
import com.android.lib.util.ScreenManager;

import common.android.https.config.HttpConfig;
import common.android.https.network.NetWorkRequest;
import common.android.https.response.NetworkOkHttpResponse;

public class Register_Activity extends BaseActivity implements View.OnClickListener ,NetworkOkHttpResponse {

    public Button forgetpassword_next_but;
    public TextView daojishi_text,daojishi_text2;

    public TextView yhxy_text;    //用户协议
    public TextView yszc_text;    //隐私政策

    //到计时
    private MyCount mc;

    public TextView account_login;
    public ImageView back_image;

    private EditText apply_username_input;
    private EditText apply_userphone_input;
    private EditText apply_password_input;

    /**
     * Holds the last parsed registration reply; on success this same object is saved under
     * "userInfo".
     */
    private LoginBean loginbean;

    public ImageView ifselect_image;
    /**
     * Agreement checkbox state, false until ifselect_image is tapped; registration is refused
     * while it is false.
     */
    private boolean selectTongyi=false;
    public TextView yhxieyi_text;    //用户协议

    @Override
    protected void initView() {
        setTitle();
        setContent();
    }

    private void setTitle() {
        forgetpassword_next_but = findViewById(R.id.forgetpassword_next_but);
        forgetpassword_next_but.setOnClickListener(this);

        daojishi_text = findViewById(R.id.daojishi_text);
        daojishi_text2 = findViewById(R.id.daojishi_text2);
        account_login = findViewById(R.id.account_login);
        daojishi_text.setOnClickListener(this);

        //用户协议
        yhxieyi_text = findViewById(R.id.yhxieyi_text);
        yhxieyi_text.setOnClickListener(this);
        //用户协议
        yhxy_text = findViewById(R.id.yhxy_text);
        yhxy_text.setOnClickListener(this);

        //隐私政策
        yszc_text = findViewById(R.id.yszc_text);
        yszc_text.setOnClickListener(this);

        daojishi_text2.setOnClickListener(this);
        account_login.setOnClickListener(this);

        //返回按钮
        back_image = (ImageView) findViewById(R.id.back_image);
        back_image.setOnClickListener(this);

        //用户协议
        ifselect_image = (ImageView) findViewById(R.id.ifselect_image);
        ifselect_image.setOnClickListener(this);
    }


    private void setContent() {
        apply_username_input = (EditText) findViewById(R.id.apply_username_input);
        apply_userphone_input = (EditText) findViewById(R.id.apply_userphone_input);
        apply_password_input = (EditText) findViewById(R.id.apply_password_input);

    }


    @Override
    protected void initData() {


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //返回按钮
            case R.id.back_image:
                ScreenManager.getScreenManager().goBlackPage();
                finish();
                break;

            case R.id.forgetpassword_next_but:

                if (getCurrentFocus() != null) hideKeyboard(getCurrentFocus().getWindowToken());

                // Checks run in order: phone number (kept in apply_username_input), code (kept in
                // apply_userphone_input), password, then agreement. The first empty trimmed field
                // shows its toast and returns, so each tap shows one message and sends no request.
                if(apply_username_input.getText().toString().trim().equals("")) {
                    showToastMessage("请输入手机号");
                    return;
                }

                if(apply_userphone_input.getText().toString().trim().equals("")) {
                    showToastMessage("请输入验证码");
                    return;
                }

                if(apply_password_input.getText().toString().trim().equals("")) {
                    showToastMessage("请输入密码");
                    return;
                }

                //判断是否阅读协议
                if(!selectTongyi){
                    showToastMessage("请先阅读用户协议！");
                    return;
                }else {
                    registerUser();
                }

                break;


            //密码登录
            case R.id.account_login:
                Intent account_login = new Intent(Register_Activity.this, AccountLogin_Activity.class);
                ScreenManager.getScreenManager().startPage(Register_Activity.this, account_login, false);
                break;

            // Both countdown texts request a code after the same phone-number check; MyCount
            // updates only daojishi_text.
            case R.id.daojishi_text:

                if(apply_username_input.getText().toString().trim().equals("")) {
                    showToastMessage("请输入手机号");
                    return;
                }

                getFWyzm();
                break;

            case R.id.daojishi_text2:

                if(apply_username_input.getText().toString().trim().equals("")) {
                    showToastMessage("请输入手机号");
                    return;
                }

                getFWyzm();

                break;


            case R.id.yhxieyi_text:
                //用户协议
                Intent yhxieyi_text = new Intent(Register_Activity.this, UserXieYi_Activity.class);
                ScreenManager.getScreenManager().startPage(Register_Activity.this, yhxieyi_text, true);
                break;

            case R.id.yhxy_text:
                //用户协议
                Intent yhxy_text = new Intent(Register_Activity.this, UserXieYi_Activity.class);
                ScreenManager.getScreenManager().startPage(Register_Activity.this, yhxy_text, true);
                break;


            case R.id.yszc_text:
                //隐私政策
                Intent yszc_text = new Intent(Register_Activity.this, PrivacyPolicy_Activity.class);
                ScreenManager.getScreenManager().startPage(Register_Activity.this, yszc_text, true);
                break;

            case R.id.ifselect_image:

                // Flips selectTongyi and swaps the image between the select and unselect
                // drawables, so each tap reverses the previous one.
                if(selectTongyi){
                    selectTongyi=false;

                    ifselect_image.setImageResource(R.mipmap.shopping_unselect_image);

                }else {
                    selectTongyi=true;

                    ifselect_image.setImageResource(R.mipmap.shopping_select_image);
                }

                break;


        }
    }

    //获取验证码
    private void getFWyzm() {
        // The loading dialog opened here is closed in onDataSuccess or onDataFailure.
        showLoadingDialog("");

        // Only the trimmed phone number is posted, under the key "username"; the reply returns to
        // onDataSuccess with request code 13017.
        NetWorkRequest.getRequestManager()
                .post()
                .url(HttpConfig.sms_register)
                .addParam("username", apply_username_input.getText().toString().trim())

                .tag(Register_Activity.this)       //标识是哪个界面的请求
                .enqueue(13017, Register_Activity.this);
    }


    //注册
    private void registerUser() {
        showLoadingDialog("");
        // Posts the phone number as "username" and the code field as "sms_code". It sends the
        // trimmed password as "password" after passing it through StringEncrypt.Encrypt with
        // "SHA-256"; the reply arrives with request code 13018.
        NetWorkRequest.getRequestManager()
                .post()
                .url(HttpConfig.register)
                .addParam("username", apply_username_input.getText().toString().trim())
                .addParam("sms_code", apply_userphone_input.getText().toString().trim())
                .addParam("password", StringEncrypt.Encrypt(apply_password_input.getText().toString().trim(),"SHA-256"))

                .tag(Register_Activity.this)       //标识是哪个界面的请求
                .enqueue(13018, Register_Activity.this);
    }

    @Override
    public void onDataSuccess(int requestCode, Object o, String response) {
        dismissLoadingDialog();

        // The code request counts as sent only when statusCode equals "1". Any other status shows
        // the server message, and a null parse shows nothing.
        if (requestCode == 13017) {

            BaseBean baseBean = GsonUtil.fromJson(response, BaseBean.class);
            if (baseBean!=null&&baseBean.getStatusCode().equals("1")){

                showToastMessage("验证码发送成功，请注意查收!");

                // Created on the first successful code request and reused afterwards, so one timer
                // drives daojishi_text; onDestroy cancels it.
                if(mc == null){
                    mc = new MyCount(60000, 1000);
                }
                mc.start();
            }else if (baseBean != null) {
                showToastMessage(baseBean.getMessage());
            }

        }else if (requestCode == 13018){
            dismissLoadingDialog();
            System.out.println("json=="+response);

            // The registration reply is handled in two stages. First it must carry data.user,
            // otherwise its message, if parsed, is shown and handling stops; then only statusCode
            // "0" counts as success.
            loginbean = GsonUtil.fromJson(response, LoginBean.class);

            //记录用户登陆信息
            if(loginbean!=null&&loginbean.getData()!=null&&loginbean.getData().getUser()!=null){
                // Marks the user as logged in before saving, so the copy stored through SPUtil
                // carries iflog true.
                loginbean.getData().getUser().setIflog(true);
            }else {
                if (loginbean != null) {
                    showToastMessage(loginbean.getMessage());
                }

                return;
            }

            // With a user present but any status other than "0", nothing further happens: no toast
            // is shown and the screen stays open.
            if(loginbean.getStatusCode().equals("0")){

                if(loginbean!=null&&loginbean.getData()!=null&&loginbean.getData().getUser()!=null&&loginbean.getData().getUser().isIflog()){

                    // isIflog was set true above, so the stored login value is the string "true";
                    // the token is read from data, not from the user object.
                    UserConfig.getInstance().putLogin(loginbean.getData().getUser().isIflog()+"");
                    UserConfig.getInstance().putToken(loginbean.getData().getToken());

                }

                showToastMessage("注册成功！");
                // Persists the whole LoginBean, including the flag set above, under the key
                // "userInfo".
                SPUtil.setObject(this,"userInfo",loginbean);   //保存信息

                ScreenManager.getScreenManager().goBlackPage();
                finish();
            }

        }
    }

    @Override
    public void onDataFailure(int requestCode, int stateCode, String response, boolean is) {
        dismissLoadingDialog();

        // Failures from either request only close the dialog and hand the response to commonFail;
        // the countdown is not started.
        commonFail(response, is);
    }


    /**
     * Does nothing for a null token; HIDE_NOT_ALWAYS hides the keyboard unless it was forced open.
     */
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Stops pending ticks so MyCount no longer writes to daojishi_text once the activity is
        // destroyed.
        if (mc != null) {
            mc.cancel();
        }
        super.onDestroy();
    }

    //到计时
    class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {

            // When the countdown ends, the text is enabled again and relabelled as a retry, so
            // another code can be requested.
            daojishi_text.setEnabled(true);
            daojishi_text.setVisibility(View.VISIBLE);
            daojishi_text.setText("重新获取");
        }

        @Override
        public void onTick(long millisUntilFinished) {

            // Disabled on every tick so the text cannot start a new code request mid-countdown.
            // Integer division shows whole seconds, so 45999 ms left gives 45.
            daojishi_text.setEnabled(false);
            daojishi_text.setText(millisUntilFinished /1000+"秒后重发");
        }
    }
}

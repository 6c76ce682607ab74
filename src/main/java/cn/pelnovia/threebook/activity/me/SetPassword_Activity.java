/*
 * Lets the user reset the login password with a phone number, an SMS code and a new password.
 * Clicks on either code label or the next button are checked for a non-blank phone number (and, on
 * submit, a code and a password). They then post one of two requests, each tagged with this
 * activity and a request code. Replies come back to onDataSuccess or onDataFailure, which first
 * dismiss the loading dialog and then branch on that code: 13011 starts the 60-second resend
 * countdown, and 13012 patches the cached user and leaves the page. The MyCount timer is kept in
 * mc, reused across sends and cancelled in onDestroy.
 */
package cn.pelnovia.threebook.activity.me;

import android.os.CountDownTimer;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity.BaseActivity;
import cn.pelnovia.threebook.bean.BaseBean;
import cn.pelnovia.threebook.bean.LoginBean;
import cn.pelnovia.threebook.util.SPUtil;
import cn.pelnovia.threebook.util.StringEncrypt;

import com.android.lib.util.GsonUtil;
import com.android.lib.util.ScreenManager;
import com.android.lib.widget.NavigationBar;

import common.android.https.builder.PostBuilder;
import common.android.https.config.HttpConfig;
import common.android.https.network.NetWorkRequest;
import common.android.https.response.NetworkOkHttpResponse;

/**
 * 设置登录密码页
 */
public class SetPassword_Activity extends BaseActivity  implements View.OnClickListener, NetworkOkHttpResponse {
    private static final String TAG = "CodeLogin_Activity";
    public Button setpassword_next_but;

    private EditText set_phone_input,set_code_input, set_password_input;
//获取验证码倒计时
    public TextView daojishi_text,daojishi_text2;
    /**
     * Created on the first successful code send and kept for the life of the activity, so later
     * sends reuse the same 60-second timer.
     */
    private MyCount mc;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setpassword;
    }

    @Override
    protected void initView() {
        NavigationBar navigationBar = (NavigationBar) findViewById(R.id.navigationBar);
        navigationBar.setTitle("设置密码");

        setTitle();
        setContent();
    }
    /**
     * 设置标题栏
     */
    private void setTitle() {
        setpassword_next_but = (Button) this.findViewById(R.id.setpassword_next_but);
        setpassword_next_but.setOnClickListener(this);
        daojishi_text = (TextView) findViewById(R.id.daojishi_text);
        daojishi_text2 = (TextView) findViewById(R.id.daojishi_text2);
        daojishi_text.setOnClickListener(this);
        daojishi_text2.setOnClickListener(this);
    }

    /**
     * 设置内容
     */
    private void setContent() {
        set_phone_input = (EditText) this.findViewById(R.id.set_phone_input);
        set_code_input = (EditText) this.findViewById(R.id.set_code_input);
        set_password_input = (EditText) this.findViewById(R.id.set_password_input);
    }
    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        // Every check trims the text first, so a field holding only spaces counts as empty and
        // stops the request with a toast.
        switch (v.getId()){
            case R.id.daojishi_text:
                //点击获取验证码按钮
                View view=getCurrentFocus();
                // Hides the soft keyboard of whichever view has focus; with no focused view there
                // is no window token, so the step is skipped.
                if (view != null) {
                    hideKeyboard(view.getWindowToken());
                }
                if (set_phone_input.getText().toString().trim().equals("")){
                    showToastMessage("请输入手机号");
                    return;
                }
                getFWyzm();
                break;

            // Same phone check as the first label, but this path leaves the keyboard as it is.
            case R.id.daojishi_text2:
                if (set_phone_input.getText().toString().trim().equals("")){
                    showToastMessage("请输入手机号");
                    return;
                }
                getFWyzm();
                break;
            case R.id.setpassword_next_but://下一步 提交

                //点击后隐藏键盘
                View view2=getCurrentFocus();
                if (view2 != null) {
                    hideKeyboard(view2.getWindowToken());
                }

                if (set_phone_input.getText().toString().trim().equals("")){
                    showToastMessage("请输入手机号");
                    return;
                }
                if (set_code_input.getText().toString().trim().equals("")){
                    showToastMessage("请输入验证码");
                    return;
                }
                // Only emptiness is checked here; no format or length rule is applied to the
                // number, code or password.
                if (set_password_input.getText().toString().trim().equals("")){
                    showToastMessage("请输入新密码");
                    return;
                }

                forgetPassword();//忘记密码的网络接口
                break;
        }
    }

    /**
     * 忘记密码发送验证码网络流程
     */
    private void getFWyzm(){
        // The dialog stays up until onDataSuccess or onDataFailure dismisses it for request code
        // 13011.
        showLoadingDialog("");
        NetWorkRequest.getRequestManager().post()
                .url(HttpConfig.sms_updPwd)
                .addParam("username", set_phone_input.getText().toString().trim())
                .tag(this)//设置哪个页面请求
                .enqueue(13011, this);
    }
    //忘记密码的网络流程
    private void forgetPassword() {
        showLoadingDialog("");
        PostBuilder builder= NetWorkRequest.getRequestManager().post()
                .url(HttpConfig.reset_pwd)
                .addParam("username", set_phone_input.getText().toString().trim())
                .addParam("password", StringEncrypt.Encrypt(set_password_input.getText().toString().trim(), "SHA-256"))
                .addParam("sms_code", set_code_input.getText().toString().trim());
        builder.tag(this)
                .enqueue(13012, this);
    }
    //隐藏键盘
    private void hideKeyboard(IBinder token){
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
    public void onDataSuccess(int requestCode, Object netWorkHttpResult, String netWorkResult) {
        // Dismissed before the switch, so the dialog closes for every request code, including
        // codes no case handles.
        dismissLoadingDialog();

        switch (requestCode) {

            case 13011://获取验证码

                showToastMessage("验证码发送成功，请注意查收!");
                // The timer is built once; a later successful send calls start on the same
                // instance.
                if (null == mc) {
                    // 60000 ms in total with a tick every 1000 ms gives a countdown of about sixty
                    // seconds.
                    mc = new MyCount(60000, 1000);
                }
                mc.start();
                break;
            case 13012://忘记密码
                BaseBean detailBean = GsonUtil.fromJson(netWorkResult, BaseBean.class);
                if (detailBean != null) {
                    // Both status code "0" and success "true" are required; any other pair shows
                    // the server's message and keeps the user on the page.
                    if (detailBean.getStatusCode().equals("0") && detailBean.getSuccess().equals("true")) {
                        LoginBean detailBean1 = (LoginBean) SPUtil.getObject(SetPassword_Activity.this, "userInfo");
                        // The cached userInfo is patched only when it, its data and its user all
                        // exist; otherwise the reset still reports success and the cache is left
                        // as it was.
                        if (detailBean1 != null && detailBean1.getData() != null && detailBean1.getData().getUser() != null) {
                            // Sets the cached user's password field to "1" and writes the bean
                            // back under the same "userInfo" key.
                            detailBean1.getData().getUser().setPassword("1");
                            SPUtil.setObject(SetPassword_Activity.this, "userInfo", detailBean1);
                        }
                        showToastMessage("设置密码成功！");
                        ScreenManager.getScreenManager().goBlackPage();
                        finish();
                    } else {
                        showToastMessage(detailBean.getMessage());
                    }
                }
                break;
        }


    }

    @Override
    public void onDataFailure(int requestCode, int code, String errorMsg, boolean isNetError) {
        // A failure never starts the countdown, so the code label stays clickable and the user can
        // send again at once.
        dismissLoadingDialog();

        commonFail(errorMsg, isNetError);// 调用通用的失败回调处理方法
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks that would otherwise keep updating the label after the
        // activity is destroyed.
        if (mc != null) {
            mc.cancel();
        }
    }

    /**
     * Non-static inner timer, so onTick and onFinish can reach daojishi_text directly: it disables
     * that label while counting and re-enables it with a re-send caption when done.
     */
    class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            daojishi_text.setEnabled(true);
            daojishi_text.setVisibility(View.VISIBLE);
            daojishi_text.setText("重新获取");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            daojishi_text.setEnabled(false);
            // Integer division drops the fraction: with 59,400 ms left, 59400 / 1000 = 59, so the
            // label reads 59 followed by the resend suffix.
            daojishi_text.setText(millisUntilFinished / 1000 + "秒后重发");
        }
    }
}

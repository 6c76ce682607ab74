/*
 * Second step of moving the account to a new phone number. It takes the old number from the
 * "oldphone" extra, lets the user request an SMS code for the new number, and then submits the old
 * number, new number and code together. onClick validates the inputs and posts tagged requests.
 * onDataSuccess dismisses the loading dialog and branches on request code: 13006 starts or
 * restarts the 60-second countdown, and 13029 clears the stored login and leaves.
 * UpdateBindPhone_Activity starts this page and passes the old number once its own check succeeds.
 */
package cn.pelnovia.threebook.activity.me;

import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity.BaseActivity;
import cn.pelnovia.threebook.bean.BaseBean;
import cn.pelnovia.threebook.bean.LoginBean;
import cn.pelnovia.threebook.util.SPUtil;
import cn.pelnovia.threebook.util.UserConfig;

import com.android.lib.util.GsonUtil;
import com.android.lib.util.ScreenManager;
import com.android.lib.widget.NavigationBar;

import common.android.https.builder.PostBuilder;
import common.android.https.config.HttpConfig;
import common.android.https.network.NetWorkRequest;
import common.android.https.response.NetworkOkHttpResponse;

/**
 * 手机号换绑页面 绑定新手机号
 */
public class UpdateBindPhoneResult_Activity extends BaseActivity  implements View.OnClickListener, NetworkOkHttpResponse {
    private static final String TAG = "CodeLogin_Activity";
    public Button forgetpassword_next_but;
    private EditText apply_username_input, apply_userphone_input;
//获取验证码倒计时
    public TextView daojishi_text,daojishi_text2;
    private MyCount mc;
    private Intent intent;
    /**
     * Stays "" when the launching intent has no "oldphone" extra, and is then sent as an empty
     * phone_old.
     */
    private String oldphone="";//原手机号

    @Override
    protected int getLayoutId() {
        return R.layout.activity_huanbangyanzhengresult;
    }

    @Override
    protected void initView() {
        NavigationBar navigationBar = (NavigationBar) findViewById(R.id.navigationBar);
        navigationBar.setTitle("手机号换绑");

        setTitle();
        setContent();
    }
    /**
     * 设置标题栏
     */
    private void setTitle() {
        // The extra is read during view setup, so it is in place before any click can trigger the
        // submit that uses it.
        intent=getIntent();
        if(intent.hasExtra("oldphone")){
            oldphone=intent.getStringExtra("oldphone");
        }
        forgetpassword_next_but = (Button) this.findViewById(R.id.forgetpassword_next_but);
        forgetpassword_next_but.setOnClickListener(this);
        daojishi_text = (TextView) findViewById(R.id.daojishi_text);
        daojishi_text2 = (TextView) findViewById(R.id.daojishi_text2);
        daojishi_text.setOnClickListener(this);
        daojishi_text2.setOnClickListener(this);
    }

    /**
     * 设置内容
     */
    private void setContent() {
        // As the request parameters show, apply_username_input holds the new phone number and
        // apply_userphone_input the SMS code.
        apply_username_input = (EditText) this.findViewById(R.id.apply_username_input);
        apply_userphone_input = (EditText) this.findViewById(R.id.apply_userphone_input);
    }
    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.daojishi_text:
                //点击获取验证码按钮
                View view=getCurrentFocus();
                if (view != null) {
                    hideKeyboard(view.getWindowToken());
                }
                // After trimming, TextUtils.isEmpty and the equals("") checks below give the same
                // result: a blank or spaces-only field counts as missing.
                if (TextUtils.isEmpty(apply_username_input.getText().toString().trim())){
                    Toast.makeText(UpdateBindPhoneResult_Activity.this,"请输入手机号",Toast.LENGTH_SHORT).show();
                    return;
                }
                getRegisteryzm();
                break;

            // Same phone check as the first label, without hiding the keyboard first.
            case R.id.daojishi_text2:
                if (apply_username_input.getText().toString().trim().equals("")){
                    Toast.makeText(UpdateBindPhoneResult_Activity.this,"请输入手机号",Toast.LENGTH_SHORT).show();
                    return;
                }
                getRegisteryzm();
                break;
            case R.id.forgetpassword_next_but://下一步

                //点击后隐藏键盘
                View view2=getCurrentFocus();
                if (view2 != null) {
                    hideKeyboard(view2.getWindowToken());
                }

                if (apply_username_input.getText().toString().trim().equals("")){
                    Toast.makeText(UpdateBindPhoneResult_Activity.this,"请输入手机号",Toast.LENGTH_SHORT).show();
                    return;
                }
                // Both fields must be non-blank before submit; no format check is done on the
                // number or the code.
                if (apply_userphone_input.getText().toString().trim().equals("")){
                    Toast.makeText(UpdateBindPhoneResult_Activity.this,"请输入验证码",Toast.LENGTH_SHORT).show();
                    return;
                }

                getYanzyzm();//下一步 提交
                break;
        }
    }

    /**
     * 获取验证码发送验证码网络流程
     */
    private void getRegisteryzm(){
        showLoadingDialog("");
        // The code is requested for the typed new number, sent as phone_new to sms_changePhone;
        // the reply arrives under request code 13006.
        NetWorkRequest.getRequestManager().post()
                .url(HttpConfig.sms_changePhone)
                .addParam("phone_new", apply_username_input.getText().toString().trim())
                .tag(this)//设置哪个页面请求
                .enqueue(13006, this);
    }
    //换绑手机号的网络流程
    private void getYanzyzm() {

        showLoadingDialog("");
        // The submit carries three values: the old number from the intent, the new number and the
        // code. The reply arrives under 13029.
        PostBuilder builder=NetWorkRequest.getRequestManager()
                .post().url(HttpConfig.changePhone)
                .addParam("phone_old", oldphone)
                .addParam("phone_new", apply_username_input.getText().toString().trim())
                .addParam("sms_code", apply_userphone_input.getText().toString().trim());
        builder.tag(this)
                .enqueue(13029, this);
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
        // Closed first, so the dialog goes away whichever request code the reply carries.
        dismissLoadingDialog();
        switch (requestCode) {


            case 13006://获取验证码

                showToastMessage("验证码发送成功，请注意查收!");
                if (null == mc) {
                    mc = new MyCount(60000, 1000);
                }
                // Cancelling before start drops any ticks still queued from a running countdown,
                // so a repeat send restarts the count from the full 60 seconds.
                mc.cancel();
                mc.start();
                break;
            case 13029://换绑手机号
                BaseBean detailBean6 = GsonUtil.fromJson(netWorkResult, BaseBean.class);
                if (detailBean6 != null) {
                    // Requires status code "0" and success "true"; otherwise the server's message
                    // is shown and the page stays open.
                    if (detailBean6.getStatusCode().equals("0")  && detailBean6.getSuccess().equals("true")) {
                        // A fresh empty LoginBean overwrites the cached userInfo. The login value
                        // is then set to "" and cleared, and the token is set to "", so none of
                        // the previous session data stays stored.
                        SPUtil.setObject(UpdateBindPhoneResult_Activity.this, "userInfo", new LoginBean());
                        UserConfig.getInstance().putLogin("");
                        UserConfig.getInstance().clearLogin();
                        UserConfig.getInstance().putToken("");
                        ScreenManager.getScreenManager().goBlackPage();

                        finish();

                    } else {
                        showToastMessage(detailBean6.getMessage());
                    }
                }
                break;
        }

    }

    @Override
    public void onDataFailure(int requestCode, int code, String errorMsg, boolean isNetError) {
        dismissLoadingDialog();

        // Failures leave the countdown untouched, so the code label stays as it was and the user
        // can retry.
        commonFail(errorMsg, isNetError);// 调用通用的失败回调处理方法
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mc != null) {
            // Stops pending ticks from touching the label after the activity is gone.
            mc.cancel();
        }
    }

    /**
     * Non-static inner timer tied to daojishi_text: each tick greys out and disables the label,
     * and finishing turns it back into clickable blue "重试" text. daojishi_text2 is never changed.
     */
    class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            daojishi_text.setEnabled(true);
            daojishi_text.setVisibility(View.VISIBLE);
            daojishi_text.setText("重试");
            daojishi_text.setTextColor(Color.parseColor("#007FCB"));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            daojishi_text.setEnabled(false);
            // With 12,800 ms left, 12800 / 1000 = 12, so the label reads 12 followed by the retry
            // suffix.
            daojishi_text.setText(millisUntilFinished / 1000 + "s后重试");
            daojishi_text.setTextColor(getResources().getColor(R.color.colorGray));
        }
    }
}

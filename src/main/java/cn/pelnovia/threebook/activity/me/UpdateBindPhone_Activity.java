/*
 * First step of changing the bound phone: the user enters the current number, requests an SMS code
 * for it and submits the code for checking. onClick validates the fields and posts requests tagged
 * with this activity. onDataSuccess closes the loading dialog and dispatches on request code.
 * 13006 starts or restarts the 60-second resend timer, 13028 opens UpdateBindPhoneResult_Activity
 * with the checked number as "oldphone", and 13007 handles a bind reply by updating the cached
 * mobile. The timer in mc is cancelled in onDestroy.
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

import com.android.lib.util.GsonUtil;
import com.android.lib.util.ScreenManager;
import com.android.lib.widget.NavigationBar;

import common.android.https.config.HttpConfig;
import common.android.https.network.NetWorkRequest;
import common.android.https.response.NetworkOkHttpResponse;

/**
 * 手机号换绑页面 验证手机号
 */
public class UpdateBindPhone_Activity extends BaseActivity  implements View.OnClickListener, NetworkOkHttpResponse {
    private static final String TAG = "CodeLogin_Activity";
    public Button forgetpassword_next_but;
    /**
     * apply_username_input holds the phone number and apply_userphone_input the SMS code. Every
     * request reads them at send time, so if the number is edited after a code was requested, the
     * edited text is what gets sent.
     */
    private EditText apply_username_input, apply_userphone_input;
//获取验证码倒计时
    public TextView daojishi_text,daojishi_text2;
    /**
     * Built on the first successful code send and reused for each later send.
     */
    private MyCount mc;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_huanbangyanzheng;
    }

    @Override
    protected void initView() {
        NavigationBar navigationBar = (NavigationBar) findViewById(R.id.navigationBar);
        navigationBar.setTitle("手机号换绑验证");

        setTitle();
        setContent();
    }
    /**
     * 设置标题栏
     */
    private void setTitle() {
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
                // Trim first, then check for empty, so spaces alone do not count as a number.
                if (TextUtils.isEmpty(apply_username_input.getText().toString().trim())){
                    Toast.makeText(UpdateBindPhone_Activity.this,"请输入手机号",Toast.LENGTH_SHORT).show();
                    return;
                }
                getRegisteryzm();
                break;

            // Same check as the first label, but the keyboard is not hidden on this path.
            case R.id.daojishi_text2:
                if (apply_username_input.getText().toString().trim().equals("")){
                    Toast.makeText(UpdateBindPhone_Activity.this,"请输入手机号",Toast.LENGTH_SHORT).show();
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

                // Both fields must be non-blank before the check request goes out; the contents
                // are not validated here.
                if (apply_username_input.getText().toString().trim().equals("")){
                    Toast.makeText(UpdateBindPhone_Activity.this,"请输入手机号",Toast.LENGTH_SHORT).show();
                    return;
                }
                if (apply_userphone_input.getText().toString().trim().equals("")){
                    Toast.makeText(UpdateBindPhone_Activity.this,"请输入验证码",Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only the check request is sent from this button; entering the new number happens
                // on the next page.
                jiaoyanPhone();
                break;
        }
    }

    /**
     * 获取验证码发送验证码网络流程
     */
    private void getRegisteryzm(){
        showLoadingDialog("");
        // The parameter is phone_new, but its value is the number typed on this page. The reply
        // comes back under request code 13006.
        NetWorkRequest.getRequestManager().post()
                .url(HttpConfig.sms_changePhone)
                .addParam("phone_new", apply_username_input.getText().toString().trim())
                .tag(this)//设置哪个页面请求
                .enqueue(13006, this);
    }
    //校验原手机号
    private void jiaoyanPhone() {

        showLoadingDialog("");
        // Sends the entered number as phone_old with the entered code, so the server checks that
        // the code was sent to that number.
        NetWorkRequest.getRequestManager().post()
                .url(HttpConfig.checkPhone)
                .addParam("phone_old", apply_username_input.getText().toString().trim())
                .addParam("sms_code", apply_userphone_input.getText().toString().trim())
                .tag(this)//设置哪个页面请求
                .enqueue(13028, this);
    }

    //绑定手机号的网络流程
    private void getYanzyzm() {

        showLoadingDialog("");
        // Posts the number and code to bindPhone under request code 13007; the reply is handled in
        // onDataSuccess, which updates the cached mobile.
        NetWorkRequest.getRequestManager()
                .post().url(HttpConfig.bindPhone)
                .addParam("phone", apply_username_input.getText().toString().trim())
                .addParam("sms_code", apply_userphone_input.getText().toString().trim())
                .tag(this)
                .enqueue(13007, this);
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
        // Closed before the switch, so the dialog goes away for every request code.
        dismissLoadingDialog();
        switch (requestCode) {


            case 13006://获取验证码

                showToastMessage("验证码发送成功，请注意查收!");
                if (null == mc) {
                    mc = new MyCount(60000, 1000);
                }
                // Cancelling first clears queued ticks, so a repeat send restarts the count from
                // 60 seconds.
                mc.cancel();
                mc.start();
                break;
            case 13007://绑定手机号

                BaseBean detailBean6 = GsonUtil.fromJson(netWorkResult, BaseBean.class);
                if (detailBean6 != null) {
                    // Needs both status code "0" and success "true"; anything else shows the
                    // server's message.
                    if (detailBean6.getStatusCode().equals("0")  && detailBean6.getSuccess().equals("true")) {
                        LoginBean detailBean1 = (LoginBean) SPUtil.getObject(UpdateBindPhone_Activity.this, "userInfo");
                        // The cached bean is patched only when it, its data and its user all exist
                        // and the user's isIflog flag is true. The success toast is shown in every
                        // case.
                        if (detailBean1 != null && detailBean1.getData() != null && detailBean1.getData().getUser() != null) {
                            if (detailBean1.getData().getUser().isIflog()) {
                                // The number is read from the field when the reply arrives, so it
                                // is whatever the field holds at that moment.
                                detailBean1.getData().getUser().setMobile(apply_username_input.getText().toString().trim());
                                SPUtil.setObject(UpdateBindPhone_Activity.this, "userInfo", detailBean1);
                            }

                        }

                        showToastMessage("绑定成功！");
                    } else {
                        showToastMessage(detailBean6.getMessage());
                    }
                }
                break;
            case 13028://验证手机号
                BaseBean detailBean3 = GsonUtil.fromJson(netWorkResult, BaseBean.class);
                if (detailBean3 != null) {
                    // For this reply only the success flag is tested; status code "0" is not
                    // required as in the other branches.
                    if (detailBean3.getSuccess().equals("true")) {

                        Intent intent = new Intent(UpdateBindPhone_Activity.this, UpdateBindPhoneResult_Activity.class);
                        // The trimmed number is handed over, and the next page sends it as
                        // phone_old in its own submit.
                        intent.putExtra("oldphone",apply_username_input.getText().toString().trim());
                        ScreenManager.getScreenManager().startPage(UpdateBindPhone_Activity.this, intent, false);
                    } else {
                        showToastMessage(detailBean3.getMessage());
                    }
                }
                break;
        }

    }

    @Override
    public void onDataFailure(int requestCode, int code, String errorMsg, boolean isNetError) {
        dismissLoadingDialog();

        // No countdown starts on failure, so the user can ask again right away.
        commonFail(errorMsg, isNetError);// 调用通用的失败回调处理方法
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mc != null) {
            // Prevents ticks from updating the label after the activity is destroyed.
            mc.cancel();
        }
    }

    /**
     * Non-static inner timer tied to daojishi_text: it disables and greys out the label on each
     * tick, then makes it clickable blue "重试" text on finish.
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
            // Integer division floors the remaining time: with 1,500 ms left, 1500 / 1000 = 1, so
            // the label reads 1 followed by the retry suffix.
            daojishi_text.setText(millisUntilFinished / 1000 + "s后重试");
            daojishi_text.setTextColor(getResources().getColor(R.color.colorGray));
        }
    }
}

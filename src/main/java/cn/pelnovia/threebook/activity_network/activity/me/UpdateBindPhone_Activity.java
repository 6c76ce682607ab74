/*
 * First step of changing the bound phone: checks an SMS code sent to the current number before the
 * new number can be entered. It shows appl.loginbean's mobile in masked form and requests a code
 * to it through getFWyzm with smstype "4". A status-0 reply starts the same 60-second MyCount
 * countdown used in the second step. The submit button sends the typed code with the current
 * number to HttpConfig.check_verCode through jiaoyanPhone, and status 0 opens
 * UpdateBindPhoneResult_Activity. Replies come back through onDataSuccess and onDataFailure,
 * chosen by request code.
 */
package cn.pelnovia.threebook.activity_network.activity.me;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.R;

import com.android.lib.util.ScreenManager;
import com.android.lib.widget.NavigationBar;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import common.android.https.config.HttpConfig;
import common.android.https.network.NetWorkRequest;
import common.android.https.response.NetworkOkHttpResponse;

import java.lang.reflect.Type;

//换绑验证界面

public class UpdateBindPhone_Activity extends BaseActivity implements View.OnClickListener, NetworkOkHttpResponse {

    private static final String TAG = "CodeLogin_Activity";
    private EditText smscode_input;//验证码输入框
    public Button forgetpassword_next_but;//提交按钮
    public TextView daojishi_text, daojishi_text2,phone_txt;
    /**
     * Created on the first successful code request, restarted on later ones and cancelled in
     * onDestroy.
     */
    private MyCount countDown;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_huanbangyanzheng;
    }

    @Override
    protected void initView() {
        NavigationBar navigationBar = findViewById(R.id.navigationBar);
        navigationBar.setTitle("手机号换绑验证");
        setTitle();
        setContent();
    }

    @Override
    protected void initData() {

    }


    /**
     * 绑定按钮与倒计时控件，显示打码后的手机号
     */
    private void setTitle() {
        forgetpassword_next_but = findViewById(R.id.forgetpassword_next_but);
        forgetpassword_next_but.setOnClickListener(this);
        daojishi_text = findViewById(R.id.daojishi_text);
        phone_txt = findViewById(R.id.phone_txt);
        // Keeps the first two and last two characters with seven asterisks between, so
        // "13812345678" becomes "13*******78". appl.loginbean must be non-null and its mobile at
        // least 11 characters long, or substring throws.
        phone_txt.setText(appl.loginbean.getMobile().substring(0,2)+"*******"+appl.loginbean.getMobile().substring(9,11));
        daojishi_text2 = findViewById(R.id.daojishi_text2);
        daojishi_text.setOnClickListener(this);
        daojishi_text2.setOnClickListener(this);
    }

    /**
     * 初始化页面内容
     */
    private void setContent() {
        smscode_input = findViewById(R.id.smscode_input);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.forgetpassword_next_but: //验证旧手机号
                // 隐藏键盘
                View view = getCurrentFocus();
                // The keyboard is hidden only when a view has focus.
                if (view != null) {
                    hideKeyboard(view.getWindowToken());
                }
                // Only emptiness is checked here; whether the code is right is decided by the
                // server.
                if (smscode_input.getText().toString().trim().equals("")) {
                    Toast.makeText(UpdateBindPhone_Activity.this, "请输入验证码", Toast.LENGTH_SHORT).show();
                } else {
                    jiaoyanPhone();
                }
                break;
            // No input is needed, because the number comes from appl.loginbean.
            case R.id.daojishi_text://获取验证码
                // 隐藏键盘
                View vieww = getCurrentFocus();
                if (vieww != null) {
                    hideKeyboard(vieww.getWindowToken());
                }
                getFWyzm();
                break;
            // Requests a code without hiding the keyboard. The countdown never disables this view,
            // so it can send another request while the timer runs.
            case R.id.daojishi_text2:
                getFWyzm();
                break;
        }
    }

    /**
     * 获取短信验证码服务器
     */
    private void getFWyzm() {
        // Nothing is validated before this request; the number always comes from the signed-in
        // bean.
        showLoadingDialog("");
        NetWorkRequest.getRequestManager().post().url(HttpConfig.getVerifiCode).
                addParam("username",appl.loginbean.getMobile()).
                addParam("smstype","4").
                tag(this).enqueue(HttpConfig.getVerifiCodeCode,this);
    }

    /**
     * 验证旧的手机号是否有效
     */
    private void jiaoyanPhone() {
        // phone is taken from the signed-in bean and smscode from the field, trimmed.
        showLoadingDialog("");
        NetWorkRequest.getRequestManager().post().url(HttpConfig.check_verCode).
                addParam("phone",appl.loginbean.getMobile()).
                addParam("smscode",smscode_input.getText().toString().trim()).
                tag(this).enqueue(HttpConfig.check_verCodeCode,this);
    }

    @Override
    public void onDataSuccess(int requestCode, Object response, String json) {
        dismissLoadingDialog();
        switch (requestCode) {
            // Same handling as in the second step: status 0 shows a notice and restarts the
            // countdown, and other statuses show the server's msg.
            case HttpConfig.getVerifiCodeCode://获取短信验证码
                try {
                    Type type = new TypeToken<kule_BaseBean<Object>>() {
                    }.getType();
                    kule_BaseBean<Object> beanresult = new Gson().fromJson(json, type);
                    if (beanresult != null) {
                        if (beanresult.getStatus() == 0) {
                            showToastMessage("验证码发送成功，请注意查收!");
                            //验证码倒计时
                            if (countDown == null) {
                                // Created only once.
                                countDown = new MyCount(60000, 1000);
                            }
                            // Cancelling before starting resets the countdown to a full 60 seconds
                            // on every successful request.
                            countDown.cancel();
                            countDown.start();
                        } else {
                            showToastMessage(beanresult.getMsg());
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;

            // A status other than 0 keeps the user on this page with the server's message.
            case HttpConfig.check_verCodeCode://验证原手机号是否有效
                try {
                    Type type = new TypeToken<kule_BaseBean<Object>>() {
                    }.getType();
                    kule_BaseBean<Object> beanresult = new Gson().fromJson(json, type);
                    if (beanresult != null) {
                        if (beanresult.getStatus() == 0) {
                            // Opens the second step only after the server accepts the code for the
                            // current number.
                            Intent intent=new Intent(UpdateBindPhone_Activity.this, UpdateBindPhoneResult_Activity.class);
                            ScreenManager.getScreenManager().startPage(this,intent,false);
                        } else {
                            showToastMessage(beanresult.getMsg());
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Fail回调
     */
    @Override
    public void onDataFailure(int requestCode, int errorCode, String info, boolean showError) {
        // commonFail in BaseActivity handles the failure info and showError.
        dismissLoadingDialog();
        commonFail(info,showError);
    }

    /**
     * 隐藏输入法
     */
    private void hideKeyboard(IBinder token) {
        // Does nothing for a null token.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Only daojishi_text is changed. onTick disables it and shows the remaining seconds, and
     * onFinish enables it again and shows it in a retry style.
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
            // Integer division truncates, so 59999 ms left shows "59s后重试".
            daojishi_text.setText(millisUntilFinished / 1000 + "s后重试");
            daojishi_text.setTextColor(getResources().getColor(R.color.colorGray));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops onTick from touching daojishi_text after the activity is
        // destroyed.
        if (countDown != null) {
            countDown.cancel();
        }
        super.onDestroy();
    }
}

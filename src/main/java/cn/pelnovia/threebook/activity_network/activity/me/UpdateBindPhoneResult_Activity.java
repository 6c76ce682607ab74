/*
 * Second step of changing the bound phone: the user types a new number and an SMS code sent to
 * that number, and the server moves the account to it. Tapping either countdown view checks the
 * number and calls getFWyzm, which requests a code with smstype "5". A status-0 reply starts the
 * MyCount timer, which disables daojishi_text for 60 seconds. The submit button checks both fields
 * and calls BindNewPhone, which sends the current number from appl.loginbean together with the new
 * number and the code. On success the user is signed out locally and sent to CodeLogin_Activity.
 * Both requests report back through onDataSuccess and onDataFailure, chosen by request code.
 */
package cn.pelnovia.threebook.activity_network.activity.me;

import android.content.Context;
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

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.activity.login.CodeLogin_Activity;
import cn.pelnovia.threebook.activity_network.bean.kule_UserBean;
import cn.pelnovia.threebook.util.UserConfig;

import com.android.lib.util.ScreenManager;
import com.android.lib.widget.NavigationBar;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import common.android.https.config.HttpConfig;
import common.android.https.network.NetWorkRequest;
import common.android.https.response.NetworkOkHttpResponse;

import java.lang.reflect.Type;

//更改绑定的界面

public class UpdateBindPhoneResult_Activity extends BaseActivity implements View.OnClickListener, NetworkOkHttpResponse {

    private static final String TAG = "CodeLogin_Activity";
    private EditText apply_username_input;//用户手机号输入框
    private EditText apply_userphone_input;//用户验证码输入框
    public Button forgetpassword_next_but;//提交按钮
    public TextView daojishi_text, daojishi_text2;
    /**
     * Created on the first successful code request and reused afterwards. onDestroy cancels it.
     */
    private MyCount countDown;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_huanbangyanzhengresult;
    }

    @Override
    protected void initView() {
        // The title is set here on the navigation bar found in the layout, not bound through
        // ButterKnife.
        NavigationBar navigationBar = findViewById(R.id.navigationBar);
        navigationBar.setTitle("手机号换绑");
        setTitle();
        setContent();
    }

    @Override
    protected void initData() {

    }


    /**
     * 绑定按钮与倒计时控件
     */
    private void setTitle() {
        // Both countdown views and the submit button share this activity's onClick, which tells
        // them apart by view id.
        forgetpassword_next_but = findViewById(R.id.forgetpassword_next_but);
        forgetpassword_next_but.setOnClickListener(this);
        daojishi_text = findViewById(R.id.daojishi_text);
        daojishi_text2 = findViewById(R.id.daojishi_text2);
        daojishi_text.setOnClickListener(this);
        daojishi_text2.setOnClickListener(this);
    }

    /**
     * 初始化页面内容
     */
    private void setContent() {
        // Found here and read when the user clicks, so the typed text is taken at the moment of
        // each request.
        apply_username_input = findViewById(R.id.apply_username_input);
        apply_userphone_input = findViewById(R.id.apply_userphone_input);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.forgetpassword_next_but: //验证新的手机号
                // 隐藏键盘
                View view = getCurrentFocus();
                // The keyboard is hidden only when some view has focus, and hideKeyboard also
                // ignores a null token.
                if (view != null) {
                    hideKeyboard(view.getWindowToken());
                }
                // The checks run in order: empty number, number format, empty code. Only the first
                // failure is shown. matches() needs the whole trimmed text to be 11 digits
                // starting with 1, so "13812345678" passes while "1381234567" and "23812345678"
                // fail.
                if (apply_username_input.getText().toString().trim().equals("")) {
                    Toast.makeText(UpdateBindPhoneResult_Activity.this, "请输入手机号", Toast.LENGTH_SHORT).show();
                } else if(!apply_username_input.getText().toString().trim().matches("[1][0-9]{10}$")) {
                    showToastMessage("请输入正确的手机号");
                } else if (apply_userphone_input.getText().toString().trim().equals("")) {
                    Toast.makeText(UpdateBindPhoneResult_Activity.this, "请输入验证码", Toast.LENGTH_SHORT).show();
                } else {
                    BindNewPhone();
                }
                break;
            case R.id.daojishi_text:
            // Both views act alike here. The timer only disables daojishi_text, so daojishi_text2
            // can still request a code during a countdown.
            case R.id.daojishi_text2:
                // 隐藏键盘
                View vieww = getCurrentFocus();
                if (vieww != null) {
                    hideKeyboard(vieww.getWindowToken());
                }
                // Holds the text of apply_username_input, the number the code will be sent to.
                String oldphone = apply_username_input.getText().toString().trim();
                // The same empty and format checks as the submit button, so a code is only
                // requested for a well-formed 11-digit number.
                if(TextUtils.isEmpty(oldphone)){
                    Toast.makeText(UpdateBindPhoneResult_Activity.this, "请输入手机号", Toast.LENGTH_SHORT).show();
                }else if(!oldphone.matches("[1][0-9]{10}$")) {
                    showToastMessage("请输入正确的手机号");
                }else{
                    getFWyzm();
                }
                break;
        }
    }

    /**
     * 获取短信验证码服务器
     */
    private void getFWyzm() {
        // The loading dialog shown here is dismissed in whichever callback receives the reply.
        showLoadingDialog("");
        NetWorkRequest.getRequestManager().post().url(HttpConfig.getVerifiCode).
                addParam("username",apply_username_input.getText().toString().trim()).
                addParam("smstype","5").
                tag(this).enqueue(HttpConfig.getVerifiCodeCode,this);
    }

    /**
     * 换绑手机号
     */
    private void BindNewPhone() {
        showLoadingDialog("");
        // oldphone comes from appl.loginbean, which must be non-null. newphone and smscode are
        // read from the fields at send time.
        NetWorkRequest.getRequestManager().post().url(HttpConfig.bind_new_phone).
                addParam("oldphone",appl.loginbean.getMobile()).
                addParam("newphone",apply_username_input.getText().toString().trim()).
                addParam("smscode",apply_userphone_input.getText().toString().trim()).
                tag(this).enqueue(HttpConfig.bind_new_phoneCode,this);
    }

    @Override
    public void onDataSuccess(int requestCode, Object response, String json) {
        dismissLoadingDialog();
        switch (requestCode) {
            case HttpConfig.getVerifiCodeCode://获取短信验证码
                try {
                    Type type = new TypeToken<kule_BaseBean<Object>>() {
                    }.getType();
                    kule_BaseBean<Object> beanresult = new Gson().fromJson(json, type);
                    if (beanresult != null) {
                        // A code is reported as sent only on status 0. Other statuses show the
                        // server's msg and start no countdown.
                        if (beanresult.getStatus() == 0) {
                            showToastMessage("验证码发送成功，请注意查收!");
                            //验证码倒计时
                            if (countDown == null) {
                                // The timer is created only once.
                                countDown = new MyCount(60000, 1000);
                            }
                            // Cancelling before starting restarts a full 60-second window, even if
                            // a countdown is already running.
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

            case HttpConfig.bind_new_phoneCode://绑定新手机号
                try {
                    Type type = new TypeToken<kule_BaseBean<kule_UserBean>>() {
                    }.getType();
                    // Parsed as kule_BaseBean<kule_UserBean>, but only status and msg are read.
                    kule_BaseBean<kule_UserBean> beanresult = new Gson().fromJson(json, type);
                    if (beanresult != null) {
                        if (beanresult.getStatus() == 0) {
                            showToastMessage("换绑手机号成功!");
                            // The in-memory user is replaced by an empty bean and then stored
                            // through setUser before the saved values are cleared.
                            appl.loginbean=new kule_UserBean();
                            appl.setUser();
                            //清除记录的手机号、密码
                            UserConfig.getInstance().putLogin("");
                            // Both the login value and the login record in UserConfig are reset,
                            // and the token is blanked, so neither memory nor UserConfig keeps the
                            // old sign-in.
                            UserConfig.getInstance().clearLogin();
                            UserConfig.getInstance().putToken("");
                            Intent intent=new Intent(UpdateBindPhoneResult_Activity.this, CodeLogin_Activity.class);
                            // Closes the top page tracked by ScreenManager before opening the
                            // code-login page.
                            ScreenManager.getScreenManager().killTopActivity();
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
            // HIDE_NOT_ALWAYS keeps the keyboard open if it was shown with SHOW_FORCED.
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Drives daojishi_text during a countdown. onTick disables it and shows the whole seconds
     * left. onFinish enables it again and shows a retry label.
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
            // Integer division truncates: 45300 ms left shows "45s后重试".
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
        // Cancelling stops pending ticks from updating views after the activity is destroyed.
        if (countDown != null) {
            countDown.cancel();
        }
        super.onDestroy();
    }
}

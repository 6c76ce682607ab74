/*
 * Lets a user who signed in through a third-party login attach a phone number to that account.
 * Tapping the countdown text validates the number and posts a verification-code request. On
 * success, a MyCount timer disables that text for 60 seconds. Tapping the next button validates
 * the number and code and posts them with the openid and login type taken from appl.loginbean.
 * Both requests report back to this activity through onDataSuccess or onDataFailure, told apart by
 * request code. A successful bind stores the returned token, replaces appl.loginbean and closes
 * the screen.
 */
package cn.pelnovia.threebook.activity_network.activity.me;

import android.content.Context;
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
import cn.pelnovia.threebook.activity_network.bean.kule_UserBean;
import cn.pelnovia.threebook.util.LogUtils;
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

public class BindPhone_Activity extends BaseActivity implements View.OnClickListener, NetworkOkHttpResponse {

    private static final String TAG = "CodeLogin_Activity";

    private EditText apply_username_input, apply_userphone_input;    //手机号、验证码

    public Button forgetpassword_next_but;
    public TextView daojishi_text;

    /**
     * Created on the first successful code request and reused after that; cancelled in onDestroy
     * so its callbacks stop touching daojishi_text once the activity is gone.
     */
    private MyCount mc;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bindphone;
    }

    @Override
    protected void initData() {

    }

    /**
     * setTitle and setContent look up every view that onClick and the response handlers later
     * read, so both must run here.
     */
    @Override
    protected void initView() {
        NavigationBar navigationBar = findViewById(R.id.navigationBar);
        navigationBar.setTitle("绑定手机");
        setTitle();
        setContent();
    }

    private void setTitle() {
        forgetpassword_next_but = (Button) findViewById(R.id.forgetpassword_next_but);
        forgetpassword_next_but.setOnClickListener(this);
        daojishi_text = (TextView) findViewById(R.id.daojishi_text);
        daojishi_text.setOnClickListener(this);
    }

    private void setContent() {
        apply_username_input = (EditText) findViewById(R.id.apply_username_input);
        apply_userphone_input = (EditText) findViewById(R.id.apply_userphone_input);
    }

    @Override
    public void onClick(View v) {
        // Both branches hide the soft keyboard first, then validate and return early with a toast,
        // so no request is sent until every check passes.
        switch (v.getId()) {
            case R.id.forgetpassword_next_but:
                View view = getCurrentFocus();
                if (view != null) {
                    hideKeyboard(view.getWindowToken());
                }
                // Checks run in order: empty number, then number format, then empty code. The code
                // is only checked for presence, not for length or format.
                if (apply_username_input.getText().toString().trim().equals("")) {
                    Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                // matches() must match the whole string, so this accepts exactly 11 digits
                // starting with 1: "13800000000" passes, while "23800000000" or the 10-digit
                // "1380000000" fails.
                if (!apply_username_input.getText().toString().trim().matches("[1][0-9]{10}$")) {
                    showToastMessage("请输入正确的手机号");
                    return;
                }
                if (apply_userphone_input.getText().toString().trim().equals("")) {
                    Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
                    return;
                }
                getBoundPhone();
                break;
            case R.id.daojishi_text:
                View view1 = getCurrentFocus();
                if (view1 != null) {
                    hideKeyboard(view1.getWindowToken());
                }
                String phone = apply_username_input.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!phone.matches("[1][0-9]{10}$")) {
                    showToastMessage("请输入正确的手机号");
                    return;
                }
                getFWyzm();
                break;
        }
    }

    /**
     * 获取短信验证码
     */
    private void getFWyzm() {
        // The dialog is closed in onDataSuccess or onDataFailure, whichever this request ends in.
        showLoadingDialog("");
        NetWorkRequest.getRequestManager().
                post().url(HttpConfig.getVerifiCode)
                .addParam("username", apply_username_input.getText().toString().trim())    //手机号
                .addParam("smstype", "5")     //短信类型
                .tag(this)
                .enqueue(HttpConfig.getVerifiCodeCode, this);
    }

    // 第三方登录后 绑定手机号调用
    private void getBoundPhone() {
        // Needs appl.loginbean to already hold the third-party login type and openid from the
        // earlier login. Both are sent together with the trimmed phone number and code.
        showLoadingDialog("");
        NetWorkRequest.getRequestManager().
                post().url(HttpConfig.third_BoundPhone)
                .addParam("thirdtype", appl.loginbean.getThirdlogintype()) //登录类型
                .addParam("openid", appl.loginbean.getOpenid())
                .addParam("username", apply_username_input.getText().toString().trim())        //手机号
                .addParam("smscode", apply_userphone_input.getText().toString().trim())    //手机验证码
                .tag(this)
                .enqueue(HttpConfig.third_BoundPhoneCode, this);
    }

    @Override
    public void onDataSuccess(int requestCode, Object object, String string) {
        // Dismissed before the switch so the dialog closes for every request code.
        dismissLoadingDialog();

        switch (requestCode) {
            case HttpConfig.getVerifiCodeCode:
                try {
                    Type type = new TypeToken<kule_BaseBean<Object>>() {
                    }.getType();
                    kule_BaseBean<Object> bean = new Gson().fromJson(string, type);
                    // A status of 0 counts as success. Any other status shows the server message.
                    // A null bean, which Gson returns for an empty body, shows nothing.
                    if (bean != null && bean.getStatus() == 0) {
                        showToastMessage("验证码发送成功，请注意查收!");
                        // Only one timer instance exists, and later successful requests start it
                        // again. While it runs, onTick disables daojishi_text, so a disabled label
                        // cannot fire this path again until onFinish re-enables it.
                        if (mc == null)
                            mc = new MyCount(60000, 1000);
                        mc.start();
                    } else if (bean != null) {
                        showToastMessage(bean.getMsg());
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;
            case HttpConfig.third_BoundPhoneCode:
                LogUtils.e("第三方登录后绑定手机号的返回结果json=" + string);
                try {
                    Type type = new TypeToken<kule_BaseBean<kule_UserBean>>() {
                    }.getType();
                    kule_BaseBean<kule_UserBean> bean = new Gson().fromJson(string, type);
                    if (bean != null && bean.getStatus() == 0) {

                        // The token is stored only when data is present, but appl.loginbean is
                        // assigned the data either way before setUser runs.
                        if (bean.getData() != null) {
                            UserConfig.getInstance().putToken(bean.getData().getToken());
                        }
                        appl.loginbean = bean.getData();
                        appl.setUser();

                        // Runs only after the user state above is updated; the activity then
                        // finishes.
                        ScreenManager.getScreenManager().goBlackPage();
                        finish();
                    } else if (bean != null) {
                        showToastMessage(bean.getMsg());
                    }

                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onDataFailure(int requestCode, int stateCode, String string, boolean netWork) {
        dismissLoadingDialog();
        commonFail(string, netWork);
    }

    /**
     * getCurrentFocus can return null, and a focused view may have no window token, so null tokens
     * are ignored.
     */
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mc != null) {
            mc.cancel();
        }
    }

    /**
     * Drives the resend label, built in onDataSuccess as 60000 ms counted in 1000 ms steps. Each
     * tick disables the label and shows the whole seconds left. On finish it re-enables the label
     * and shows the retry text in blue.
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
            // Integer division drops the remainder; for example, 45600 ms left shows "45s后重试".
            daojishi_text.setText(millisUntilFinished / 1000 + "s后重试");
            daojishi_text.setTextColor(getResources().getColor(R.color.colorGray));
        }
    }
}

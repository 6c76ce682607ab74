/*
 * Second step of changing the bound phone number: the user types a new number, requests an SMS
 * code for it, then submits the number and code to bind it. Both requests are posted through
 * NetWorkRequest with this activity as the callback, and onDataSuccess routes each reply by the
 * request-code tag passed to enqueue. A successful code request starts the MyCount timer, which
 * relabels daojishi_text every second. A successful bind wipes the stored session and sends the
 * user to the login page. The old number sent with the bind is read from appl.scloginbean, so a
 * user bean with a mobile number must be present.
 */
package cn.pelnovia.threebook.activity_school.activity.me;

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
import cn.pelnovia.threebook.activity_school.activity.login.scAccountLogin_Activity;
import cn.pelnovia.threebook.activity_school.bean.sckule_UserBean;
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

public class scUpdateBindPhoneResult_Activity extends BaseActivity implements View.OnClickListener, NetworkOkHttpResponse {
    private static final String TAG = "CodeLogin_Activity";

    public Button forgetpassword_next_but;
    public TextView daojishi_text;
    public TextView daojishi_text2;
    /**
     * Created on the first successful code request and reused after that; onDestroy cancels it so
     * no tick touches the views once the activity is gone.
     */
    private MyCount mc;
    /**
     * apply_username_input holds the new phone number and apply_userphone_input holds the SMS
     * code.
     */
    private EditText apply_username_input,apply_userphone_input;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_huanbangyanzhengresult;
    }

    @Override
    protected void initView() {
        NavigationBar nav_bar = (NavigationBar) findViewById(R.id.navigationBar);
        nav_bar.setTitle("手机号换绑");
        setTitle();
        setContent();
    }

    /**
     * Binds the submit button and both countdown labels; all three share onClick.
     */
    private void setTitle() {
        forgetpassword_next_but = (Button) findViewById(R.id.forgetpassword_next_but);
        forgetpassword_next_but.setOnClickListener(this);
        daojishi_text =(TextView) findViewById(R.id.daojishi_text);
        daojishi_text2 =(TextView) findViewById(R.id.daojishi_text2);
        daojishi_text.setOnClickListener(this);
        daojishi_text2.setOnClickListener(this);
    }

    private void setContent() {
        apply_username_input = (EditText) findViewById(R.id.apply_username_input);
        apply_userphone_input = (EditText) findViewById(R.id.apply_userphone_input);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(final View v) {
        // Both code links share one path. The submit button runs the number checks again, so a
        // number edited after the code was sent is still validated.
        switch (v.getId()) {
            case R.id.daojishi_text:
            case R.id.daojishi_text2:
                View v2 = getCurrentFocus();
                if (v2 != null) {
                    hideKeyboard(v2.getWindowToken());
                }
                String username = apply_username_input.getText().toString().trim();
                if (TextUtils.isEmpty(username)) {
                    Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                //判断输入的是否为手机号
                if (username.matches("[1][0-9]{10}$")) {
                    //手机号码
                } else {
                    showToastMessage("请输入正确的手机号");
                    return;
                }
                //获取验证码
                getFWyzm();
                break;
            case R.id.forgetpassword_next_but:
                View v3 = getCurrentFocus();
                if (v3 != null) {
                    hideKeyboard(v3.getWindowToken());
                }
                // Checks run in this order: empty number, bad format, empty code. The first
                // failure shows its toast and returns, so only one message appears per tap.
                if (apply_username_input.getText().toString().trim().equals("")) {
                    Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!apply_username_input.getText().toString().trim().matches("[1][0-9]{10}$")) {
                    showToastMessage("请输入正确的手机号");
                    return;
                }
                if (apply_userphone_input.getText().toString().trim().equals("")) {
                    Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
                    return;
                }
                BindNewPhone();
                break;
        }
    }

    /**
     * Asks the server to send a code to the typed new number, and the reply arrives in
     * onDataSuccess under getVerifiCodeCode. The loading dialog shown here is closed by whichever
     * callback fires.
     */
    private void getFWyzm() {
        showLoadingDialog("");
        NetWorkRequest.getRequestManager().post().url(HttpConfig.getVerifiCode).addParam("username", apply_username_input.getText().toString().trim()).addParam("smstype", "5").tag(this).enqueue(HttpConfig.getVerifiCodeCode, this);
    }
    /**
     * Sends the current number from the stored user bean, the typed new number and the code; the
     * reply is handled under bind_new_phoneCode.
     */
    private void BindNewPhone() {
        showLoadingDialog("");
        NetWorkRequest.getRequestManager().post().url(HttpConfig.bind_new_phone).addParam("oldphone", appl.scloginbean.getMobile())
                .addParam("newphone", apply_username_input.getText().toString().trim())
                .addParam("smscode", apply_userphone_input.getText().toString().trim()).tag(this).enqueue(HttpConfig.bind_new_phoneCode, this);
    }
    @Override
    public void onDataSuccess(int tag, Object requestTag, String result) {
        // Dismissed before the switch, so the dialog closes for every tag, including a reply that
        // fails to parse.
        dismissLoadingDialog();
        switch (tag) {
            case HttpConfig.getVerifiCodeCode:
                try {
                    Type t = new TypeToken<kule_BaseBean<Object>>() {
                    }.getType();
                    kule_BaseBean<Object> bean = new Gson().fromJson(result, t);
                    // Gson returns null for an empty body, which ends here with no toast; a
                    // JsonSyntaxException is only printed.
                    if (bean != null) {
                        if (bean.getStatus() == 0) {
                            showToastMessage("验证码发送成功，请注意查收!");
                            // cancel() before start() makes each further successful request
                            // restart the countdown at the full 60 seconds.
                            if (mc == null) {
                                mc = new MyCount(60000, 1000);
                            }
                            mc.cancel();
                            mc.start();
                        } else {
                            showToastMessage(bean.getMsg());
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;
            case HttpConfig.bind_new_phoneCode:

                try {
                    Type t = new TypeToken<kule_BaseBean<sckule_UserBean>>() {
                    }.getType();
                    kule_BaseBean<sckule_UserBean> bean = new Gson().fromJson(result, t);
                    if (bean != null) {
                        if (bean.getStatus() == 0) {
                            showToastMessage("换绑手机号成功!");
                            // A successful bind clears the local session. The user bean is
                            // replaced with an empty one and the login and token entries are
                            // emptied, so the user has to sign in again.
                            appl.scloginbean = new sckule_UserBean();
                            appl.setUser();
                            UserConfig.getInstance().putLogin("");
                            UserConfig.getInstance().clearLogin();
                            UserConfig.getInstance().putToken("");
                            Intent intent = new Intent(scUpdateBindPhoneResult_Activity.this, scAccountLogin_Activity.class);
                            // The top activity is closed through ScreenManager before the login
                            // page is started.
                            ScreenManager.getScreenManager().killTopActivity();
                            ScreenManager.getScreenManager().startPage(scUpdateBindPhoneResult_Activity.this, intent, false);
                        } else {
                            showToastMessage(bean.getMsg());
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onDataFailure(int tag, int statusCode, String requestFailMsg, boolean onCache) {
        dismissLoadingDialog();
        commonFail(requestFailMsg, onCache);
    }

    /**
     * A null token means there is no focused window, so there is nothing to hide. HIDE_NOT_ALWAYS
     * leaves open a keyboard that was shown with SHOW_FORCED.
     */
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        if (mc != null) {
            mc.cancel();
        }
        super.onDestroy();

    }
    /**
     * Countdown shown on daojishi_text while a new code cannot be requested yet: 60000 ms in
     * total, in 1000 ms steps.
     */
    class MyCount extends CountDownTimer {

        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval); //第一个参数是总的毫秒数，第二个参数是间隔毫秒数
        }
        @Override
        public void onFinish() {
            // When the time runs out, the link is enabled again and shows the retry label in blue.
            daojishi_text.setEnabled(true);
            daojishi_text.setVisibility(View.VISIBLE);
            daojishi_text.setText("重试");
            daojishi_text.setTextColor(Color.parseColor("#007FCB"));

        }

        @Override
        public void onTick(long l) {
            // Disables the link on every tick so it cannot be tapped during the countdown. Integer
            // division truncates, so 45800 ms left displays "45s后重试".
            daojishi_text.setEnabled(false);
            String str2 = (l / 1000) + "s后重试";
            daojishi_text.setText(str2);
            daojishi_text.setTextColor(getResources().getColor(R.color.colorGray));
        }
    }
}

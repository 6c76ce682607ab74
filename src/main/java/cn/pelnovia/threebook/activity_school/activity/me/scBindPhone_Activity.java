/*
 * Lets a user who signed in through a third-party account attach a phone number by requesting an
 * SMS code and then submitting the number with that code. Each button first checks the number,
 * then posts through NetWorkRequest with this activity as the callback, and onDataSuccess tells
 * the two replies apart by request code. A successful code request starts a 60-second MyCount that
 * locks daojishi_text and shows the seconds left. A successful binding stores the returned token,
 * replaces appl.scloginbean, calls setUser and leaves the screen.
 */
package cn.pelnovia.threebook.activity_school.activity.me;

import android.app.Activity;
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
import cn.pelnovia.threebook.activity_school.bean.sckule_UserBean;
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

/**
 * 绑定手机页面
 */
public class scBindPhone_Activity extends BaseActivity implements View.OnClickListener, NetworkOkHttpResponse {

    private static final String TAG = "CodeLogin_Activity";
    //绑定按钮
    public Button forgetpassword_next_but;
    //获取验证码
    public TextView daojishi_text;
    //获取验证码
    public TextView daojishi_text2;
    //输入框
    private EditText apply_username_input, apply_userphone_input;
    //验证码倒计时
    private MyCount mc;

    /**
     * The title is set before setTitle and setContent look up the buttons and inputs, so every
     * view field is filled once initView returns.
     */
    @Override
    protected void initView() {
        ((NavigationBar) findViewById(R.id.navigationBar)).setTitle("绑定手机");

        setTitle();
        setContent();
    }

    /**
     * 初始化按钮
     */
    private void setTitle() {
        //绑定按钮
        forgetpassword_next_but = findViewById(R.id.forgetpassword_next_but);
        // This activity is the click listener for all three clickable views, and onClick tells
        // them apart by view id.
        forgetpassword_next_but.setOnClickListener(this);

        //获取验证码
        daojishi_text = findViewById(R.id.daojishi_text);
        //获取验证码
        daojishi_text2 = findViewById(R.id.daojishi_text2);

        daojishi_text.setOnClickListener(this);
        daojishi_text2.setOnClickListener(this);
    }

    /**
     * 初始化输入框
     */
    private void setContent() {
        // Everywhere below, apply_username_input is read as the phone number and
        // apply_userphone_input as the SMS code.
        apply_username_input = findViewById(R.id.apply_username_input);
        apply_userphone_input = findViewById(R.id.apply_userphone_input);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bindphone;
    }

    @Override
    protected void initData() {

    }

    /**
     * 按钮监听
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.forgetpassword_next_but: //绑定手机号
                // 收起键盘
                View view = getCurrentFocus();
                // getCurrentFocus returns null when no view has focus, and the keyboard step is
                // then skipped.
                if (null != view) {
                    IBinder binder = view.getWindowToken();
                    hideKeyboard(binder);
                }

                // Each check shows its message and returns early, so no request is sent until the
                // number and the code are both present.
                if (apply_username_input.getText().toString().trim().equals("")) {
                    Toast.makeText(scBindPhone_Activity.this, "请输入手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                // matches needs the whole trimmed text to fit, so it must be exactly 11 digits
                // starting with 1: "13800000000" passes, while "1380000000" (10 digits) and
                // "23800000000" fail.
                if (!apply_username_input.getText().toString().trim().matches("[1][0-9]{10}$")) {
                    showToastMessage("请输入正确的手机号");
                    return;
                }
                if (apply_userphone_input.getText().toString().trim().equals("")) {
                    Toast.makeText(scBindPhone_Activity.this, "请输入验证码", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only the phone and code fields are checked here; the third-party fields come
                // from appl.scloginbean inside getBoundPhone.
                getBoundPhone();
                break;
            case R.id.daojishi_text: //获取验证码
                // 收起键盘
                View view2 = getCurrentFocus();
                if (null != view2) {
                    IBinder binder = view2.getWindowToken();
                    hideKeyboard(binder);
                }
                String siteName2 = apply_username_input.getText().toString().trim();
                // 判断是否为空
                if (TextUtils.isEmpty(siteName2)) {
                    Toast.makeText(scBindPhone_Activity.this, "请输入手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                //验证手机号
                if (!siteName2.matches("[1][0-9]{10}$")) {
                    showToastMessage("请输入正确的手机号");
                    return;
                }
                getFWyzm();
                break;
            // This path runs the same phone checks as daojishi_text but does not close the
            // keyboard. MyCount never disables this view, so it can still be tapped while the
            // countdown runs.
            case R.id.daojishi_text2:  //获取验证码
                if (apply_username_input.getText().toString().trim().equals("")) {
                    Toast.makeText(scBindPhone_Activity.this, "请输入手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!apply_username_input.getText().toString().trim().matches("[1][0-9]{10}$")) {
                    showToastMessage("请输入正确的手机号");
                    return;
                }
                getFWyzm();
                break;
        }
    }

    /**
     * 发送验证码
     */
    private void getFWyzm() {
        // The loading dialog opened here is closed in onDataSuccess or onDataFailure. The reply
        // arrives under getVerifiCodeCode with smstype fixed to "5".
        showLoadingDialog("");
        NetWorkRequest.getRequestManager()
                .post()
                .url(HttpConfig.getVerifiCode)
                .addParam("username", apply_username_input.getText().toString().trim())
                .addParam("smstype", "5")
                .tag(this)
                .enqueue(HttpConfig.getVerifiCodeCode, this);
    }

    /*
    绑定手机号
     */
    private void getBoundPhone() {
        showLoadingDialog("");
        // appl.scloginbean must be non-null here, because its third-party login type and openid
        // are sent along with the phone number and the SMS code.
        NetWorkRequest.getRequestManager()
                .post()
                .url(HttpConfig.third_BoundPhone)
                .addParam("thirdtype", appl.scloginbean.getThirdlogintype())
                .addParam("openid", appl.scloginbean.getOpenid())
                .addParam("username", apply_username_input.getText().toString().trim())
                .addParam("smscode", apply_userphone_input.getText().toString().trim())
                .tag(this)
                .enqueue(HttpConfig.third_BoundPhoneCode, this);
    }


    @Override
    public void onDataSuccess(int requestCode, Object o, String s) {
        // The dialog is closed before any parsing, so it goes away even when the body cannot be
        // parsed.
        dismissLoadingDialog();

        switch (requestCode) {
            case HttpConfig.getVerifiCodeCode:    //发送验证码
                try {
                    Type type2 = new TypeToken<kule_BaseBean<Object>>() {
                    }.getType();
                    // Gson returns null for an empty body, and the null check then skips every
                    // message.
                    kule_BaseBean<Object> status2 = new Gson().fromJson(s, type2);
                    if (status2 != null) {
                        // A status of 0 is the only success case; any other status shows the
                        // server's msg.
                        if (status2.getStatus() == 0) {
                            //发送验证码
                            showToastMessage("验证码发送成功，请注意查收!");
                            // The timer is created once and reused. cancel followed by start
                            // restarts a running countdown from 60 seconds instead of running two
                            // at once.
                            if (mc == null) {
                                mc = new MyCount(60000, 1000);
                            }
                            mc.cancel();
                            mc.start();
                        } else {
                            showToastMessage(status2.getMsg());
                        }
                    }
                } catch (JsonSyntaxException e) {
                    // On a parse failure the stack trace is printed and the user sees no message.
                    e.printStackTrace();
                }
                break;
            case HttpConfig.third_BoundPhoneCode:    //绑定手机号+获取用户信息
                // 返回内容含有token，不写入日志
                LogUtils.e("第三方登录后绑定手机号的返回结果json=");
                try {
                    Type type2 = new TypeToken<kule_BaseBean<sckule_UserBean>>() {
                    }.getType();
                    kule_BaseBean<sckule_UserBean> status2 = new Gson().fromJson(s, type2);
                    if (status2 != null) {
                        // On success, the token is stored only when data is present, but
                        // appl.scloginbean is replaced by data in any case, even when data is
                        // null.
                        if (status2.getStatus() == 0) {

                            if (status2.getData() != null) {
                                //token存储
                                UserConfig.getInstance().putToken(status2.getData().getToken());
                            }

                            appl.scloginbean = status2.getData();
                            // setUser runs after scloginbean is replaced, so it works on the new
                            // user data.
                            appl.setUser();

                            // goBlackPage is called before finish, so the screen manager acts
                            // while this activity is still open.
                            ScreenManager.getScreenManager().goBlackPage();
                            finish();
                        } else {
                            showToastMessage(status2.getMsg());
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;

        }
    }

    @Override
    public void onDataFailure(int requestCode, int errorCode, String errorMsg, boolean tokenFailure) {
        // Any failure on either request closes the dialog and hands errorMsg and tokenFailure to
        // commonFail.
        dismissLoadingDialog();
        commonFail(errorMsg, tokenFailure);
    }

    /**
     * 关闭键盘事件
     *
     * @param binder
     */
    private void hideKeyboard(IBinder binder) {
        // A null window token skips the call, so no input method lookup happens.
        if (binder != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(binder, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mc stays null until the first successful code request, hence the check; cancel stops
        // ticks that would otherwise update views after the activity is destroyed.
        if (mc != null) {
            mc.cancel();
        }
    }

    /**
     * 验证码倒计时
     */
    class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // When the countdown ends, daojishi_text is enabled, shown and recoloured so a new
            // code can be requested.
            daojishi_text.setEnabled(true);
            daojishi_text.setVisibility(View.VISIBLE);
            daojishi_text.setText("重试");
            daojishi_text.setTextColor(Color.parseColor("#007FCB"));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            daojishi_text.setEnabled(false);
            // Integer division drops the remainder: 45500 ms left shows "45s后重试". Setting enabled
            // to false on every tick keeps the view from being clicked during the countdown.
            daojishi_text.setText(millisUntilFinished / 1000 + "s后重试");
            daojishi_text.setTextColor(getResources().getColor(R.color.colorGray));
        }
    }
}

/*
 * Runs a sign-up screen with a phone field, an SMS code field, a password field, a consent
 * checkbox, links to the agreement and privacy pages, and a resend button driven by a countdown.
 * Clicks go through one onClick switch. The code button and the submit button each validate the
 * inputs and post a request through NetWorkRequest, with this activity as the callback.
 * onDataSuccess tells the two replies apart by request code: a sent code starts a 60-second
 * countdown, and a successful registration stores the returned user and token and closes the
 * screen. A text watcher keeps the password field to ASCII letters and digits.
 */
package cn.pelnovia.threebook.activity_network.activity.register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.activity.login.AccountLogin_Activity;
import cn.pelnovia.threebook.activity_network.activity.login.PrivacyPolicy_Activity;
import cn.pelnovia.threebook.activity_network.activity.login.UserXieYi_Activity;
import cn.pelnovia.threebook.activity_network.bean.kule_UserBean;
import cn.pelnovia.threebook.util.StringEncrypt;
import cn.pelnovia.threebook.util.UserConfig;

import com.android.lib.util.ScreenManager;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;

import common.android.https.config.HttpConfig;
import common.android.https.network.NetWorkRequest;
import common.android.https.response.NetworkOkHttpResponse;

import java.lang.reflect.Type;

/**
 * 注册
 */

public class Register_Activity extends BaseActivity implements View.OnClickListener, NetworkOkHttpResponse {

    @BindView(R.id.account_login)
    TextView accountLogin;
    @BindView(R.id.back_image)
    ImageView backImage;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.t1)
    TextView t1;
    @BindView(R.id.lin1)
    TextView lin1;
    @BindView(R.id.apply_username_input)
    EditText applyUsernameInput;
    @BindView(R.id.apply_userphone_input)
    EditText applyUserphoneInput;
    @BindView(R.id.apply_password_input)
    EditText applyPasswordInput;
    @BindView(R.id.lin2)
    TextView lin2;
    @BindView(R.id.lin3)
    TextView lin3;
    @BindView(R.id.ifselect_image)
    ImageView ifselectImage;
    @BindView(R.id.l1)
    LinearLayout l1;
    @BindView(R.id.forgetpassword_next_but)
    Button forgetpasswordNextBut;
    /**
     * Created on the first successful code request and reused after that; onDestroy cancels it.
     */
    private MyCount mc;
    @BindView(R.id.daojishi_text)
    TextView daojishiText;
    @BindView(R.id.yhxieyi_text)
    TextView yhxieyiText;
    @BindView(R.id.yhxy_text)
    TextView yhxyText;
    @BindView(R.id.yszc_text)
    TextView yszcText;

    private boolean selectTongyi = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        forgetpasswordNextBut.setOnClickListener(this);
        daojishiText.setOnClickListener(this);
        yhxieyiText.setOnClickListener(this);
        yhxyText.setOnClickListener(this);
        yszcText.setOnClickListener(this);
        accountLogin.setOnClickListener(this);
        backImage.setOnClickListener(this);
        ifselectImage.setOnClickListener(this);
        applyPasswordInput.addTextChangedListener(new TextWatcher() {
            // Snapshot of the text taken before each change; afterTextChanged puts it back when
            // the new text is rejected.
            String before = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int counr, int after) {
                before = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 密码只允许输入字母和数字
                if (!TextUtils.isEmpty(s.toString()))
                    if (!s.toString().equals(before)) {
                        // The whole text is checked. Typing "ab!" goes back to "ab", and a paste
                        // such as "a!b" goes back to the text before the paste.
                        String firstStr = "";
                        if (s.toString().length() > 0) {
                            firstStr = s.toString();  //获取全部输入的文本
                        }
                        // matches() must cover the whole string, so only ASCII letters and digits
                        // pass. Any other text also fails the inner test and is restored.
                        if (!firstStr.matches("^[A-Za-z0-9]+")) {  //如果不是字母和数字
                            //也不是数字时，恢复为修改前的文本
                            if (!firstStr.matches("^[0-9]")) {
                                // setText re-enters this watcher, but the restored text passes the
                                // check, so the second pass changes nothing. An empty snapshot
                                // stops at the isEmpty test.
                                applyPasswordInput.setText(before);
                            }
                        }
                        // setText leaves the cursor at the start, so without this the next typed
                        // character would land in front of the text.
                        applyPasswordInput.setSelection(applyPasswordInput.getText().toString().length()); //将光标移至文本末尾
                    }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.forgetpassword_next_but:
                // Checks run in a fixed order and stop at the first failure: consent, phone
                // present, phone format, code present, password present, password length.
                if (!checkbox.isChecked()) {
                    ToastUtils.show("请先阅读并同意《用户协议》、《隐私政策》");
                    return;
                }
                if (applyUsernameInput.getText().toString().trim().equals("")) {
                    showToastMessage("请输入手机号");
                    return;
                }
                // matches() needs the whole trimmed text to fit, so the phone must be exactly 11
                // digits starting with 1. A 1 followed by ten digits passes; ten digits in all, or
                // a leading 2, fail.
                if (!applyUsernameInput.getText().toString().trim().matches("[1][0-9]{10}$")) {
                    showToastMessage("请输入正确的手机号");
                    return;
                }
                if (applyUserphoneInput.getText().toString().trim().equals("")) {
                    showToastMessage("请输入验证码");
                    return;
                }
                if (applyPasswordInput.getText().toString().trim().equals("")) {
                    showToastMessage("请输入密码");
                    return;
                }
                // Length is counted after trim, so "  12345  " counts as 5 and is rejected.
                if (applyPasswordInput.getText().toString().trim().length()<6){
                    showToastMessage("密码必须为6位及以上！");
                    return;
                }
                registerUser();
                break;
            case R.id.daojishi_text:
                // Asking for a code checks only the phone; consent and the other fields are not
                // needed at this step.
                if (applyUsernameInput.getText().toString().trim().equals("")) {
                    showToastMessage("请输入手机号");
                    return;
                }
                if (!applyUsernameInput.getText().toString().trim().matches("[1][0-9]{10}$")) {
                    showToastMessage("请输入正确的手机号");
                    return;
                }
                getFWyzm();
                break;
            case R.id.back_image:
                ScreenManager.getScreenManager().goBlackPage();
                finish();
                break;
            case R.id.account_login:
                Intent intent = new Intent(this, AccountLogin_Activity.class);
                ScreenManager.getScreenManager().startPage(this, intent, false);
                break;
            case R.id.yhxieyi_text:
                Intent i1 = new Intent(this, UserXieYi_Activity.class);
                ScreenManager.getScreenManager().startPage(this, i1, true);
                break;
            case R.id.yhxy_text:
                Intent i2 = new Intent(this, UserXieYi_Activity.class);
                ScreenManager.getScreenManager().startPage(this, i2, true);
                break;
            case R.id.yszc_text:
                Intent i3 = new Intent(this, PrivacyPolicy_Activity.class);
                ScreenManager.getScreenManager().startPage(this, i3, true);
                break;
        }
    }

    /**
     * Drives the resend label: each tick disables it and shows the whole seconds left, and
     * finishing re-enables it with a retry label.
     */
    class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            daojishiText.setEnabled(true);
            daojishiText.setVisibility(View.VISIBLE);
            daojishiText.setText("重新获取");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            daojishiText.setEnabled(false);
            // Integer division truncates, so 45500 ms left shows 45.
            daojishiText.setText((millisUntilFinished / 1000) + "秒后重发");
        }
    }

    private void getFWyzm() {
        showLoadingDialog("");
        // The loading dialog opened above is closed in onDataSuccess or onDataFailure, and the
        // request code given to enqueue picks the branch there.
        NetWorkRequest.getRequestManager().post().url(HttpConfig.getVerifiCode)
                .addParam("username", applyUsernameInput.getText().toString().trim())
                .addParam("smstype", "1")
                .tag(this)
                .enqueue(HttpConfig.getVerifiCodeCode, this);
    }

    private void registerUser() {
        showLoadingDialog("");
        // Fields are read again at send time and trimmed as in the onClick checks. The password is
        // sent as the result of StringEncrypt.Encrypt with "SHA-256", not as typed.
        NetWorkRequest.getRequestManager().post().url(HttpConfig.register)
                .addParam("username", applyUsernameInput.getText().toString().trim())
                .addParam("smscode", applyUserphoneInput.getText().toString().trim())
                .addParam("password", StringEncrypt.Encrypt(applyPasswordInput.getText().toString().trim(), "SHA-256"))
                .tag(this)
                .enqueue(HttpConfig.registerCode, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binds the annotated view fields to views in this activity's layout.
        ButterKnife.bind(this);

    }

    @Override
    public void onDataSuccess(int requestCode, Object data, String response) {
        dismissLoadingDialog();
        // Replies are told apart by the code given to enqueue; any other code is ignored.
        switch (requestCode) {
            case HttpConfig.getVerifiCodeCode:
                try {
                    Type type = new TypeToken<kule_BaseBean<Object>>() {
                    }.getType();
                    kule_BaseBean<Object> kule_BaseBean = new Gson().fromJson(response, type);
                    // Status 0 counts as success. Any other status shows the server's msg, a null
                    // result shows nothing, and a JSON parse error shows a message.
                    if (kule_BaseBean != null && kule_BaseBean.getStatus() == 0) {
                        showToastMessage("验证码发送成功，请注意查收!");
                        // 60000 ms in 1000 ms steps gives about 60 ticks, and onTick keeps the
                        // code button disabled while they run.
                        if (mc == null) {
                            mc = new MyCount(60000, 1000);
                        }
                        mc.start();
                    } else if (kule_BaseBean != null) {
                        showToastMessage(kule_BaseBean.getMsg());
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    showToastMessage("数据解析失败");


                }
                break;
            case HttpConfig.registerCode:
                dismissLoadingDialog();
                try {
                    Type type = new TypeToken<kule_BaseBean<kule_UserBean>>() {
                    }.getType();
                    kule_BaseBean<kule_UserBean> kule_BaseBean = new Gson().fromJson(response, type);
                    if (kule_BaseBean != null && kule_BaseBean.getStatus() == 0) {
                        // On status 0 the returned user becomes the app's login bean. Its token is
                        // saved before setUser runs and the screen closes.
                        appl.loginbean = kule_BaseBean.getData();
                        UserConfig.getInstance().putToken(appl.loginbean.getToken());
                        appl.setUser();
                        finish();


                    } else if (kule_BaseBean != null) {
                        showToastMessage(kule_BaseBean.getMsg());
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    showToastMessage("数据解析失败");
                }
                break;
        }
    }

    @Override
    public void onDataFailure(int requestCode, int errorCode, String msg, boolean failPrompt) {
        // Failures from either request share one path: close the dialog, then pass msg and
        // failPrompt to commonFail.
        dismissLoadingDialog();
        commonFail(msg, failPrompt);
    }

    private void hideKeyboard(IBinder token) {
        //隐藏键盘
        if (token != null) {
            // A null token is skipped; otherwise the soft keyboard for that window is hidden with
            // HIDE_NOT_ALWAYS.
            InputMethodManager im = (InputMethodManager) getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks, so the timer does not update daojishiText after the
        // activity is gone.
        if (mc != null) {
            mc.cancel();
        }
        super.onDestroy();
    }
}

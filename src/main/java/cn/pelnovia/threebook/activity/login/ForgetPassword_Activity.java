/*
 * Runs the password-reset screen: the user enters a phone number, asks for an SMS code, then
 * submits the code with a new password. Tapping either countdown text checks the phone field and
 * posts it with request code 13011. A successful reply starts the shared 60-second MyCount timer,
 * which disables and relabels daojishi_text. The next button checks all three inputs and posts
 * them with request code 13012. onDataSuccess dispatches on those codes, and onDestroy cancels the
 * timer if one was created.
 */
package cn.pelnovia.threebook.activity.login;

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
import cn.pelnovia.threebook.bean.BaseBean;
import cn.pelnovia.threebook.util.StringEncrypt;

import com.android.lib.util.GsonUtil;
import com.android.lib.util.ScreenManager;

import common.android.https.config.HttpConfig;
import common.android.https.network.NetWorkRequest;
import common.android.https.response.NetworkOkHttpResponse;

/**
 * 密码找回
 */
public class ForgetPassword_Activity extends BaseActivity implements View.OnClickListener, NetworkOkHttpResponse {
    /**
     * Values are read and trimmed at each click, never cached, so a check and the request that
     * follows it see the same text.
     */
    private EditText fp_phone_input, fp_code_input, fp_new_password_input;

    /**
     * Only daojishi_text is disabled and relabelled by the timer; daojishi_text2 looks at
     * daojishi_text's enabled state to decide whether it may send.
     */
    public TextView daojishi_text,daojishi_text2;
    public Button forgetpassword_next_but;
    //返回按钮
    public ImageView back_image;
    //倒计时器
    private MyCount mc;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_forgetpassword;
    }

    @Override
    protected void initView() {
        // Binds every view before any click can arrive, because onClick reads these fields without
        // null checks.
        setTitle();
        setContent();
    }

    @Override
    protected void initData() {

    }
    private void setTitle() {

        forgetpassword_next_but = findViewById(R.id.forgetpassword_next_but);
        forgetpassword_next_but.setOnClickListener(this);
        daojishi_text = findViewById(R.id.daojishi_text);
        daojishi_text2 = findViewById(R.id.daojishi_text2);

        daojishi_text.setOnClickListener(this);
        daojishi_text2.setOnClickListener(this);

        //返回
        back_image = findViewById(R.id.back_image);
        back_image.setOnClickListener(this);
    }

    private void setContent() {
        fp_phone_input = (EditText) findViewById(R.id.fp_phone_input);
        fp_code_input = (EditText) findViewById(R.id.fp_code_input);
        fp_new_password_input = (EditText) findViewById(R.id.fp_new_password_input);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.daojishi_text:
                View view1 = getCurrentFocus();
                if (view1 != null) {
                    hideKeyboard(view1.getWindowToken());
                }
                // Because of trim(), an input of only spaces counts as empty and shows the toast.
                if (fp_phone_input.getText().toString().trim().equals("")) {
                    showToastMessage("请输入手机号");
                    return;
                }
                getFWyzm();
                break;
            case R.id.daojishi_text2:
                // During a countdown onTick has disabled daojishi_text, so a tap here returns
                // without a toast or a second SMS request.
                if (!daojishi_text.isEnabled()) {
                    return;
                }
                if (fp_phone_input.getText().toString().trim().equals("")) {
                    showToastMessage("请输入手机号");
                    return;
                }
                getFWyzm();
                break;
            case R.id.forgetpassword_next_but:
                View view2 = getCurrentFocus();
                if (view2 != null) {
                    hideKeyboard(view2.getWindowToken());
                }
                // The checks run in the order phone, code, password, and the first empty one
                // returns, so at most one toast appears per tap.
                if (fp_phone_input.getText().toString().trim().equals("")) {
                    showToastMessage("请输入手机号");
                    return;
                }
                if (fp_code_input.getText().toString().trim().equals("")) {
                    showToastMessage("请输入验证码");
                    return;
                }
                if (fp_new_password_input.getText().toString().trim().equals("")) {
                    showToastMessage("请输入新密码");
                    return;
                }
                forgetPassword();
                break;
            //返回
            case R.id.back_image:
                ScreenManager.getScreenManager().goBlackPage();
                finish();
                break;
            case R.id.code_login:
                startActivity(new Intent(ForgetPassword_Activity.this, CodeLogin_Activity.class));
                finish();
                break;

        }
    }
    /**
     * 发送验证码
     */
    private void getFWyzm() {
        // The dialog is closed in onDataSuccess or onDataFailure, whichever the request ends in.
        showLoadingDialog("");
        // The reply comes back to onDataSuccess under request code 13011; the callback is this
        // activity.
        NetWorkRequest.getRequestManager().post().url(HttpConfig.sms_updPwd)
                .addParam("username", fp_phone_input.getText().toString().trim())
                .tag(this)
                .enqueue(13011, this);
    }
    /**
     * 密码找回
     */
    private void forgetPassword() {
        showLoadingDialog("");
        NetWorkRequest.getRequestManager().post().url(HttpConfig.reset_pwd)
                .addParam("username", fp_phone_input.getText().toString().trim())
                .addParam("password", StringEncrypt.Encrypt(fp_new_password_input.getText().toString().trim(),"SHA-256"))
                .addParam("sms_code", fp_code_input.getText().toString().trim())
                .tag(this)
                .enqueue(13012, this);
    }
    private void hideKeyboard(IBinder token) {
        // A null token, meaning no focused window, skips the call, so nothing is hidden.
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
        // Stops pending ticks so the timer does not keep updating daojishi_text after the activity
        // is destroyed.
        if (mc != null) {
            mc.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onDataSuccess(int requestCode, Object o, String s) {
        dismissLoadingDialog();
        switch (requestCode) {
            case 13011:
                BaseBean bean = GsonUtil.fromJson(s, BaseBean.class);
                // Success is the string "true" in getSuccess. Otherwise the server message is
                // shown, and a reply that parses to null shows nothing.
                if (bean != null && "true".equals(bean.getSuccess())) {
                    showToastMessage("验证码发送成功，请注意查收!");
                    if (mc == null) {
                        //计时器判断，如果等于为空，则重新new一个计时器，否则继续使用第一个计时器。主要功能避免点击多次重新new一个对象导致计时器出现bug
                        mc = new MyCount(60000, 1000);
                    }
                    //开启计时器方法
                    mc.start();
                } else if (bean != null) {
                    showToastMessage(bean.getMessage());
                }
                break;
            case 13012:
                BaseBean bean1 = GsonUtil.fromJson(s, BaseBean.class);
                // Both statusCode "0" and success "true" are required before the screen closes. On
                // any other parsed reply the user stays here with the server message.
                if (bean1 != null && bean1.getStatusCode().equals("0") && bean1.getSuccess().equals("true")) {
                    showToastMessage("密码找回成功！");
                    ScreenManager.getScreenManager().goBlackPage();
                finish();
                } else if (bean1 != null) {
                    showToastMessage(bean1.getMessage());
                }
                break;

        }
    }

    @Override
    public void onDataFailure(int i, int i1, String s, boolean b) {
        dismissLoadingDialog();
        // Error display is left to commonFail in BaseActivity; the dialog is closed first either
        // way.
        commonFail(s, b);
    }
    /**
     * An inner class, so its callbacks can write to the activity's daojishi_text directly.
     */
    class MyCount extends CountDownTimer {

        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);/*构造方法，第一个参数millisInFuture表示总计时时间，第二个countDownInterval表示间隔时间*/
        }

        //计时完毕时触发
        @Override
        public void onFinish() {
            // Runs once after the full 60 seconds, making the text tappable again so the user can
            // ask for a new code.
            daojishi_text.setEnabled(true);//重新获得点击
            //将设定的初始值重新赋值
            daojishi_text.setVisibility(View.VISIBLE);
            daojishi_text.setText("重新获取");

        }

        //计时过程显示
        @Override
        public void onTick(long millisUntilFinished) {
            daojishi_text.setEnabled(false);//禁止点击
            //用来设置点击后按钮上面显示的内容
            daojishi_text.setText(millisUntilFinished / 1000 + "秒后重发");//设置倒计时时间显示样式
        }
    }

}

/*
 * Runs the forgot-password screen: the user enters a phone number, asks for an SMS code, then
 * submits the code with a new password. Both requests go through the shared network manager with
 * this activity as the callback, and onDataSuccess tells them apart by request code before parsing
 * the JSON into kule_BaseBean. A successful code request starts a 60-second MyCount timer that
 * disables the resend text, and a successful reset closes the screen. The timer is created on the
 * first success, reused after that and cancelled in onDestroy.
 */
package cn.pelnovia.threebook.activity_network.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.util.StringEncrypt;

import com.android.lib.util.ScreenManager;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import common.android.https.config.HttpConfig;
import common.android.https.network.NetWorkRequest;
import common.android.https.response.NetworkOkHttpResponse;

import java.lang.reflect.Type;

/**
 * Acts as the click listener for its own views and as the network callback for both requests.
 */
public class ForgetPassword_Activity extends BaseActivity implements View.OnClickListener,
        NetworkOkHttpResponse{
    public Button forgetpassword_next_but;
    public TextView daojishi_text;
    public ImageView back_image;
    private EditText fp_phone_input,fp_code_input,fp_new_password_input;
    /**
     * Countdown for the resend text; null until the first code request succeeds, then kept and
     * restarted.
     */
    private MyCount mc;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forgetpassword;
    }
    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        setTitle();
        setContent();

        // Limits the new password to ASCII letters and digits. The whole new text is tested; if it
        // fails, the text goes back to what it was before the edit.
        fp_new_password_input.addTextChangedListener(new TextWatcher() {
            // Holds the text from before each edit so that a rejected edit can be rolled back.
            String before = "";
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                before = s.toString();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text is let through, so clearing the field is never rolled back. For
                // example, with before "abc1", typing "!" gives "abc1!", which fails the pattern,
                // so the text goes back to "abc1".
                if (!TextUtils.isEmpty(editable.toString()) && !editable.toString().equals(before)){
                    String str = "";
                    if (editable.toString().length()>0){
                        str = String.valueOf(editable.toString().
                                charAt(editable.toString().length()-1));
                    }
                    if (!editable.toString().matches("^[A-Za-z0-9]+$")){
                        fp_new_password_input.setText(before);
                    }
                    // Puts the cursor after the last character, whether the edit was kept or
                    // rolled back.
                    fp_new_password_input.setSelection(fp_new_password_input.
                            getText().toString().length());
                }

            }
        });
    }

    private void setTitle(){
        forgetpassword_next_but=findViewById(R.id.forgetpassword_next_but);
        forgetpassword_next_but.setOnClickListener(this);

        daojishi_text=findViewById(R.id.daojishi_text);
        daojishi_text.setOnClickListener(this);

        back_image=findViewById(R.id.back_image);
        back_image.setOnClickListener(this);
    }

    private void setContent(){
        fp_phone_input=findViewById(R.id.fp_phone_input);
        fp_code_input=findViewById(R.id.fp_code_input);
        fp_new_password_input=findViewById(R.id.fp_new_password_input);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back_image:
                ScreenManager.getScreenManager().goBlackPage();
                this.finish();
                break;
            case R.id.forgetpassword_next_but:
                if (getCurrentFocus() != null) hideKeyboard(getCurrentFocus().getWindowToken());
                if (fp_phone_input.getText().toString().trim().equals("")){
                    showToastMessage("请输入手机号");
                    return;
                }
                // matches() tests the whole trimmed text, so exactly 11 digits starting with 1 are
                // needed: 13800000000 passes, while 1380000000 (10 digits) fails.
                if (!fp_phone_input.getText().toString().trim().matches("[1][0-9]{10}$")){
                    showToastMessage("请输入正确的手机号");
                    return;
                }
                if (fp_code_input.getText().toString().trim().equals("")){
                    showToastMessage("请输入验证码");
                    return;
                }
                if (fp_new_password_input.getText().toString().trim().equals("")){
                    showToastMessage("请输入新密码");
                    return;
                }
                // Counts the trimmed text, which the watcher already limits to letters and digits:
                // "abc12" (5) is refused and "abc123" passes.
                if (fp_new_password_input.getText().toString().trim().length()<6){
                    showToastMessage("密码必须为6位及以上！");
                    return;
                }
                // Runs only after every check above has passed; the reply comes back to
                // onDataSuccess under getback_pwdCode.
                forgetPassword();
                break;
            case R.id.daojishi_text:
                if (getCurrentFocus() != null) hideKeyboard(getCurrentFocus().getWindowToken());
                // Asking for a code only needs a non-empty phone; the 11-digit test is applied
                // only on submit.
                if (fp_phone_input.getText().toString().trim().equals("")){
                    showToastMessage("请输入手机号");
                    return;
                }
                getFWyzm();
                break;
            case R.id.code_login:
                startActivity(new Intent(this,CodeLogin_Activity.class));
                this.finish();
                break;
            default:break;
        }
    }

    /**
     * 获取忘记密码验证码请求参数
     */
    private void getFWyzm() {
        // The dialog is closed in onDataSuccess or onDataFailure, whichever the request ends in.
        showLoadingDialog("");
        // Sends the trimmed phone number with a fixed smstype; the reply is routed back by
        // getVerifiCodeCode.
        NetWorkRequest.getRequestManager().post().url(HttpConfig.getVerifiCode).
                addParam("username",fp_phone_input.getText().toString().trim()).
                addParam("smstype","3").
                tag(this).
                enqueue(HttpConfig.getVerifiCodeCode, this);
    }

    /**
     * 忘记密码请求参数
     */
    private void forgetPassword(){
        showLoadingDialog("");
        // The trimmed new password goes through StringEncrypt.Encrypt with "SHA-256" before it is
        // added; phone and code are sent trimmed.
        NetWorkRequest.getRequestManager().post().url(HttpConfig.getback_pwd).
                addParam("username",fp_phone_input.getText().toString().trim()).
                addParam("password", StringEncrypt.Encrypt(fp_new_password_input.getText().toString().
                        trim(),"SHA-256")).
                addParam("smscode",fp_code_input.getText().toString().trim()).
                tag(this).enqueue(HttpConfig.getback_pwdCode, this);
    }

    /**
     * Each tick shows the whole seconds left and keeps the resend text disabled; on finish the
     * text is enabled again with a retry label.
     */
    class MyCount extends CountDownTimer{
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
            // Integer division drops the remainder: 59950 ms left shows as 59.
            daojishi_text.setText(millisUntilFinished/1000+"秒后重发");
        }
    }

    /**
     * Does nothing when the token is null.
     */
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Stops a running countdown so its callbacks no longer reach the views of a destroyed
        // screen.
        if (mc != null){
            mc.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onDataSuccess(int requestCode, Object object, String json) {
        dismissLoadingDialog();
        switch (requestCode){
            case HttpConfig.getVerifiCodeCode://忘记密码的验证码获取
                try {
                    //用泛型解析
                    Type type = new TypeToken<kule_BaseBean<Object>>(){}.getType();
                    // Gson returns null for empty JSON, which matches neither branch below, so no
                    // message is shown.
                    kule_BaseBean<Object> result = new Gson().fromJson(json, type);
                    if (result != null && result.getStatus()==0){
                        showToastMessage("验证码发送成功，请注意查收!");
                        // The same timer object is restarted from 60 seconds on each success;
                        // while it runs, onTick keeps the resend text disabled.
                        if (mc==null){
                            mc=new MyCount(60*1000,1000);
                        }
                        mc.start();
                    }else if (result != null){
                        showToastMessage(result.getMsg());
                    }
                }catch (JsonSyntaxException e){
                    // Malformed JSON is only logged; the loading dialog is already closed and the
                    // user sees no message.
                    e.printStackTrace();
                    return;
                }
                break;
            case HttpConfig.getback_pwdCode:
                try {
                    //用泛型解析
                    Type type = new TypeToken<kule_BaseBean<Object>>(){}.getType();
                    kule_BaseBean<Object> result = new Gson().fromJson(json, type);
                    // Status 0 means success: the screen closes. Any other status shows the server
                    // message.
                    if (result != null && result.getStatus()==0){
                        finish();
                    }else if (result != null){
                        showToastMessage(result.getMsg());
                    }
                }catch (JsonSyntaxException e){
                    e.printStackTrace();
                    return;
                }
                break;
                default:break;
        }
    }

    @Override
    public void onDataFailure(int requestCode, int state, String msg, boolean network) {
        // Both requests share commonFail, which receives the message and whether the failure came
        // from the network.
        dismissLoadingDialog();
        commonFail(msg, network);
    }
}

/*
 * Binds a phone number in two steps. First it asks the server to text a code to the number in the
 * first field (request 13006), and then it submits that number with the typed code (request
 * 13007). A successful send starts a 60-second MyCount that disables daojishi_text and counts down
 * on it until it can be tapped again. A successful bind updates the cached "userInfo" object,
 * shows a toast, calls goBlackPage and finishes. onDestroy cancels any running countdown.
 */
package cn.pelnovia.threebook.activity.me;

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
 * 绑定手机
 */
public class BindPhone_Activity extends BaseActivity implements View.OnClickListener,NetworkOkHttpResponse {

    private static final String TAG = "CodeLogin_Activity";
    @Override
    protected int getLayoutId() {
        return R.layout.activity_bindphone;
    }

    public Button forgetpassword_next_but;

    private EditText apply_username_input;
    private EditText apply_userphone_input;

    /**
     * This label sends the code and also shows the countdown, and MyCount enables, disables and
     * relabels it.
     */
    public TextView daojishi_text;

    /**
     * This second label also requests a code, but MyCount never touches it, so it stays tappable
     * during the countdown.
     */
    public TextView daojishi_text2;

    /**
     * Created on the first successful send and then reused for any resend.
     */
    private MyCount mc;

    @Override
    protected void initView() {
        ((NavigationBar) findViewById(R.id.navigationBar)).setTitle("绑定手机");
        setTitle();
        setContent();
    }

    @Override
    protected void initData() {

    }



    private void setTitle() {
        forgetpassword_next_but = (Button) findViewById(R.id.forgetpassword_next_but);
        forgetpassword_next_but.setOnClickListener(this);
        daojishi_text = (TextView) findViewById(R.id.daojishi_text);
        daojishi_text2 = (TextView) findViewById(R.id.daojishi_text2);

        daojishi_text.setOnClickListener(this);
        daojishi_text2.setOnClickListener(this);
    }

    private void setContent(){
        apply_username_input = (EditText) findViewById(R.id.apply_username_input);
        apply_userphone_input = (EditText) findViewById(R.id.apply_userphone_input);
    }



    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // Only the phone number is needed to request a code. The keyboard is hidden before the
            // check.
            case R.id.daojishi_text://我们获取验证码
                View focusView = this.getCurrentFocus();
                if (focusView != null) {
                    hideKeyboard(focusView.getWindowToken());
                }
                if (TextUtils.isEmpty(apply_username_input.getText().toString().trim())) {
                    Toast.makeText(this,"请输入手机号",Toast.LENGTH_SHORT).show();
                }else{
                    getRegisteryzm();
                }
                break;
            // Checks the same thing as the case above by comparing the trimmed text to "", but
            // does not hide the keyboard.
            case R.id.daojishi_text2:
                if(apply_username_input.getText().toString().trim().equals("")){
                    Toast.makeText(this,"请输入手机号",Toast.LENGTH_SHORT).show();
                }else{
                    getRegisteryzm();
                }
                break;
            // The phone number is checked before the code, so if both are blank only the phone
            // toast appears.
            case R.id.forgetpassword_next_but://下一步
                View focusView2 = this.getCurrentFocus();
                if (focusView2 != null) {
                    hideKeyboard(focusView2.getWindowToken());
                }
                if(apply_username_input.getText().toString().trim().equals("")){
                    Toast.makeText(this,"请输入手机号",Toast.LENGTH_SHORT).show();
                }else if(apply_userphone_input.getText().toString().trim().equals("")){
                    Toast.makeText(this,"请输入验证码",Toast.LENGTH_SHORT).show();
                }else{
                    getYanzyzm();
                }
                break;
            default:

                break;
        }
    }

    /***
     * 我们获取验证码
     * **/
    private void getRegisteryzm(){
        showLoadingDialog("");
        // The number is sent as phone_new, and reply code 13006 leads to the countdown branch.
        NetWorkRequest.getRequestManager().post().url(HttpConfig.sms_changePhone)
                .addParam("phone_new", apply_username_input.getText().toString().trim())
                .tag(this)
                .enqueue(13006, this);
    }



    /***验证手机验证码**/
    private void getYanzyzm(){
        showLoadingDialog("");
        // The phone number is read from the field again at submit time, so a number edited after
        // the code was sent is the one that gets submitted.
        NetWorkRequest.getRequestManager().post().url(HttpConfig.bindPhone)
                .addParam("phone",apply_username_input.getText().toString().trim())
                .addParam("sms_code",apply_userphone_input.getText().toString().trim())
                .tag(this)
                .enqueue(13007, this);
    }


    @Override
    public void onDataSuccess(int requestCode, Object code, String response) {
        dismissLoadingDialog();
        // The send reply body is not parsed here, so any 13006 success shows the toast and starts
        // the timer.
        if (13006  == requestCode) {
            showToastMessage("验证码发送成功，请注意查收!");

            if (mc == null) {
                mc = new MyCount(60000, 1000);
            }
            // Cancelling before starting makes a resend restart the full 60 seconds instead of
            // running two timers at once.
            mc.cancel();
            mc.start();
        } else if (13007 == requestCode) {
            BaseBean bean = GsonUtil.fromJson(response, BaseBean.class);
            if (bean != null) {

                if(bean.getStatusCode().equals("0") && bean.getSuccess().equals("true")){
                    // The cached user is updated only when the whole chain is present and isIflog
                    // is true. Otherwise the bind still counts as successful, but nothing is
                    // saved.
                    LoginBean loginBean = (LoginBean) SPUtil.getObject(this, "userInfo");
                    if(loginBean != null && loginBean.getData() != null && loginBean.getData().getUser() != null
                        && loginBean.getData().getUser().isIflog()){
                        loginBean.getData().getUser().setMobile(apply_username_input.getText().toString().trim());
                        SPUtil.setObject(this,"userInfo",loginBean);
                    }
                    showToastMessage("绑定成功！");
                    // Navigates with the screen manager before finishing this screen.
                    ScreenManager.getScreenManager().goBlackPage();
                    finish();
                }else{
                    showToastMessage(bean.getMessage());
                }

            }
        }
    }

    @Override
    public void onDataFailure(int requestCode, int code, String message, boolean netWork) {
        dismissLoadingDialog();
        commonFail(message, netWork);
    }



    /* 定义一个倒计时的内部类 */
    class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // When the countdown ends, the label becomes tappable again and reads "重试" in blue.
            daojishi_text.setEnabled(true);//重新获得点击
            daojishi_text.setVisibility(View.VISIBLE);
            daojishi_text.setText("重试");
            daojishi_text.setTextColor(Color.parseColor("#007FCB"));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Disabled again on every tick. The seconds come from integer division, so 45300 ms
            // left shows "45s后重试".
            daojishi_text.setEnabled(false);//设置后点击失效
            daojishi_text.setText(millisUntilFinished / 1000 + "s后重试");
            daojishi_text.setTextColor(getResources().getColor(R.color.colorGray));
        }
    }



    private void hideKeyboard(final IBinder token) {
        if (token != null) {
            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Cancelled here so that no tick or finish callback updates views after the activity is
        // destroyed.
        if (mc != null) {
            mc.cancel();
        }
        super.onDestroy();
    }
}

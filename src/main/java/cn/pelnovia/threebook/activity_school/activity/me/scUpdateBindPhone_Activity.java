/*
 * First step of changing the bound phone number: the user proves control of the current number
 * before a new one is entered. The current number is read from appl.scloginbean and shown masked.
 * A code is requested for that number, and the typed code is then sent to check_verCode.
 * onDataSuccess dispatches on the enqueue tag: it starts the MyCount countdown after a code is
 * sent and opens scUpdateBindPhoneResult_Activity after a check passes.
 */
package cn.pelnovia.threebook.activity_school.activity.me;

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

public class scUpdateBindPhone_Activity extends BaseActivity implements View.OnClickListener, NetworkOkHttpResponse {
    private static final String TAG = "CodeLogin_Activity";

    public Button forgetpassword_next_but;
    public TextView daojishi_text;
    public TextView daojishi_text2;
    private MyCount mc;
    /**
     * The only input on this screen; the phone number is never typed here.
     */
    private EditText smscode_input;
    public TextView phone_txt;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_huanbangyanzheng;
    }

    @Override
    protected void initView() {
        NavigationBar nav_bar = (NavigationBar) findViewById(R.id.navigationBar);
        nav_bar.setTitle("手机号换绑验证");
        setTitle();
        setContent();
    }

    private void setTitle() {
        forgetpassword_next_but = (Button) findViewById(R.id.forgetpassword_next_but);
        forgetpassword_next_but.setOnClickListener(this);
        daojishi_text = (TextView) findViewById(R.id.daojishi_text);
        phone_txt = (TextView) findViewById(R.id.phone_txt);
        // Keeps the first two and the last two characters of an 11-character number, so
        // 13812345678 becomes 13*******78. A stored number shorter than 11 characters makes
        // substring throw.
        phone_txt.setText(appl.scloginbean.getMobile().substring(0, 2) + "*******" + appl.scloginbean.getMobile().substring(9, 11));
        daojishi_text2 = (TextView) findViewById(R.id.daojishi_text2);
        daojishi_text.setOnClickListener(this);
        daojishi_text2.setOnClickListener(this);
    }

    private void setContent() {
        smscode_input = (EditText) findViewById(R.id.smscode_input);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(final View v) {
        // Both links request a code for the stored number without any input checks; only
        // daojishi_text hides the keyboard first.
        switch (v.getId()) {
            case R.id.daojishi_text:
                View v2 = getCurrentFocus();
                if (v2 != null) {
                    hideKeyboard(v2.getWindowToken());
                }
                getFWyzm();
                break;
            case R.id.daojishi_text2:
                getFWyzm();
                break;
            case R.id.forgetpassword_next_but:
                View v3 = getCurrentFocus();
                if (v3 != null) {
                    hideKeyboard(v3.getWindowToken());
                }
                // Only emptiness is checked here; the server decides in jiaoyanPhone whether the
                // code is correct.
                if (smscode_input.getText().toString().trim().equals("")) {
                    Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
                    return;
                }
                jiaoyanPhone();
                // check_verCode

                break;
        }
    }

    /**
     * Requests a code for the stored current number, using a different smstype value from the
     * new-number request on the second step.
     */
    private void getFWyzm() {
        showLoadingDialog("");
        NetWorkRequest.getRequestManager().post().url(HttpConfig.getVerifiCode).addParam("username", appl.scloginbean.getMobile()).addParam("smstype", "4").tag(this).enqueue(HttpConfig.getVerifiCodeCode, this);
    }

    /**
     * Sends the stored number with the typed code; the reply comes back under check_verCodeCode.
     */
    private void jiaoyanPhone() {
        showLoadingDialog("");
        NetWorkRequest.getRequestManager().post().url(HttpConfig.check_verCode).addParam("phone", appl.scloginbean.getMobile()).addParam("smscode", smscode_input.getText().toString().trim()).tag(this).enqueue(HttpConfig.check_verCodeCode, this);
    }

    @Override
    public void onDataSuccess(int tag, Object requestTag, String result) {
        // Closed first for every tag, so no reply, parsed or not, leaves the dialog on screen.
        dismissLoadingDialog();
        switch (tag) {
            case HttpConfig.getVerifiCodeCode:
                try {
                    Type t = new TypeToken<kule_BaseBean<Object>>() {
                    }.getType();
                    kule_BaseBean<Object> bean = new Gson().fromJson(result, t);
                    if (bean != null) {
                        if (bean.getStatus() == 0) {
                            showToastMessage("验证码发送成功，请注意查收!");
                            // One timer per activity; cancel followed by start makes each
                            // successful send restart the 60-second wait.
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
            case HttpConfig.check_verCodeCode:
                try {
                    Type t = new TypeToken<kule_BaseBean<Object>>() {
                    }.getType();
                    kule_BaseBean<Object> bean = new Gson().fromJson(result, t);
                    if (bean != null) {
                        // A passed check opens the second step. A failed check shows the server
                        // message and stays on this screen so the code can be typed again.
                        if (bean.getStatus() == 0) {
                            Intent intent = new Intent(this, scUpdateBindPhoneResult_Activity.class);
                            ScreenManager.getScreenManager().startPage(this, intent, false);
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
     * A null token means no window has focus, so there is nothing to hide.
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
        // Stops pending ticks, which would otherwise keep updating daojishi_text after the
        // activity is destroyed.
        if (mc != null) {
            mc.cancel();
        }
        super.onDestroy();

    }

    /**
     * Uses the same 60000/1000 countdown as the second step, and changes only daojishi_text, not
     * daojishi_text2.
     */
    class MyCount extends CountDownTimer {

        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval); //第一个参数是总的毫秒数，第二个参数是间隔毫秒数
        }

        @Override
        public void onFinish() {
            // When the wait ends, the link is enabled and relabelled for retry in blue.
            daojishi_text.setEnabled(true);
            daojishi_text.setVisibility(View.VISIBLE);
            daojishi_text.setText("重试");
            daojishi_text.setTextColor(Color.parseColor("#007FCB"));

        }

        @Override
        public void onTick(long l) {
            // Example: with 9300 ms left it shows "9s后重试", because integer division drops the
            // remainder.
            daojishi_text.setEnabled(false);
            String str2 = (l / 1000) + "s后重试";
            daojishi_text.setText(str2);
            daojishi_text.setTextColor(getResources().getColor(R.color.colorGray));
        }
    }

}

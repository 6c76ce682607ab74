/*
 * Lets a logged-in user set a password for the phone number held in appl.loginbean. The screen
 * shows that number masked and allows only ASCII letters and digits in the input. On confirm it
 * sends the SHA-256 form of the trimmed password to reset_pwd. A status-0 reply marks the stored
 * login as having a password, saves it and leaves the screen; a reply with another status shows
 * the server's message.
 */
package cn.pelnovia.threebook.activity_network.activity.me;

import android.content.Context;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.util.StringEncrypt;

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
 * 设置密码Activity
 */
public class SetPassword_Activity extends BaseActivity implements View.OnClickListener, NetworkOkHttpResponse {
    private static final String TAG = "CodeLogin_Activity";

    private TextView phonetxt;
    private EditText password_input;
    public Button setpassword_next_but;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_setpassword;
    }

    @Override
    protected void initView() {
        NavigationBar navigationBar = (NavigationBar) findViewById(R.id.navigationBar);
        navigationBar.setTitle("设置密码");
        // setTitle binds the confirm button, the phone label and the password field, and adds the
        // input filter; it does not touch the bar title.
        setTitle();
        setContent();
    }

    private void setTitle() {
        setpassword_next_but = (Button) findViewById(R.id.setpassword_next_but);
        setpassword_next_but.setOnClickListener(this);
        phonetxt = (TextView) findViewById(R.id.phone_txt);
        password_input = (EditText) findViewById(R.id.set_password_input);
        // Shows the first two and the last two of the number's first 11 characters, with seven
        // stars between. substring(9, 11) throws unless the number has at least 11 characters.
        // Example: 12345678901 shows as 12*******01.
        phonetxt.setText(appl.loginbean.getMobile().substring(0, 2) +
                "*******" + appl.loginbean.getMobile().substring(9, 11));

        // 只允许输入字母和数字
        password_input.addTextChangedListener(new TextWatcher() {
            // Holds the text from before each edit, so a rejected edit can be undone by restoring
            // it.
            String before = "";

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                before = charSequence.toString();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text and text equal to the previous value skip the check, so clearing the
                // field is always allowed.
                if (TextUtils.isEmpty(editable.toString()) || editable.toString().equals(before)) {
                    return;
                }
                String q = "";
                if (editable.toString().length() > 0) {
                    q = String.valueOf(editable.toString().charAt(editable.toString().length() - 1));
                }
                // The whole text is tested. If any character is not an ASCII letter or digit, the
                // whole field goes back to its previous text.
                if (!editable.toString().matches("^[A-Za-z0-9]+$")) {
                    password_input.setText(before);
                    // Moves the cursor to the end after the old text is restored.
                    password_input.setSelection(password_input.getText().toString().length());
                }
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.setpassword_next_but: //点击确定的按钮
                View focus = getCurrentFocus();
                // Hides the keyboard using the focused view's window token; when no view has
                // focus, nothing is hidden.
                hideKeyboard(focus == null ? null : focus.getWindowToken());
                // Only a password that is blank after trimming is rejected here; its length is not
                // checked.
                if (password_input.getText().toString().trim().equals("")) {
                    showToastMessage("请输入密码");
                } else {
                   forgetPassword();
                }
                break;
        }
    }

    /**
     * Sends the login mobile as username and the trimmed password hashed by StringEncrypt with
     * "SHA-256". The reply arrives under reset_pwdCode.
     */
    private void forgetPassword() {
        showLoadingDialog("");
        NetWorkRequest.getRequestManager().post().url(HttpConfig.reset_pwd)
                .addParam("username", appl.loginbean.getMobile())
                .addParam("password", StringEncrypt.Encrypt(password_input.getText().toString().trim(), "SHA-256"))
                .tag(this)
                .enqueue(HttpConfig.reset_pwdCode, this);
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard(IBinder token) {
        // A null token, which comes from having no focused view, skips the call.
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
    public void onDataSuccess(int what, Object tag, String result) {
        dismissLoadingDialog();
        switch (what) {
            case HttpConfig.reset_pwdCode://设置密码返回
                try {
                    Type type = new TypeToken<kule_BaseBean<Object>>() {
                    }.getType();
                    kule_BaseBean<Object> responseStr = new Gson().fromJson(result, type);
                    if (responseStr != null && responseStr.getStatus() == 0) {
                        // On status 0, the stored login bean gets password flag 1 and is saved
                        // through appl.setUser before the toast and navigation.
                        if(appl.loginbean!=null){
                            appl.loginbean.setPassword(1);
                            appl.setUser();
                        }
                        showToastMessage("设置密码成功！");
                        ScreenManager.getScreenManager().goBlackPage();
                        finish();
                    } else if (responseStr != null) {
                        showToastMessage(responseStr.getMsg());
                    }
                } catch (JsonSyntaxException e) {
                    // A malformed reply is only printed; the screen stays open and no message is
                    // shown.
                    e.printStackTrace();
                    return;
                }
                break;
        }
    }

    @Override
    public void onDataFailure(int what, int statusCode, String errorMsg, boolean isNetError) {
        dismissLoadingDialog();
        // A failure closes the loading dialog and hands the error message and network flag to
        // commonFail.
        commonFail(errorMsg, isNetError);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void setContent() {
    }
}

/*
 * Lets the signed-in user set a password for the mobile number held in appl.scloginbean. setTitle
 * wires the button, shows the number masked and adds a text watcher that keeps the field to
 * letters and digits. A click hides the keyboard, rejects blank input and posts the password
 * passed through StringEncrypt with "SHA-256". A status-0 reply marks the stored login as having a
 * password, saves it and closes the screen.
 */
package cn.pelnovia.threebook.activity_school.activity.me;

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

public class scSetPassword_Activity extends BaseActivity implements View.OnClickListener, NetworkOkHttpResponse {
    private static final String TAG = "CodeLogin_Activity";
    private TextView phonetxt;
    private EditText password_input;
    public Button setpassword_next_but;

    @Override
    protected void initView() {
        NavigationBar navigationBar = (NavigationBar) findViewById(R.id.navigationBar);
        navigationBar.setTitle("设置密码");
        setTitle();
        setContent();
    }

    @Override
    protected void initData() {

    }

    private void setTitle() {
        setpassword_next_but = (Button) findViewById(R.id.setpassword_next_but);
        setpassword_next_but.setOnClickListener(this);
        phonetxt = (TextView) findViewById(R.id.phone_txt);
        password_input = (EditText) findViewById(R.id.set_password_input);
        // Shows the first two and last two characters of the mobile number, so "12345678901"
        // displays as "12*******01". Both substring calls need a number at least 11 characters
        // long.
        phonetxt.setText(appl.scloginbean.getMobile().substring(0, 2) + "*******" + appl.scloginbean.getMobile().substring(9, 11));
        password_input.addTextChangedListener(new TextWatcher() {
            // Text from before the latest edit, kept so that a rejected edit can be undone.
            String s1 = "";

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                s1 = charSequence.toString();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text is let through, so clearing the field is never reverted.
                if (!TextUtils.isEmpty(editable.toString()) && !editable.toString().equals(s1)) {
                    String newStr = "";
                    if (editable.toString().length() > 0) {
                        newStr = String.valueOf(editable.toString().charAt(editable.toString().length() - 1));
                    }
                    // The whole text is tested, so typing "ab#" or pasting "a#b" reverts the
                    // field to its previous text.
                    if (!editable.toString().matches("^[A-Za-z0-9]+$")) {
                        password_input.setText(s1);
                        password_input.setSelection(password_input.getText().toString().length());
                    }
                }

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setpassword;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.setpassword_next_but:
                // getCurrentFocus is null when no view has focus, and then the keyboard step is
                // skipped.
                if (getCurrentFocus() != null) hideKeyboard(getCurrentFocus().getWindowToken());
                // The input is trimmed before this check and before sending, so text made only of
                // spaces counts as empty.
                if (password_input.getText().toString().trim().equals("")) {
                    showToastMessage("请输入密码");
                } else {
                    forgetPassword();
                }
                break;
        }
    }

    /**
     * Posts the login's mobile number as username and the trimmed password run through
     * StringEncrypt with "SHA-256". The reply comes back under reset_pwdCode.
     */
    private void forgetPassword() {
        showLoadingDialog("");
        NetWorkRequest.getRequestManager().post()
                .url(HttpConfig.reset_pwd)
                .addParam("username", appl.scloginbean.getMobile())
                .addParam("password", StringEncrypt.Encrypt(password_input.getText().toString().trim(), "SHA-256"))
                .tag(this).enqueue(HttpConfig.reset_pwdCode, this);
    }

    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onDataSuccess(int requestCode, Object obj, String resObj) {
        dismissLoadingDialog();
        switch (requestCode) {
            case HttpConfig.reset_pwdCode:
                try {
                    Type type = new TypeToken<kule_BaseBean<Object>>() {
                    }.getType();
                    kule_BaseBean<Object> data = (kule_BaseBean<Object>) new Gson().fromJson(resObj, type);
                    if (data != null && data.getStatus() == 0) {
                        if(appl.scloginbean!=null){
                         appl.scloginbean.setPassword(1);  //设置密码后password=1
                         appl.setUser();//更新user中的密码状态
                        }
                        showToastMessage("设置密码成功！");
                        ScreenManager.getScreenManager().goBlackPage();
                        finish();
                    } else if (data != null) {
                        showToastMessage( data.getMsg());
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onDataFailure(int requestCode, int httpCode, String errorMsg, boolean isNetworkError) {
        dismissLoadingDialog();
        commonFail(errorMsg, isNetworkError);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void setContent() {

    }
}

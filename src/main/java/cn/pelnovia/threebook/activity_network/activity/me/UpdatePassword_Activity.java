/*
 * Validates a change-password form and submits it. Each of the three password fields gets a
 * watcher that reverts any edit adding a character outside A-Z, a-z and 0-9. Tapping confirm hides
 * the keyboard and runs the checks in order, stopping at the first failure with a toast. If all
 * pass, it posts the old and new passwords, each passed through StringEncrypt.Encrypt with
 * "SHA-256", under HttpConfig.changePwdCode. A zero status clears the stored login and token,
 * resets the user bean and opens CodeLogin_Activity, so the user must sign in again.
 */
package cn.pelnovia.threebook.activity_network.activity.me;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.activity.login.CodeLogin_Activity;
import cn.pelnovia.threebook.activity_network.bean.kule_UserBean;
import cn.pelnovia.threebook.util.StringEncrypt;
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

public class UpdatePassword_Activity extends BaseActivity implements View.OnClickListener, NetworkOkHttpResponse {
    private static final String TAG = "CodeLogin_Activity";

    public Button updatepassword_next_but;
    private EditText old_password_edit;
    private EditText new_password_edit;
    private EditText more_password_edit;


    @Override
    protected void initView() {
        ((NavigationBar) findViewById(R.id.navigationBar)).setTitle("修改密码");
        // setTitle registers this activity as the button's click listener; setContent finds the
        // three fields and installs their watchers.
        setTitle();
        setContent();
    }

    private void setTitle() {
        updatepassword_next_but = (Button) findViewById(R.id.updatepassword_next_but);
        updatepassword_next_but.setOnClickListener(this);
    }

    private void setContent() {
        old_password_edit = findViewById(R.id.old_password_edit);
        new_password_edit = findViewById(R.id.new_password_edit);
        more_password_edit = findViewById(R.id.more_password_edit);
        setPwdEditType(old_password_edit);
        setPwdEditType(new_password_edit);
        setPwdEditType(more_password_edit);
    }


    //设置密码输入框类型
    public void setPwdEditType(EditText editTxt) {
        // Each field gets its own watcher instance, so its before snapshot tracks only that field.
        editTxt.addTextChangedListener(new TextWatcher() {
            // Holds the full text as it was just before the current edit; beforeTextChanged
            // refreshes it on every change, including the one caused by setText.
            String before = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                before = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Skips empty text and changes that leave the content unchanged. setText below
                // re-enters this watcher; the nested call holds only letters and digits, so it
                // only moves the cursor.
                if (!TextUtils.isEmpty(s.toString()) && !s.toString().equals(before)) {
                    String last = s.toString().length() > 0 ? String.valueOf(s.toString().charAt(s.toString().length() - 1)) : "";
                    // Checks the whole text, not only the new character: typing "#" after "abc"
                    // gives "abc#", which fails, so the field goes back to "abc". Pasting "ab cd"
                    // is rejected as a whole for the same reason.
                    if (!s.toString().matches("[A-Za-z0-9]+")) {
                        editTxt.setText(before);
                    }
                    // Moves the cursor to the end after either outcome; after a revert to "abc" it
                    // lands at position 3.
                    editTxt.setSelection(editTxt.getText().toString().length());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.updatepassword_next_but:
                // Uses whatever view holds focus, which may be any of the three fields; with none
                // focused the keyboard is left as is.
                View view = getCurrentFocus();
                if (null != view) {
                    hideKeyboard(view.getWindowToken());
                }

                // Each check trims first, so "   " counts as empty, and leading or trailing spaces
                // never count toward length or equality.
                if (old_password_edit.getText().toString().trim().equals("")) {
                    showToastMessage("请输入旧密码！");
                    break;
                }

                if (new_password_edit.getText().toString().trim().equals("")) {
                    showToastMessage("请输入新密码！");
                    break;
                }

                // Length is counted after trim: "12345 " has 5 characters left and is rejected.
                if (new_password_edit.getText().toString().trim().length()< 6) {
                    showToastMessage("密码必须为6位及以上！");
                    break;
                }

                if (more_password_edit.getText().toString().trim().equals("")) {
                    showToastMessage("请输入重复密码！");
                    break;
                }

                if (!more_password_edit.getText().toString().trim().equals(new_password_edit.getText().toString().trim())) {
                    showToastMessage("新密码和重复密码不一致");
                    break;
                }

                // Compares the old password with the repeated one, which by now equals the new
                // one; on a match both new fields are cleared but the old one is kept.
                if ((old_password_edit.getText().toString().trim().equals(more_password_edit.getText().toString().trim()))) {
                    showToastMessage("新密码不能为近期使用过的密码");
                    more_password_edit.setText("");
                    new_password_edit.setText("");
                    break;
                }

                // The dialog is closed in onDataSuccess or onDataFailure, whichever the response
                // reaches.
                showLoadingDialog("");
                NetWorkRequest.getRequestManager()
                        .post()
                        .url(HttpConfig.changePwd)
                        .addParam("oldpass", StringEncrypt.Encrypt(old_password_edit.getText().toString().trim(), "SHA-256"))
                        .addParam("newpass", StringEncrypt.Encrypt(new_password_edit.getText().toString().trim(), "SHA-256"))
                        .tag(this)
                        .enqueue(HttpConfig.changePwdCode,this);

                break;
            default:
                break;
        }
    }


    @Override
    public void onDataSuccess(int requestCode, Object response, String json) {
        dismissLoadingDialog();
        switch (requestCode) {
            case HttpConfig.changePwdCode:
                try {
                    // Parses into kule_BaseBean with an Object payload, since only status and msg
                    // are read.
                    Type bannerType = new TypeToken<kule_BaseBean<Object>>() {}.getType();
                    kule_BaseBean bas = new Gson().fromJson(json, bannerType);
                    if (bas != null && bas.getStatus() == 0) {
                        showToastMessage("密码修改成功!");
                        // Clears the in-memory user and the stored login and token before the
                        // login page opens.
                        appl.loginbean =new kule_UserBean();
                        UserConfig.getInstance().putLogin("");
                        UserConfig.getInstance().putToken("");
                        appl.setUser();

                        Intent exitIntent = new Intent(this, CodeLogin_Activity.class);
                        ScreenManager.getScreenManager().killTopActivity();
                        ScreenManager.getScreenManager().startPage(this, exitIntent, false);
                    }else if (bas != null) {
                        showToastMessage(bas.getMsg());
                    }
                }catch (JsonSyntaxException e){
                    e.printStackTrace();
                }
                break;

        }
    }



    @Override
    public void onDataFailure(int requestCode, int responseCode, String error_msg, boolean isNetworkErr) {
        dismissLoadingDialog();
        // commonFail receives the error message and whether the failure was a network error.
        commonFail(error_msg, isNetworkErr);
    }

    //隐藏软键盘
    private void hideKeyboard(IBinder token) {
        // A null token means there is no window to hide the keyboard from, so nothing is done.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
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
        super.onDestroy();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_updatepassword;
    }

    @Override
    protected void initData() {

    }

}

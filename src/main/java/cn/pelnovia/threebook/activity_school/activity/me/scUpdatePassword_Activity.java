/*
 * Changes the logged-in user's password. Three fields take the old, new and repeated password, and
 * each is filtered as it is typed so it keeps only letters and digits. The submit button validates
 * the fields locally in a fixed order, then posts the old and new passwords, each passed through
 * StringEncrypt.Encrypt with "SHA-256", to sc_changePwd. When the reply reports success,
 * onDataSuccess clears the stored session and opens the login page.
 */
package cn.pelnovia.threebook.activity_school.activity.me;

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
import cn.pelnovia.threebook.activity_school.activity.login.scAccountLogin_Activity;
import cn.pelnovia.threebook.activity_school.bean.sckule_UserBean;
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

public class scUpdatePassword_Activity extends BaseActivity implements View.OnClickListener, NetworkOkHttpResponse {
    private static final String TAG = "CodeLogin_Activity";

    public Button updatepassword_next_but;
    /**
     * Old password, new password and its repeat, in that order.
     */
    private EditText old_password_edit, new_password_edit, more_password_edit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_updatepassword;
    }

    @Override
    protected void initView() {
        NavigationBar nav_bar = (NavigationBar) findViewById(R.id.navigationBar);
        nav_bar.setTitle("修改密码");
        setTitle();
        setContent();
    }

    private void setTitle() {
        updatepassword_next_but = (Button) findViewById(R.id.updatepassword_next_but);
        updatepassword_next_but.setOnClickListener(this);
    }

    /**
     * Each field gets its own watcher, so each one keeps its own last accepted text.
     */
    private void setContent() {
        old_password_edit = findViewById(R.id.old_password_edit);
        new_password_edit = findViewById(R.id.new_password_edit);
        more_password_edit = findViewById(R.id.more_password_edit);
        setPwdEditType(old_password_edit);
        setPwdEditType(new_password_edit);
        setPwdEditType(more_password_edit);
    }

    /**
     * Rejects any edit that leaves a character other than A–Z, a–z or 0–9 by restoring the text
     * saved just before the change. Example: with "ab" typed, entering "#" gives "ab#", which
     * fails the pattern and is reset to "ab". Pasting "a b" into an empty field resets it to
     * empty.
     */
    public void setPwdEditType(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            // The text as it was before the current edit, refreshed by beforeTextChanged on every
            // change.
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
                // An empty field is left alone, so deleting every character is always allowed.
                if (!TextUtils.isEmpty(s.toString())) {
                    // setText(before) below re-enters this watcher. The restored text is empty or
                    // only letters and digits, so the nested call never reverts again.
                    if (!s.toString().equals(before)) {
                        String dd = "";
                        if(s.toString().length()>0) {
                            dd = String.valueOf(s.toString().charAt(s.toString().length() - 1));
                        }
                        // 只允许输入字母和数字
                        if (s.toString().matches("[A-Za-z0-9]+")) {

                        }else{
                            editText.setText(before);
                        }
                        // After every changed edit, whether accepted or restored, the cursor goes
                        // to the end, so an edit made in the middle of the text also moves the
                        // cursor to the end.
                        editText.setSelection(editText.getText().toString().length());
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.updatepassword_next_but:

                View v3 = getCurrentFocus();
                if (v3 != null) {
                    hideKeyboard(v3.getWindowToken());
                }
                // Checks run top to bottom and stop at the first failure, each one comparing
                // trimmed text. A new password needs at least 6 characters: "abc12" (5) is
                // rejected and "abc123" is accepted.
                if (old_password_edit.getText().toString().trim().equals("")) {
                    showToastMessage("请输入旧密码！");
                    return;
                }
                if (new_password_edit.getText().toString().trim().equals("")) {
                    showToastMessage("请输入新密码！");
                    return;
                }
                if (new_password_edit.getText().toString().trim().length() < 6) {
                    showToastMessage("密码必须为6位及以上！");
                    return;
                }
                if (more_password_edit.getText().toString().trim().equals("")) {
                    showToastMessage("请输入重复密码！");
                    return;
                }

                if(!more_password_edit.getText().toString().trim().equals(new_password_edit.getText().toString().trim())){
                    showToastMessage("新密码和重复密码不一致");
                    return;
                }
                // The repeat already equals the new password at this point, so this rejects a new
                // password identical to the old one and clears both new fields for retyping.
                if(old_password_edit.getText().toString().trim().equals(more_password_edit.getText().toString().trim())) {

                    showToastMessage("新密码不能为近期使用过的密码");
                    more_password_edit.setText("");
                    new_password_edit.setText("");
                    return;
                }

                // The loading dialog stays up until onDataSuccess or onDataFailure dismisses it;
                // the reply is matched by sc_changePwdCode.
                showLoadingDialog("");
                NetWorkRequest.getRequestManager().post().url(HttpConfig.sc_changePwd)
                        .addParam("oldpass", StringEncrypt.Encrypt(old_password_edit.getText().toString().trim(), "SHA-256"))
                        .addParam("newpass", StringEncrypt.Encrypt(new_password_edit.getText().toString().trim(), "SHA-256")).tag(this).enqueue(HttpConfig.sc_changePwdCode, this);

                break;
        }
    }

    @Override
    public void onDataSuccess(int tag, Object requestTag, String result) {
        // Dismissed before parsing, so a malformed reply, which is only printed, still closes the
        // dialog; a null bean from an empty body does nothing further.
        dismissLoadingDialog();
        switch (tag) {
            case HttpConfig.sc_changePwdCode:
                try {
                    Type t = new TypeToken<kule_BaseBean<Object>>() {
                    }.getType();
                    kule_BaseBean<Object> bean = new Gson().fromJson(result, t);
                    if (bean != null) {

                        if (bean.getStatus() == 0) {
                            showToastMessage("密码修改成功!");
                            // On success, the local session is reset to an empty user with empty
                            // login and token values, and the login page is opened, so the user
                            // must sign in again.
                            appl.scloginbean= new sckule_UserBean();
                            UserConfig.getInstance().putLogin("");
                            UserConfig.getInstance().putToken("");
                            appl.setUser();
                            Intent intent = new Intent(this, scAccountLogin_Activity.class);
                            ScreenManager.getScreenManager().startPage(this, intent, true);

                        } else {
                            // Any non-zero status shows the server message and leaves the form as
                            // typed.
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
        // Network failures close the dialog and pass the message to commonFail.
        dismissLoadingDialog();
        commonFail(requestFailMsg, onCache);
    }

    private void hideKeyboard(IBinder token) {
        // A null token means no window has focus, so there is nothing to hide.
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
        super.onDestroy();

    }

}

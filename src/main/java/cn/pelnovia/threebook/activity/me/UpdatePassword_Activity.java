/*
 * Collects the old, new and repeated passwords from three edit fields, checks them when the submit
 * button is tapped, and posts SHA-256 hashes of the old and new passwords to the change-password
 * endpoint under request code 13009. The network layer answers through onDataSuccess or
 * onDataFailure with that code. On a success response the stored login, login flag and token are
 * blanked, ScreenManager navigates back and this activity finishes. initView must run before any
 * click, because it binds the button listener and the three fields that onClick reads.
 */
package cn.pelnovia.threebook.activity.me;

import android.content.Context;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity.BaseActivity;
import cn.pelnovia.threebook.bean.BaseBean;
import cn.pelnovia.threebook.bean.LoginBean;
import cn.pelnovia.threebook.util.SPUtil;
import cn.pelnovia.threebook.util.StringEncrypt;
import cn.pelnovia.threebook.util.UserConfig;

import com.android.lib.util.GsonUtil;
import com.android.lib.util.ScreenManager;
import com.android.lib.widget.NavigationBar;

import common.android.https.config.HttpConfig;
import common.android.https.network.NetWorkRequest;
import common.android.https.response.NetworkOkHttpResponse;

public class UpdatePassword_Activity extends BaseActivity implements View.OnClickListener, NetworkOkHttpResponse {

    private static final String TAG = "CodeLogin_Activity";
    private EditText old_password_edit;
    private EditText new_password_edit;
    private EditText more_password_edit;

    @Override
    protected void initView() {
        NavigationBar navigationBar = findViewById(R.id.navigationBar);
        navigationBar.setTitle("修改密码");

        setTitle();
        setContent();
    }

    @Override
    protected void initData() {

    }

    /**
     * Assigned in setTitle; it stays null until initView has run.
     */
    public Button updatepassword_next_but;

    /**
     * Looks up the submit button and registers this activity as its listener, so its taps reach
     * onClick.
     */
    private void setTitle() {
        updatepassword_next_but = (Button) findViewById(R.id.updatepassword_next_but);
        updatepassword_next_but.setOnClickListener(this);
    }

    /**
     * Caches the three password fields that onClick reads, so this must run before the first tap.
     */
    private void setContent() {
        old_password_edit = (EditText) findViewById(R.id.old_password_edit);
        new_password_edit = (EditText) findViewById(R.id.new_password_edit);
        more_password_edit = (EditText) findViewById(R.id.more_password_edit);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.updatepassword_next_but:
                // The keyboard is hidden before validation, so it closes even when a check below
                // rejects the input and returns early.
                View view = getCurrentFocus();
                if (view != null) hideKeyboard(view.getWindowToken());
                // Checks run in order and stop at the first failure, and each value is trimmed, so
                // a field holding only spaces counts as empty; for example old "abc" with new "
                // " shows only the new-password toast.
                if (old_password_edit.getText().toString().trim().equals("")) {
                    showToastMessage("请输入旧密码！");
                    return;
                }
                if (new_password_edit.getText().toString().trim().equals("")) {
                    showToastMessage("请输入新密码！");
                    return;
                }
                if (more_password_edit.getText().toString().trim().equals("")) {
                    showToastMessage("请输入重复密码！");
                    return;
                }
                // Both sides are compared after trimming, so "pw1 " and "pw1" match, and the
                // trimmed form is what gets hashed below.
                if (!more_password_edit.getText().toString().trim().equals(new_password_edit.getText().toString().trim())) {
                    showToastMessage("新密码和重复密码不一致");
                    return;
                }
                // The dialog stays open until onDataSuccess or onDataFailure closes it.
                showLoadingDialog("");
                // Each password is trimmed and hashed with SHA-256 through StringEncrypt before
                // sending; 13009 is the code the callbacks switch on.
                NetWorkRequest.getRequestManager().post()
                        .url(HttpConfig.changePwd)
                        .addParam("password_old", StringEncrypt.Encrypt(old_password_edit.getText().toString().trim(), "SHA-256"))
                        .addParam("password_new", StringEncrypt.Encrypt(new_password_edit.getText().toString().trim(), "SHA-256"))
                        .tag(this)
                        .enqueue(13009, this);
                break;
        }
    }

    @Override
    public void onDataSuccess(int requestCode, Object responseObj, String responseString) {
        dismissLoadingDialog();
        switch (requestCode) {
            case 13009:
                dismissLoadingDialog();
                System.out.println("json==" + responseString);
                // If the body cannot be parsed into a BaseBean the result is null, and neither
                // branch runs, so no toast appears.
                BaseBean entity = GsonUtil.fromJson(responseString, BaseBean.class);
                // Success needs statusCode "0" and success "true", both compared as strings; any
                // other parsed response shows the server's message instead.
                if (entity != null && entity.getStatusCode().equals("0") && entity.getSuccess().equals("true")) {
                    showToastMessage("密码修改成功,请重新登录!");
                    // Clear the stored login so the user has to sign in again
                    SPUtil.setObject(this, "userInfo", new LoginBean());
                    // Blanking the login flag and token here means later requests carry no
                    // credentials until the user signs in again.
                    UserConfig.getInstance().putLogin("");
                    UserConfig.getInstance().putToken("");
                    ScreenManager.getScreenManager().goBlackPage();
                    finish();
                } else if (entity != null) {
                    showToastMessage(entity.getMessage());
                }
                break;
        }
    }

    /**
     * Every failure closes the dialog and hands the message and its show flag to commonFail from
     * BaseActivity.
     */
    @Override
    public void onDataFailure(int requestCode, int state, String errorMsg, boolean canShowError) {
        dismissLoadingDialog();
        commonFail(errorMsg, canShowError);
    }

    /**
     * A null token does nothing; HIDE_NOT_ALWAYS hides the keyboard unless it was shown with
     * SHOW_FORCED.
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
        super.onDestroy();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_updatepassword;
    }
}

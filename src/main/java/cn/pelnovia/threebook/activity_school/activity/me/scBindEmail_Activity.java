/*
 * Collects an email address, checks it with a regular expression and posts it to the bindemail
 * endpoint. A successful reply is reported to the user as a sent confirmation mail. initView wires
 * the single button, onClick validates the input and calls bindEmail, and the reply returns
 * through the NetworkOkHttpResponse callbacks onDataSuccess or onDataFailure.
 */
package cn.pelnovia.threebook.activity_school.activity.me;

import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.Base_element.BaseBean;
import cn.pelnovia.threebook.R;

import com.android.lib.util.GsonUtil;
import com.android.lib.widget.NavigationBar;

import common.android.https.config.HttpConfig;
import common.android.https.network.NetWorkRequest;
import common.android.https.response.NetworkOkHttpResponse;

import java.util.regex.Pattern;

/**
 * 绑定邮箱
 */

public class scBindEmail_Activity extends BaseActivity implements View.OnClickListener, NetworkOkHttpResponse {

    private static final String TAG = "CodeLogin_Activity";

    public Button forgetpassword_next_but;
    private EditText apply_username_input;

    @Override
    protected void initView() {
        NavigationBar navigationBar = findViewById(R.id.navigationBar);
        navigationBar.setTitle("绑定邮箱");
        setTitle();
        setContent();
    }

    @Override
    protected void initData() {

    }

    private void setTitle() {
        forgetpassword_next_but = (Button) findViewById(R.id.forgetpassword_next_but);
        forgetpassword_next_but.setOnClickListener(this);
    }

    private void setContent() {
        apply_username_input = (EditText) findViewById(R.id.apply_username_input);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bindemail;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.forgetpassword_next_but:
                // Hides the keyboard before any toast so the message is not covered.
                View view = getCurrentFocus();
                if (view != null) {
                    hideKeyboard(view.getWindowToken());
                }
                // Empty input and a malformed address get separate toasts, and only input passing
                // both checks is sent.
                if (apply_username_input.getText().toString().trim().equals("")) {
                    Toast.makeText(this, "请输入邮箱", Toast.LENGTH_SHORT).show();
                } else if(!isEmail(apply_username_input.getText().toString().trim())){
                    Toast.makeText(this, "请输入正确邮箱", Toast.LENGTH_SHORT).show();
                }else {
                    bindEmail();
                }
                break;
        }
    }

    public boolean isEmail(String email) {
        String str = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,}|[0-9]{1,3})(\\]?)$";
        Pattern p = Pattern.compile(str);
        java.util.regex.Matcher m = p.matcher(email);
        return m.matches();
    }

    /**
     * Reads the field again at send time, trimmed, and tags the request with this activity.
     */
    private void bindEmail() {
        showLoadingDialog("");
        NetWorkRequest.getRequestManager().post()
                .url(HttpConfig.bindemail)
                .addParam("email", apply_username_input.getText().toString().trim())
                .tag(this)
                .enqueue(HttpConfig.bindemailCode, this);
    }

    @Override
    public void onDataSuccess(int requestCode, final Object result, final String resultString) {
        dismissLoadingDialog();
        if (requestCode == HttpConfig.bindemailCode) {
            BaseBean baseBean = GsonUtil.fromJson(resultString, BaseBean.class);
            // Success needs both statusCode "0" and success "true". Any other parsed reply shows
            // the server's message, and a null bean shows nothing.
            if (baseBean != null && baseBean.getStatusCode().equals("0") && baseBean.getSuccess().equals("true")) {
                showToastMessage("邮件发送成功，请进入邮箱点击链接进行绑定！");
            } else if (baseBean != null) {
                showToastMessage(baseBean.getMessage());
            }
        }
    }

    @Override
    public void onDataFailure(final int requestCode, final int errCode, final String msg, final boolean netError) {
        // Clears the loading dialog and leaves the message to commonFail from the base class.
        dismissLoadingDialog();
        commonFail(msg, netError);
    }

    /**
     * Does nothing when the focused view has no window token. HIDE_NOT_ALWAYS hides the keyboard
     * unless it was shown with SHOW_FORCED.
     */
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}

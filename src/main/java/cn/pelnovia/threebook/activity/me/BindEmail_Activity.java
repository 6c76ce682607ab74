/*
 * Lets the user bind an email address: it checks the typed address locally and, if it passes,
 * posts it to the server and shows the reply as a toast. initView binds the views, and a tap on
 * the submit button runs onClick, which hides the keyboard, validates the address and then calls
 * bindEmail. bindEmail shows a loading dialog and queues the request with code 13008 and this
 * activity as the callback. Both onDataSuccess and onDataFailure close that dialog, and only a
 * 13008 reply is parsed.
 */
package cn.pelnovia.threebook.activity.me;

import android.content.Context;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity.BaseActivity;
import cn.pelnovia.threebook.bean.BaseBean;

import com.android.lib.util.GsonUtil;
import com.android.lib.widget.NavigationBar;

import common.android.https.config.HttpConfig;
import common.android.https.network.NetWorkRequest;
import common.android.https.response.NetworkOkHttpResponse;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 绑定邮箱
 */
public class BindEmail_Activity extends BaseActivity implements View.OnClickListener ,NetworkOkHttpResponse {

    private static final String TAG = "CodeLogin_Activity";
    @Override
    protected int getLayoutId() {
        return R.layout.activity_bindemail;
    }

    private EditText apply_username_input;

    public Button forgetpassword_next_but;

    @Override
    protected void initView() {
        ((NavigationBar) findViewById(R.id.navigationBar)).setTitle("绑定邮箱");
        setTitle();
        setContent();
    }

    @Override
    protected void initData() {

    }



    /**
     * Binds the submit button and makes this activity its click listener, so onClick only fires
     * after initView has run.
     */
    private void setTitle() {
        forgetpassword_next_but = (Button) findViewById(R.id.forgetpassword_next_but);
        forgetpassword_next_but.setOnClickListener(this);
    }

    private void setContent(){
        apply_username_input = (EditText) findViewById(R.id.apply_username_input);
    }



    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.forgetpassword_next_but){//绑定
            View focusView = this.getCurrentFocus();
            if(focusView!=null){
                hideKeyboard(focusView.getWindowToken());
            }
            // The text is trimmed first, so an address made only of spaces counts as empty. The
            // empty check comes before the format check, so a blank field gets the "enter email"
            // toast and not the "wrong format" one.
            if("".equals(apply_username_input.getText().toString().trim())){
                Toast.makeText(this,"请输入邮箱",Toast.LENGTH_SHORT).show();
            }else if(!isEmail(apply_username_input.getText().toString().trim())){
                Toast.makeText(this,"请输入正确邮箱",Toast.LENGTH_SHORT).show();
            }else{
                bindEmail();
            }
        }
    }

    //判断邮箱是否正确
    public boolean isEmail(String email) {
        String regex="^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2," +
                "}|[0-9]{1,3})(\\]?)$";
        // The pattern is compiled again on every call, which costs little because this runs once
        // per tap.
        Pattern p=Pattern.compile(regex);
        Matcher m=p.matcher(email);
        return m.matches();
    }

    /**邮箱*/
    private void bindEmail(){
        // Both callbacks dismiss this dialog, so every queued request must come back through one
        // of them.
        showLoadingDialog("");
        // Request code 13008 is the key that onDataSuccess checks, and the address is read from
        // the field again here after being trimmed.
        NetWorkRequest.getRequestManager().post().url(HttpConfig.bindemail)
                .addParam("email",apply_username_input.getText().toString().trim())
                .tag(this)
                .enqueue(13008, this);
    }

    @Override
    public void onDataSuccess(int requestCode, Object code, String response) {
        dismissLoadingDialog();
        if (13008 == requestCode) {
            BaseBean bean = GsonUtil.fromJson(response,BaseBean.class);
            if (bean != null) {
                // Success needs statusCode "0" and success "true" as strings. This only means the
                // mail was sent, because binding finishes through the emailed link, so the
                // activity stays open. Any other reply shows the server's message.
                if(bean.getStatusCode().equals("0") && bean.getSuccess().equals("true")){
                    showToastMessage("邮件发送成功，请进入邮箱点击链接进行绑定！");
                }else{
                    showToastMessage(bean.getMessage());
                }

            }
        }
    }

    @Override
    public void onDataFailure(int requestCode, int code, String message, boolean netWork) {
        dismissLoadingDialog();
        // Passes the failure message and the network flag to the shared handler in the base class.
        commonFail(message, netWork);
    }
    private void hideKeyboard(final IBinder token) {
        if (token != null) {
            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS keeps a keyboard open if the user opened it explicitly.
            imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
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

/*
 * Handles password login for the school edition. initView reads the intent extras, hides the
 * register and third-party areas, registers the WeChat API, creates the QQ instance once, and
 * wires the clicks and the password filter. The login button requires the agreement box, an
 * 11-digit number that starts with 1, and a non-empty password. It then posts the username and the
 * password passed through StringEncrypt with "SHA-256". onDataSuccess handles status 0 by saving
 * the token and school id, filling appl's user and opening the school main screen. Both the back
 * key and the back image clear the tracked activities and return to MainActivity.
 */
package cn.pelnovia.threebook.activity_school.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.activity.MainActivity;
import cn.pelnovia.threebook.activity_school.activity.scMainActivity;
import cn.pelnovia.threebook.activity_school.bean.sckule_UserBean;
import cn.pelnovia.threebook.util.LogUtils;
import cn.pelnovia.threebook.util.StringEncrypt;
import cn.pelnovia.threebook.util.UserConfig;

import com.android.lib.util.ScreenManager;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import common.android.https.config.HttpConfig;
import common.android.https.network.NetWorkRequest;
import common.android.https.response.NetworkOkHttpResponse;

import java.lang.reflect.Type;

/**
 *
 *  学校版登陆
 */
public class scAccountLogin_Activity extends BaseActivity implements View.OnClickListener, NetworkOkHttpResponse {
    @BindView(R.id.back_image)
    ImageView backImage;
    @BindView(R.id.regtxt)
    TextView regtxt;
    @BindView(R.id.t1)
    TextView t1;
    @BindView(R.id.phone_edit)
    EditText phoneEdit;
    @BindView(R.id.pwd_edit)
    EditText pwdEdit;
    @BindView(R.id.showpwd_img)
    ImageView showpwdImg;
    @BindView(R.id.login_but)
    Button loginBut;
    @BindView(R.id.code_login)
    TextView codeLogin;
    @BindView(R.id.forgetpwd_txt)
    TextView forgetpwdTxt;
    @BindView(R.id.qq_login)
    ImageView qqLogin;
    @BindView(R.id.wx_login)
    ImageView wxLogin;
    @BindView(R.id.thirdlogin_ly)
    LinearLayout thirdloginLy;
    @BindView(R.id.user_xieyi_txt)
    TextView userXieyiTxt;
    @BindView(R.id.privacypolicy_txt)
    TextView privacypolicyTxt;
    @BindView(R.id.l1)
    LinearLayout l1;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    /**
     * Prefills the phone field. It comes from the "account" extra and may be null, which
     * setContent turns into an empty field.
     */
    String account = "";
    /**
     * When true, a successful login keeps the tracked activity stack instead of clearing it.
     */
    boolean formnetclass = false;
    /**
     * QQ登录接口
     */
    public static Tencent mTencent;
    /**
     * 微信登录接口
     */
    public static IWXAPI mWxApi;
    /**
     * Used by initView both to create and to register the WeChat API.
     */
    private static String WX_APP_ID;
    private static String WX_SECRET;
    public static String WX_CODE = "";
    public static boolean isWXLogin = false;
    static {
        WX_APP_ID = "YOUR_WX_APP_ID";
        WX_SECRET = "YOUR_WX_SECRET";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_accountlogin;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        //页面生命周期控制
        ScreenManager.getScreenManager().pushActivity(this);
        // Read here so that onDataSuccess later knows whether to clear the stack.
        this.formnetclass = getIntent().getBooleanExtra("formnetclass", false);
        l1.setVisibility(View.INVISIBLE);
        thirdloginLy.setVisibility(View.INVISIBLE);
        regtxt.setVisibility(View.INVISIBLE);
        //微信注册
        mWxApi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        // A new API object is created and registered on each initView, replacing the static one.
        mWxApi.registerApp(WX_APP_ID);
        account = getIntent().getStringExtra("account");
        //QQ
        if (mTencent == null) {
            // Being static, the QQ instance is created only on the first visit and reused after
            // that.
            mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        }
        setTitle();
        setContent();
    }

    private void setTitle() {
        loginBut.setOnClickListener(this);
        // These two views are hidden but still get listeners. onClick has no case for them, or for
        // the WeChat, QQ and register views, so their clicks end in default.
        codeLogin.setVisibility(View.GONE);
        forgetpwdTxt.setVisibility(View.GONE);
        codeLogin.setOnClickListener(this);
        wxLogin.setOnClickListener(this);
        forgetpwdTxt.setOnClickListener(this);
        privacypolicyTxt.setOnClickListener(this);
        regtxt.setOnClickListener(this);
        userXieyiTxt.setOnClickListener(this);
        showpwdImg.setOnClickListener(this);
        backImage.setOnClickListener(this);
        qqLogin.setOnClickListener(this);
    }

    private void setContent() {
        // TextUtils.isEmpty also treats null as empty, so a missing extra leaves the field blank.
        phoneEdit.setText(TextUtils.isEmpty(account) ? "" : account);
        pwdEdit.addTextChangedListener(new TextWatcher() {
            // Holds the text from before each edit so that a rejected edit can be undone.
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
                // only letters and digits are accepted; any other character reverts the edit
                if (!TextUtils.isEmpty(s.toString()) && !s.toString().equals(before)) {
                    String character = "";
                    if (s.toString().length() > 0)
                        character = String.valueOf(s.toString().charAt(s.toString().length() - 1));
                    // The whole text is tested. For example, "ab" plus "c" stays, while "ab" plus
                    // "_", or a paste such as "a_b", reverts to the previous text.
                    if (!s.toString().matches("^[A-Za-z0-9]+$")) {
                        // Restoring the text fires the watcher again. When the restored text is
                        // empty or matches the pattern, that nested call leaves it unchanged.
                        pwdEdit.setText(before);
                    }
                    // The cursor is moved to the end after every change, accepted or reverted, so
                    // even an insertion in the middle sends the cursor to the end.
                    pwdEdit.setSelection(pwdEdit.getText().toString().length());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_image:
                // Clears every tracked activity before opening MainActivity, so this screen is not
                // on the stack to go back to.
                ScreenManager.getScreenManager().clearAllActivity();
                Intent it4 = new Intent(this, MainActivity.class);
                ScreenManager.getScreenManager().startPage(this, it4, false);
                break;
            case R.id.login_but:
                // The agreement check comes first, so the field checks and the request run only
                // once the box is ticked.
                if (!checkbox.isChecked()) {
                    ToastUtils.show("请先阅读并同意《用户协议》、《隐私政策》");
                } else {
                    if (phoneEdit.getText().toString().trim().equals("")) {
                        showToastMessage("请输入手机号");
                        return;
                    }
                    // matches needs the whole trimmed string to fit, so a 1 followed by exactly
                    // ten digits is required: "13800000000" passes, while "23800000000" or a
                    // 10-digit number fails.
                    if (!phoneEdit.getText().toString().trim().matches("[1][0-9]{10}$")) {
                        showToastMessage("请输入正确的手机号");
                        return;
                    }
                    if (pwdEdit.getText().toString().trim().equals("")) {
                        showToastMessage("请输入密码");
                        return;
                    }
                    getLogin();
                }
                break;
            case R.id.privacypolicy_txt:
                Intent it1 = new Intent(this, scPrivacyPolicy_Activity.class);
                ScreenManager.getScreenManager().startPage(this, it1, true);
                break;
            case R.id.user_xieyi_txt:
                Intent it = new Intent(this, scUserXieYi_Activity.class);
                ScreenManager.getScreenManager().startPage(this, it, true);
                break;
            case R.id.showpwd_img:
                // Input type 1 is TYPE_CLASS_TEXT alone, the visible state that the else branch
                // sets. From that state a tap masks the text; from any other state it shows the
                // text.
                if (pwdEdit.getInputType() == 1) {
                    pwdEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    showpwdImg.setImageResource(R.mipmap.hide_password);
                } else {
                    pwdEdit.setInputType(InputType.TYPE_CLASS_TEXT);
                    showpwdImg.setImageResource(R.mipmap.show_password);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //物理返回键监听
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Same path as the back image: clear the tracked activities, then open MainActivity.
            ScreenManager.getScreenManager().clearAllActivity();
            Intent it4 = new Intent(this, MainActivity.class);
            ScreenManager.getScreenManager().startPage(this, it4, false);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @BindView fields stay null until this bind runs after super.onCreate.
        ButterKnife.bind(this);
    }

    private void getLogin() {
        // Both response callbacks dismiss this loading dialog.
        showLoadingDialog("");
        // The request code passed to enqueue comes back as the tag in onDataSuccess, which acts
        // only when it matches.
        NetWorkRequest.getRequestManager().post().url(HttpConfig.sc_accountlogin)
                .addParam("username", phoneEdit.getText().toString().trim())
                .addParam("password", StringEncrypt.Encrypt(pwdEdit.getText().toString().trim(), "SHA-256"))
                .tag(this).enqueue(HttpConfig.sc_accountloginRequestCode, this);
    }

    @Override
    public void onDataSuccess(int tag, Object object, String response) {
        dismissLoadingDialog();
        if (tag == HttpConfig.sc_accountloginRequestCode) {
            Gson gson = new Gson();
            LogUtils.e("校园版账号密码登陆返回结果");
            try {
                Type type = new TypeToken<kule_BaseBean<sckule_UserBean>>() {
                }.getType();
                // Gson returns null for an empty body, and in that case nothing is shown.
                kule_BaseBean<sckule_UserBean> backdata = gson.fromJson(response, type);
                if (backdata != null) {
                    if (backdata.getStatus() == 0) {
                        // The stack is cleared before the data check, so a status 0 reply without
                        // data clears it and then shows the message.
                        if (!this.formnetclass) ScreenManager.getScreenManager().clearAllActivity();
                        if (backdata.getData() != null) {
                            // Token and school id are saved before the school main screen opens.
                            UserConfig.getInstance().putSctoken(backdata.getData().getToken());
                            UserConfig.getInstance().putSchoolid(backdata.getData().getCollege());
                            // Puts the parsed user on appl, then calls setUser before navigating.
                            appl.scloginbean = backdata.getData();
                            appl.setUser();
                            Intent intent = new Intent(this, scMainActivity.class);
                            ScreenManager.getScreenManager().startPage(this, intent, false);
                        } else {
                            showToastMessage(backdata.getMsg());
                        }
                    } else {
                        showToastMessage(backdata.getMsg());
                    }
                }
            } catch (JsonSyntaxException e) {
                // A body that is not valid JSON for the expected shape ends in a generic retry
                // message instead of a crash.
                e.printStackTrace();
                showToastMessage("登录失败，请稍后重试");
            }
        }
    }

    @Override
    public void onDataFailure(int tag, int code, String errormsg, boolean isNetworkAvailable) {
        // Any failure dismisses the loading dialog and leaves the message handling to commonFail.
        dismissLoadingDialog();
        commonFail(errormsg, isNetworkAvailable);
    }

    private void hideKeyboard(IBinder token) {
        // A null window token is ignored, and no keyboard call is made.
        if (token != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

}

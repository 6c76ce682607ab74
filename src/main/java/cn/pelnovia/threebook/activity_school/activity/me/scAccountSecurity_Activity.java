/*
 * Account and security screen for the campus login. It routes each row to its page and shows the
 * phone, email, password and real-name state from appl.scloginbean. On logout it clears the stored
 * login. The labels are filled in onResume rather than initView, so changes made on the bind,
 * password or authentication pages show on return. Row clicks do nothing while appl.scloginbean is
 * null.
 */
package cn.pelnovia.threebook.activity_school.activity.me;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.activity.me.UnRegistActivity;
import cn.pelnovia.threebook.activity_school.bean.sckule_UserBean;
import cn.pelnovia.threebook.util.NameAutheDialog;
import cn.pelnovia.threebook.util.UserConfig;

import com.android.lib.util.ScreenManager;
import com.android.lib.widget.NavigationBar;

/**
 * 校园版 账号与安全
 */
public class scAccountSecurity_Activity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.renzheng_text)
    TextView renzhengText;
    @BindView(R.id.namerz_liner)
    RelativeLayout namerzLiner;
    @BindView(R.id.mobile_code_text)
    TextView mobileCodeText;
    @BindView(R.id.bindphone_info_liner)
    RelativeLayout bindphoneInfoLiner;
    @BindView(R.id.email_text)
    TextView emailText;
    @BindView(R.id.email_info_liner)
    RelativeLayout emailInfoLiner;
    @BindView(R.id.password_text)
    TextView passwordText;
    @BindView(R.id.password_set_liner)
    RelativeLayout passwordSetLiner;
    @BindView(R.id.qq_bangding)
    TextView qqBangding;
    @BindView(R.id.ll_qq_bind)
    RelativeLayout llQqBind;
    @BindView(R.id.weixin_bangding)
    TextView weixinBangding;
    @BindView(R.id.ll_we_chat_bing)
    RelativeLayout llWeChatBing;
    @BindView(R.id.logout_sh_but)
    Button logoutShBut;
    @BindView(R.id.unregiste_ly)
    RelativeLayout unregisteLy;
    @BindView(R.id.i8)
    Switch aswitch;
    /**
     * Kept in a field so the dialog's own listeners can dismiss it; replaced by a new dialog on
     * each click of the real-name row.
     */
    private NameAutheDialog authenDlg = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_accountsecurity;
    }

    @Override
    protected void initView() {
        navigationBar.setTitle("账号与安全");
        namerzLiner.setOnClickListener(this);
        bindphoneInfoLiner.setOnClickListener(this);
        emailInfoLiner.setOnClickListener(this);
        passwordSetLiner.setOnClickListener(this);
        logoutShBut.setOnClickListener(this);
        unregisteLy.setOnClickListener(this);
        //校园版不提供第三方登录，QQ、微信绑定隐藏
        llQqBind.setVisibility(View.GONE);
        llWeChatBing.setVisibility(View.GONE);
        //推送
        aswitch.setChecked(UserConfig.getInstance().getIfPushSdkOk() == 1);
        // The choice is saved as 1 or 0 as soon as the switch flips; there is no separate submit
        // step.
        aswitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                UserConfig.getInstance().setIfPushSdkOk(isChecked ? 1 : 0);
            }
        });
        // Logout is offered only when a user object with a non-empty token is present.
        logoutShBut.setVisibility(appl.scloginbean != null && !TextUtils.isEmpty(appl.scloginbean.getToken()) ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        // Without a user object no row reacts, logout included.
        if (appl.scloginbean == null) {
            return;
        }
        // Stays null for the real-name and logout rows, which act on their own, and for unknown
        // ids, so nothing is started at the end.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.bindphone_info_liner://手机号信息
                // An empty mobile opens the bind page, otherwise the change-number page.
                intent = new Intent(this, TextUtils.isEmpty(appl.scloginbean.getMobile()) ? scBindPhone_Activity.class : scUpdateBindPhone_Activity.class);
                break;
            case R.id.email_info_liner://邮箱
                intent = new Intent(this, scBindEmail_Activity.class);
                break;
            case R.id.namerz_liner: //实名认证
                updateDialog();
                break;
            case R.id.password_set_liner: //密码设置
                // Flag 1 opens the change-password page and any other value the set-password page,
                // matching the label set in onResume.
                intent = new Intent(this, appl.scloginbean.getPassword() == 1 ? scUpdatePassword_Activity.class : scSetPassword_Activity.class);
                break;
            case R.id.unregiste_ly://注销账号
                intent = new Intent(this, UnRegistActivity.class);
                intent.putExtra("formSchool", true);
                break;
            case R.id.logout_sh_but: //退出登录
                // Replaced by an empty bean rather than null, so null checks such as the ones in
                // onClick and onResume still find an object.
                appl.scloginbean = new sckule_UserBean();
                appl.setUser();
                UserConfig.getInstance().clearSctoken(); //清除登录信息
                UserConfig.getInstance().clearSchoolid();
                // Leaves the screen right after clearing; the intent stays null, so no page is
                // started below.
                ScreenManager.getScreenManager().goBlackPage();
                finish();
                break;
        }
        if (intent != null) {
            ScreenManager.getScreenManager().startPage(this, intent, true);
        }
    }

    /**
     * Builds a fresh dialog each time. The left button and the cancel action only dismiss it,
     * while the authentication action dismisses it and then opens the real-name authentication
     * page.
     */
    public void updateDialog() {
        authenDlg = new NameAutheDialog(this);
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                authenDlg.dismiss();
            }
        };
        authenDlg.setLeftButton(close);
        authenDlg.setCancelDialog(close);
        authenDlg.setNameAuthen(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                authenDlg.dismiss();
                //实名认证
                Intent intent = new Intent(scAccountSecurity_Activity.this, scRealNameAuthentication_Activity.class);
                ScreenManager.getScreenManager().startPage(scAccountSecurity_Activity.this, intent, true);
            }
        });
        authenDlg.updateShow();
    }

    @Override
    protected void onResume() {
        super.onResume();
        sckule_UserBean user = appl.scloginbean;
        if (user == null) {
            return;
        }
        String mobile = user.getMobile();
        // Keeps characters 0–1 and 9–10 of the number, e.g. an 11-digit 12345678901 shows as
        // 12*******01.
        mobileCodeText.setText(!TextUtils.isEmpty(mobile) ? mobile.substring(0, 2) + "*******" + mobile.substring(9, 11) : "未绑定");
        // Any non-empty identity card value counts as verified.
        renzhengText.setText(!TextUtils.isEmpty(user.getIdentitycard()) ? "已认证" : "去认证");
        emailText.setText(!TextUtils.isEmpty(user.getEmail()) ? user.getEmail() : "未绑定");
        passwordText.setText(user.getPassword() == 1 ? "去修改" : "去设置");
    }
}

/*
 * Lets a signed-in user delete their account after confirming in a dialog, then signs them out
 * locally and opens a login page. The "formSchool" intent extra, read in initView, chooses one of
 * two account sets for the whole page. The school set uses appl.scloginbean,
 * HttpConfig.school_unregister and request code 9998. The other uses appl.loginbean,
 * HttpConfig.unregister and code 9999. Tapping the unregist view shows a confirmation dialog whose
 * positive button calls UnRegist, and the reply arrives in onDataSuccess or onDataFailure. On
 * status 0 the matching user bean is replaced by an empty one, stored credentials are cleared and
 * the matching login screen is opened.
 */
package cn.pelnovia.threebook.activity_network.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.Base_element.EventBusBean;
import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.activity.login.AccountLogin_Activity;
import cn.pelnovia.threebook.activity_network.bean.kule_UserBean;
import cn.pelnovia.threebook.activity_school.activity.login.scAccountLogin_Activity;
import cn.pelnovia.threebook.activity_school.bean.sckule_UserBean;
import cn.pelnovia.threebook.util.LogUtils;
import cn.pelnovia.threebook.util.UserConfig;

import com.android.lib.util.CommonAlertDialog;
import com.android.lib.util.ScreenManager;
import com.android.lib.widget.NavigationBar;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;

import common.android.https.config.HttpConfig;
import common.android.https.network.NetWorkRequest;
import common.android.https.response.NetworkOkHttpResponse;

import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;

public class UnRegistActivity extends BaseActivity implements NetworkOkHttpResponse, View.OnClickListener {

    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.unregist)
    TextView unregist;
    @BindView(R.id.t1)
    TextView messageText;
    @BindView(R.id.t7)
    TextView agreementText;
    /**
     * Set once in initView and read by every later step, so the number shown, the endpoint, the
     * request code and the reset path all follow the same account type.
     */
    boolean ifformSchool = false;
    /**
     * Created on the first tap of the unregist view and reused on later taps, so its message keeps
     * the mobile number read at that first tap.
     */
    CommonAlertDialog.Builder builder;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_unregist;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Fills the four @BindView fields from the inflated layout through
        // UnRegistActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        navigationBar.setBackgroundColor(getResources().getColor(R.color.white));
        ifformSchool = getIntent().getBooleanExtra("formSchool", false);
        // For a mobile of 13812345678 this shows "将账号13812345678注销". The chosen bean must be
        // non-null here, or getMobile throws.
        messageText.setText("将账号" + (ifformSchool ? appl.scloginbean.getMobile() : appl.loginbean.getMobile()) + "注销");
    }

    @Override
    protected void initData() {
        agreementText.setOnClickListener(this);
        unregist.setOnClickListener(this);
    }

    /**
     * 注销当前账号
     */
    public void UnRegist() {
        // Sends nothing while appl.loginbean is null, whichever account type is selected.
        if (appl.loginbean == null) return;
        // No parameters are added. The code given to enqueue comes back as requestCode in
        // onDataSuccess or onDataFailure, which is how the reply is matched to this call.
        NetWorkRequest.getRequestManager().post().
                url(ifformSchool ? HttpConfig.school_unregister : HttpConfig.unregister).
                tag(this).
                enqueue(ifformSchool ? 9998 : 9999, this);
    }

    @Override
    public void onDataSuccess(int requestCode, Object response, String json) {
        // The loading dialog is dismissed before the reply is examined, so it closes even when
        // parsing fails.
        dismissLoadingDialog();
        switch (requestCode) {
            case 9998:
            case 9999:
                LogUtils.e((ifformSchool ? "校园版" : "金课版") + "账号注销的结果：" + getLongJson(json));
                try {
                    Type type = new TypeToken<kule_BaseBean<Object>>() {
                    }.getType();
                    // Only status and msg are read, so the payload stays an untyped Object. A
                    // malformed body throws JsonSyntaxException, which is caught below, and the
                    // user stays signed in.
                    kule_BaseBean<Object> beanresult = new Gson().fromJson(json, type);
                    if (beanresult != null) {
                        // Status 0 is success. Any other status shows the server's msg and leaves
                        // every stored value untouched.
                        if (beanresult.getStatus() == 0) {
                            if (ifformSchool) {
                                if (appl.scloginbean == null) return;
                                ToastUtils.show("注销成功！");
                                // The bean is replaced with an empty instance rather than null, so
                                // the field stays non-null after sign-out.
                                appl.scloginbean = new sckule_UserBean();
                                UserConfig.getInstance().putLogin("");
                                UserConfig.getInstance().putToken("");
                                // 设置user
                                appl.setUser();
                                Intent _intent = new Intent(UnRegistActivity.this, scAccountLogin_Activity.class);
                                // This path keeps the activity stack and passes true to startPage,
                                // unlike the other path.
                                ScreenManager.getScreenManager().startPage(this, _intent, true);
                            } else {
                                if (appl.loginbean == null) return;
                                ToastUtils.show("注销成功！");
                                // Posts an EventBusBean("gone", "") to subscribers before the user
                                // data is cleared.
                                EventBus.getDefault().post(new EventBusBean("gone", ""));
                                appl.loginbean = new kule_UserBean();
                                appl.setUser();
                                UserConfig.getInstance().putToken("");
                                // Closes the pages tracked by ScreenManager before the login page
                                // is started, so the new page is not among those closed.
                                ScreenManager.getScreenManager().killAllActivity();
                                Intent _intent = new Intent(UnRegistActivity.this, AccountLogin_Activity.class);
                                ScreenManager.getScreenManager().startPage(this, _intent, false);
                            }
                        } else {
                            // Shows the server's own message for a rejected request.
                            showToastMessage(beanresult.getMsg());
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Fail回调
     */
    @Override
    public void onDataFailure(int requestCode, int errorCode, String info, boolean showError) {
        dismissLoadingDialog();
        // Failure handling, and whether an error is shown, is left to commonFail in BaseActivity
        // using info and showError.
        commonFail(info, showError);
    }

    @Override
    public void onClick(View view) {
        // Views are compared by identity with the bound fields rather than by id.
        if (view == unregist) {
            if (builder == null) {
                builder = new CommonAlertDialog.Builder(this);
                builder.setTitle("警告！");
                builder.setMessage("   您是否确定将当前账号(" + (ifformSchool ? appl.scloginbean.getMobile() : appl.loginbean.getMobile()) + ")注销，注销后所有信息将被清空并无法找回");
                builder.setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        builder.dismiss();
                    }
                });
                builder.setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // UnRegist only queues the request, so the dialog closes at once and the
                        // result arrives later through the callbacks.
                        UnRegist();
                        builder.dismiss();
                    }
                });
            }
            builder.show();
        } else if (view == agreementText) {
            // Opens About_Activity with a title and the HttpConfig.unregist_app URL as extras.
            Intent intent = new Intent(this, About_Activity.class);
            intent.putExtra("title", "注销协议");
            intent.putExtra("url", HttpConfig.unregist_app);
            ScreenManager.getScreenManager().startPage(this, intent, true);
        }
    }
}

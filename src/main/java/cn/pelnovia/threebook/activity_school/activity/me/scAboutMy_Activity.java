/*
 * Builds the About screen. It sets the navigation bar title, shows the app version name, and opens
 * the user agreement, introduction and privacy policy pages through ScreenManager when they are
 * tapped. Tapping the customer service row places a direct phone call, asking for CALL_PHONE first
 * if it has not been granted. onRequestPermissionsResult places that same call once the grant
 * arrives, or shows a toast if the user refuses.
 */
package cn.pelnovia.threebook.activity_school.activity.me;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.activity.login.scPrivacyPolicy_Activity;
import cn.pelnovia.threebook.activity_school.activity.login.scUserXieYi_Activity;

import com.android.lib.util.ScreenManager;
import com.android.lib.util.SystemInfo;
import com.android.lib.widget.NavigationBar;

/**
 * 关于
 */
public class scAboutMy_Activity extends BaseActivity implements View.OnClickListener {

    RelativeLayout kefu;
    private TextView user_xieyi_text;
    private TextView jianjie_text;
    private TextView yszc_text;
    /**
     * Every CALL_PHONE request here uses this code, and onRequestPermissionsResult acts only on
     * results that carry it.
     */
    private final int CALL_REQUEST_CODE = 1; //拨打电话请求码

    @Override
    protected void initView() {
        setTitle();
        setContent();
    }

    @Override
    protected void initData() {
        // The clickable views are found and wired here rather than in initView; the activity is
        // the listener for all four, and onClick dispatches by view id.
        kefu =(RelativeLayout) findViewById(R.id.kefu_ly);
        kefu.setOnClickListener(this);
        user_xieyi_text =(TextView) findViewById(R.id.user_xieyi_text);
        user_xieyi_text.setOnClickListener(this);
        jianjie_text =(TextView) findViewById(R.id.jianjie_text);
        jianjie_text.setOnClickListener(this);
        yszc_text =(TextView) findViewById(R.id.yszc_text);
        yszc_text.setOnClickListener(this);
        TextView tvVersion = (TextView) findViewById(R.id.tv_version);
        // SystemInfo.getVersionName supplies the text that follows the 版本: v prefix.
        tvVersion.setText("版本: v"+ SystemInfo.getVersionName(this));
    }

    private void setTitle() {
        NavigationBar bar = (NavigationBar) findViewById(R.id.navigationBar);
        bar.setTitle("关于");
    }
    //拨打电话（直接拨打）
    public void callPhone(String phoneNum){
        // The rationale check does not change the outcome: in either branch CALL_PHONE is
        // requested with CALL_REQUEST_CODE and the method returns without dialing phoneNum.
        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CALL_PHONE)) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE},
                        CALL_REQUEST_CODE);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE},
                        CALL_REQUEST_CODE);
            }
            return;
        }
        // ACTION_CALL dials at once with no dialer confirmation, which is why CALL_PHONE must be
        // granted before this point; the tel: scheme carries the number as the intent data.
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }
    //请求权限
    private void requestPermission(){
        //这里需要CALL_PHONE权限
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            //申请CALL_PHONE权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE},
                    CALL_REQUEST_CODE);
        }else {
            //拨打电话
            Intent intent = new Intent(Intent.ACTION_CALL);
            //url:统一资源定位符
            //uri:统一资源标示符（更广）
            Uri data = Uri.parse("tel:" + "000-00000000");
            // This branch runs only when the permission is already held, so the call starts at
            // once; otherwise only the request is sent, and dialing waits for
            // onRequestPermissionsResult.
            intent.setData(data);
            startActivity(intent);
        }
    }
    //权限申请结果
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results with any other request code are left to the superclass call above.
        if (requestCode == CALL_REQUEST_CODE) {
            //  如果用户取消，grantResults可能为空.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) { // 点击的是允许
                // The permission is checked a second time, so startActivity with ACTION_CALL runs
                // only while the grant is actually in effect.
                if (ActivityCompat.checkSelfPermission(this,
                        Manifest.permission.CALL_PHONE)
                        == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    Uri data = Uri.parse("tel:" + "000-00000000");
                    intent.setData(data);
                    startActivity(intent);
                }


            }else {
                // Every refusal ends here with no call, including an empty grantResults from a
                // cancelled dialog.
                showToastMessage("若您拒绝电话权限，可自行去拨打客服电话");
            }
        }
    }
    @Override
    public void onClick(View view) {
        Intent intent;
        // Ids that are not listed fall through and do nothing.
        switch (view.getId()){
            case R.id.kefu_ly:
           //客服
                requestPermission();

                break;
            case R.id.user_xieyi_text:
                intent = new Intent(this, scUserXieYi_Activity.class);
                // All three info pages are opened the same way, through ScreenManager.startPage
                // with the flag true.
                ScreenManager.getScreenManager().startPage(this, intent, true);
                break;
            case R.id.jianjie_text:
                intent = new Intent(this, scAbout_Activity.class);
                ScreenManager.getScreenManager().startPage(this, intent, true);
                break;
            case R.id.yszc_text:
                intent = new Intent(this, scPrivacyPolicy_Activity.class);
                ScreenManager.getScreenManager().startPage(this, intent, true);
                break;
        }
    }

    /**隐藏键盘**/
    private void hideKeyboard(IBinder token) {
        // A null token, such as one from a view that has no window, is skipped, so the input
        // method manager is never called with it.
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
    protected int getLayoutId() {
        return R.layout.activity_aboutmy;
    }

    private void setContent() {

    }
}

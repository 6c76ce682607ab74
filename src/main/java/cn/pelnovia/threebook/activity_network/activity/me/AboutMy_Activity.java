/*
 * Shows the about screen: a version label, links to the user-agreement, privacy-policy and about
 * pages, and a customer-service row that dials a fixed number. Dialling uses ACTION_CALL and needs
 * the CALL_PHONE permission. When the permission is missing it is requested, and
 * onRequestPermissionsResult places the call once it is granted or shows a toast if it is refused.
 * Page links open through ScreenManager.
 */
package cn.pelnovia.threebook.activity_network.activity.me;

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

public class AboutMy_Activity extends BaseActivity implements View.OnClickListener {
    /**
     * Links a permission request to its result; both callPhone and requestPermission ask with this
     * code.
     */
    private final int CALL_REQUEST_CODE = 1;//拨打电话权限请求码
    private TextView user_xieyi_text,jianjie_text,yszc_text;
    RelativeLayout kefu;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_aboutmy;
    }
    @Override
    protected void initData() {
        kefu=findViewById(R.id.kefu_ly);
        kefu.setOnClickListener(this);
        user_xieyi_text=findViewById(R.id.user_xieyi_text);
        user_xieyi_text.setOnClickListener(this);
        jianjie_text=findViewById(R.id.jianjie_text);
        jianjie_text.setOnClickListener(this);
        yszc_text=findViewById(R.id.yszc_text);
        yszc_text.setOnClickListener(this);
        //显示版本
        TextView tv_version = findViewById(R.id.tv_version);
        // Shows "版本: v" followed by the version name from SystemInfo, for example 版本: v1.2.0 for
        // version name 1.2.0.
        tv_version.setText("版本: v" + SystemInfo.getVersionName(this));
    }

    @Override
    protected void initView() {
        setTitle();
        setContent();
    }

    private void setTitle(){
        NavigationBar navigationBar=findViewById(R.id.navigationBar);
        navigationBar.setTitle("关于");
    }

    private void setContent(){
    }

    /**
     * ACTION_CALL dials at once, without a dialer screen in between. If the permission has to be
     * requested here, a later grant is handled by onRequestPermissionsResult, which dials the
     * fixed number rather than phoneNum.
     */
    public void callPhone(String phoneNum) {
        // Without permission, the permission is requested and nothing is dialled here.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, CALL_REQUEST_CODE);
        } else {
            Intent callIntent = new Intent(Intent.ACTION_CALL);
            // The tel: URI is built by plain concatenation; phoneNum is not formatted or checked
            // here.
            Uri data = Uri.parse("tel:" + phoneNum);
            callIntent.setData(data);
            startActivity(callIntent);
        }
    }

    /**
     * Same flow as callPhone but with a fixed number; it runs when the customer-service row is
     * tapped.
     */
    private void requestPermission(){
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            //请求权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, CALL_REQUEST_CODE);
        } else {
            Intent callIntent = new Intent(Intent.ACTION_CALL);
            Uri data = Uri.parse("tel:000-12345678");
            callIntent.setData(data);
            startActivity(callIntent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode){
            case CALL_REQUEST_CODE:
                // Only the first result is read because exactly one permission was requested. An
                // empty array, as when the request is cancelled, counts as refused and shows the
                // toast.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {//成功授予权限
                    // Checks the permission state again right before placing the call.
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                        Intent callIntent = new Intent(Intent.ACTION_CALL);
                        Uri data = Uri.parse("tel:000-12345678");
                        callIntent.setData(data);
                        startActivity(callIntent);
                    }
                }else{
                    showToastMessage("若您拒绝电话权限，可自行去拨打客服电话");
                }
                break;
            default:break;
        }
    }
    @Override
    public void onClick(View view) {
        Intent in ;
        switch (view.getId()){
            //用户协议
            case R.id.user_xieyi_text:
                in =new Intent(this, scUserXieYi_Activity.class);
                ScreenManager.getScreenManager().startPage(this,in,true);
                break;
            //隐私权政策
            case R.id.yszc_text:
                in =new Intent(this, scPrivacyPolicy_Activity.class);//yinsi
                ScreenManager.getScreenManager().startPage(this,in,true);
                break;
            //关于我们
            case R.id.jianjie_text:
                in =new Intent(this, About_Activity.class);//about
                ScreenManager.getScreenManager().startPage(this,in,true);
                break;
            case R.id.kefu_ly:
                //系统调取电话
                requestPermission();
                break;
                default:break;
        }
    }

    /**
     * Does nothing when the token is null.
     */
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}

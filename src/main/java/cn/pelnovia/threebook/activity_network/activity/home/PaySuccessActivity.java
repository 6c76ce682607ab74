/*
 * Shows a payment-success screen whose button calls killAllActivity on ScreenManager and then
 * starts MainActivity, returning the user to the home screen.
 */
package cn.pelnovia.threebook.activity_network.activity.home;

import android.content.Intent;
import android.view.View;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.activity.MainActivity;

import com.android.lib.util.ScreenManager;
import com.android.lib.widget.NavigationBar;

public class PaySuccessActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_success;
    }

    @Override
    protected void initView() {
        NavigationBar mNavigationBar = findViewById(R.id.navigationBar);
        mNavigationBar.setTitle("支付成功");
        findViewById(R.id.btn_success_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Screens are cleared before MainActivity starts, so the new page is not among the
                // ones closed.
                ScreenManager.getScreenManager().killAllActivity();
                Intent intent = new Intent(PaySuccessActivity.this, MainActivity.class);
                ScreenManager.getScreenManager().startPage(PaySuccessActivity.this, intent, false);
            }
        });
    }

    @Override
    protected void initData() {

    }
}

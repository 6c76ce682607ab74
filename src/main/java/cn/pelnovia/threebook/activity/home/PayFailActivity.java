/*
 * Shows the payment-failed screen with two actions. Retry only shows a "重新支付" toast. Back-home
 * closes every activity tracked by ScreenManager and then opens MainActivity as a fresh start.
 */
package cn.pelnovia.threebook.activity.home;

import android.content.Intent;
import android.view.View;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.activity_network.activity.MainActivity;

import com.android.lib.util.ScreenManager;
import com.android.lib.widget.NavigationBar;

/**
 * 支付失败界面
 */

public class PayFailActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_fail;
    }

    @Override
    protected void initView() {
        ((NavigationBar) findViewById(R.id.navigationBar)).setTitle("支付结果");

        findViewById(R.id.btn_reset_pay).setOnClickListener(this);
        findViewById(R.id.tv_back_home).setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_reset_pay) {
            showToastMessage("重新支付");
        } else if (id == R.id.tv_back_home) {
            // Tracked activities are closed before MainActivity starts, so it becomes the only
            // screen left.
            ScreenManager.getScreenManager().killAllActivity();
            Intent intent=new Intent(PayFailActivity.this, MainActivity.class);
            ScreenManager.getScreenManager().startPage(this,intent,false);
        }
    }
}

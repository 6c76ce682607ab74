/*
 * Shows the payment-success screen, whose single button returns home. It closes every activity
 * tracked by ScreenManager, then starts MainActivity.
 */
package cn.pelnovia.threebook.activity.home;

import android.content.Intent;
import android.view.View;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity.BaseActivity;
import cn.pelnovia.threebook.activity.MainActivity;

import com.android.lib.util.ScreenManager;
import com.android.lib.widget.NavigationBar;

/**
 * 支付成功界面
 */

public class PaySuccessActivity extends BaseActivity  {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_success;
    }

    @Override
    protected void initView() {
        ((NavigationBar) findViewById(R.id.navigationBar)).setTitle("支付成功");

        findViewById(R.id.btn_success_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tracked screens are cleared before the new start, so MainActivity is left alone.
                ScreenManager.getScreenManager().killAllActivity();
                Intent intent=new Intent(PaySuccessActivity.this, MainActivity.class);
                ScreenManager.getScreenManager().startPage(PaySuccessActivity.this,intent,false);
            }
        });
    }

    @Override
    protected void initData() {

    }

}

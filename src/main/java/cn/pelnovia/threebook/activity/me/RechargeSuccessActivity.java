/*
 * Shows a payment-completed screen with a single button. The button removes the top activity
 * through ScreenManager, calls goBlackPage on it, and then finishes this activity.
 */
package cn.pelnovia.threebook.activity.me;

import android.view.View;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity.BaseActivity;

import com.android.lib.util.ScreenManager;
import com.android.lib.widget.NavigationBar;

public class RechargeSuccessActivity extends BaseActivity implements View.OnClickListener {


    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge_success;
    }

    @Override
    protected void initView() {
        NavigationBar navigationBar = findViewById(R.id.navigationBar);
        navigationBar.setTitle("支付订单");

        findViewById(R.id.btn_Determine).setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_Determine:
                ScreenManager.getScreenManager().killTopActivity();
                ScreenManager.getScreenManager().goBlackPage();
                this.finish();
                break;
        }
    }
}

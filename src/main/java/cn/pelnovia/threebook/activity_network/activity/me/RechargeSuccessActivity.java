/*
 * Shows the screen after a recharge order succeeds: it sets its layout and navigation title, and
 * its confirm button closes this screen.
 */
package cn.pelnovia.threebook.activity_network.activity.me;

import android.view.View;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.R;

import com.android.lib.util.ScreenManager;
import com.android.lib.widget.NavigationBar;

/**
 * 充值下单成功的界面
 */
public class RechargeSuccessActivity extends BaseActivity implements View.OnClickListener {


    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge_success;
    }

    @Override
    protected void initView() {
        NavigationBar navigationBar = (NavigationBar) findViewById(R.id.navigationBar);
        navigationBar.setTitle("支付订单");
        findViewById(R.id.btn_Determine).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_Determine:
                // Confirm hands off to ScreenManager first, calling killTopActivity and then
                // goBlackPage, and only after them finishes this activity itself.
                ScreenManager.getScreenManager().killTopActivity();
                ScreenManager.getScreenManager().goBlackPage();
                finish();
                break;
        }
    }

    @Override
    protected void initData() {

    }
}

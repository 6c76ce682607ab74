/*
 * Confirms a completed payment and offers a single button that clears the activity stack and opens
 * scMainActivity.
 */
package cn.pelnovia.threebook.activity_school.activity.home;

import android.content.Intent;
import android.view.View;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.activity.scMainActivity;

import com.android.lib.util.ScreenManager;
import com.android.lib.widget.NavigationBar;

public class scPaySuccessActivity extends BaseActivity {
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
                // ScreenManager clears the stack before scMainActivity is started, so the main
                // screen is not opened on top of the payment screens.
                ScreenManager.getScreenManager().killAllActivity();
                Intent intent = new Intent(scPaySuccessActivity.this,
                    scMainActivity.class);
                ScreenManager.getScreenManager().startPage(scPaySuccessActivity.this, intent,
                    false);
            }
        });
    }

    @Override
    protected void initData() {

    }
}

/*
 * Confirmation page after a recharge. Its single button closes the top page of the screen stack,
 * goes back a page through ScreenManager and then finishes this activity.
 */
package cn.pelnovia.threebook.activity_school.activity.me;

import android.view.View;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.R;

import com.android.lib.util.ScreenManager;
import com.android.lib.widget.NavigationBar;

/**
 * 描述：充值成功页面
 */
public class scRechargeSuccessActivity extends BaseActivity implements View.OnClickListener{

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge_success;
    }

    @Override
    protected void initView() {
        NavigationBar mNavigationBar = (NavigationBar) findViewById(R.id.navigationBar);
        mNavigationBar.setTitle("支付订单");
        findViewById(R.id.btn_Determine).setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_Determine://确定
                // Both stack operations run before finish(), which then closes this page as well.
                ScreenManager.getScreenManager().killTopActivity();//关闭栈顶页面
                ScreenManager.getScreenManager().goBlackPage();//回退
                finish();
                break;
        }
    }
}

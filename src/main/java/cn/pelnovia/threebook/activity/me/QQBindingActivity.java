/*
 * Shows a screen titled for binding QQ; it only sets the navigation bar title, and its initData
 * does nothing.
 */
package cn.pelnovia.threebook.activity.me;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity.BaseActivity;

import com.android.lib.widget.NavigationBar;

/**
 * QQ绑定
 */
public class QQBindingActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_q_q_binding;
    }

    @Override
    protected void initView() {
        NavigationBar navigationBar = (NavigationBar) findViewById(R.id.navigationBar);
        navigationBar.setTitle("绑定QQ");
    }

    @Override
    protected void initData() {

    }
}

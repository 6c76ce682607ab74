package cn.pelnovia.threebook.activity_network.activity.me;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.R;

import com.android.lib.widget.NavigationBar;

/**
 * Shows the QQ binding screen and, for now, only sets its title.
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

    /**
     * Nothing loaded; the screen shows only its layout and title.
     */
    @Override
    protected void initData() {

    }
}

/*
 * Shows the WeChat binding screen: it inflates activity_we_chat_binding, titles the navigation bar
 * and loads no data.
 */
package cn.pelnovia.threebook.activity_network.activity.me;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.R;

import com.android.lib.widget.NavigationBar;

public class WeChatBindingActivity extends BaseActivity {


    @Override
    protected void initView() {

        NavigationBar navigationBar = findViewById(R.id.navigationBar);
        navigationBar.setTitle("绑定微信");

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_we_chat_binding;
    }

    @Override
    protected void initData() {

    }
}

/*
 * Shows the WeChat binding screen: initView titles the navigation bar, getLayoutId supplies its
 * layout, and initData loads nothing.
 */
package cn.pelnovia.threebook.activity.me;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity.BaseActivity;

import com.android.lib.widget.NavigationBar;

//我的微信绑定界面
public class WeChatBindingActivity extends BaseActivity {

    @Override
    protected void initView() {
        NavigationBar navigationBar = findViewById(R.id.navigationBar);
        navigationBar.setTitle("绑定微信");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_we_chat_binding;
    }
}

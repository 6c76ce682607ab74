/*
 * Shows the WeChat binding layout and sets its navigation bar title to 绑定微信; it loads no data.
 */
package cn.pelnovia.threebook.activity_school.activity.me;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.R;

import com.android.lib.widget.NavigationBar;

public class WeChatBindingActivity extends BaseActivity {

    @Override
    protected void initView() {
        // The navigationBar id must be present in the inflated layout, or findViewById returns
        // null and setTitle throws.
        NavigationBar bar = (NavigationBar) findViewById(R.id.navigationBar);
        bar.setTitle("绑定微信");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_we_chat_binding;
    }

    @Override
    protected void initData() {

    }
}

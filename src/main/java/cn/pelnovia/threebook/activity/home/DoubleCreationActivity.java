/*
 * Minimal BaseActivity that only supplies the activity_double_creation layout; its initView and
 * initData hooks do nothing.
 */
package cn.pelnovia.threebook.activity.home;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity.BaseActivity;

public class DoubleCreationActivity extends BaseActivity {

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_double_creation;
    }
}

/*
 * Supplies only its layout, activity_double_creation, to BaseActivity; initView and initData are
 * left empty, so the screen loads no data.
 */
package cn.pelnovia.threebook.activity_network.activity.home;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.R;

/**
 * 双创空间
 */
public class DoubleCreationActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_double_creation;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }
}

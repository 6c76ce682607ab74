/*
 * Double-creation home screen that supplies activity_double_creation to BaseActivity through
 * getLayoutId and adds no setup of its own.
 */
package cn.pelnovia.threebook.activity_school.activity.home;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.R;

/***
 * 双高创建 首页面
 */
public class scDoubleCreationActivity extends BaseActivity{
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

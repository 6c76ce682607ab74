/*
 * Online exam screen that supplies activity_examination_centre to BaseActivity through getLayoutId
 * and adds no view or data setup.
 */
package cn.pelnovia.threebook.activity_school.activity.home;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.R;

/***
 * 在线考场
 */
public class scExaminationCentreActivity extends BaseActivity{
    @Override
    protected int getLayoutId() {
        return R.layout.activity_examination_centre;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }
}

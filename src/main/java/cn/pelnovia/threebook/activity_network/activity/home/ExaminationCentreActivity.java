/*
 * Gives BaseActivity only its layout, activity_examination_centre; initView and initData are
 * empty, so nothing is requested or bound.
 */
package cn.pelnovia.threebook.activity_network.activity.home;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.R;

/**
 * 考试中心
 */
public class ExaminationCentreActivity extends BaseActivity {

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

/*
 * Minimal BaseActivity that only supplies the activity_examination_centre layout; both initView
 * and initData hooks are empty.
 */
package cn.pelnovia.threebook.activity.home;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity.BaseActivity;

public class ExaminationCentreActivity extends BaseActivity {

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_examination_centre;
    }
}

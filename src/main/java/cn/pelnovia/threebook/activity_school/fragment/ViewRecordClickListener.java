/*
 * On click, shows a fixed toast through the fragment's host activity and does nothing else.
 */
package cn.pelnovia.threebook.activity_school.fragment;

import android.view.View;

class ViewRecordClickListener implements View.OnClickListener {
    private final scGradeClassesBase_Fragment4 fragment;

    ViewRecordClickListener(scGradeClassesBase_Fragment4 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.mAct.showToastMessage("查看该学生的实训操作记录");
    }
}

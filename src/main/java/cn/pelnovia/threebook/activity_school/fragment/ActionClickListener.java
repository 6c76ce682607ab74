/*
 * Turns a tapped item in the student action bottom sheet into an action on the member the fragment
 * has selected. The dialog calls onRight with the chosen item, and the item's name picks the
 * action. 查看学习 opens the learning-history page. 移除 asks for confirmation and then hands off to
 * ConfirmRemoveListener.
 */
package cn.pelnovia.threebook.activity_school.fragment;

import android.content.Intent;

import cn.pelnovia.threebook.activity_school.activity.Classes.scGradeClassActivity;
import cn.pelnovia.threebook.activity_school.activity.Classes.scGrade_LearnHistory_Score_Center_Activity;
import cn.pelnovia.threebook.activity_school.activity.Classes.sckule_StudentAction_BottomDialog;
import cn.pelnovia.threebook.activity_school.bean.scGCTestCharFliterBean;

import com.android.lib.util.ScreenManager;

class ActionClickListener implements sckule_StudentAction_BottomDialog.OnLevelClickListener {
    /**
     * Owning fragment, read for its host activity, member list and dialog; ConfirmRemoveListener
     * also reaches the fragment through this field.
     */
    final scGradeClassesBase_Fragment4 fragment;

    ActionClickListener(scGradeClassesBase_Fragment4 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLeft() {

    }

    @Override
    public void onRight(scGCTestCharFliterBean item) {
        // Matching is by exact name text, so any other name does nothing.
        if (item.getName().equals("查看学习")) {
            // The casts below require the host activity to be a scGradeClassActivity, or a
            // ClassCastException is thrown.
            Intent intent = new Intent(fragment.mAct, scGrade_LearnHistory_Score_Center_Activity.class);
            intent.putExtra("gradeid",((scGradeClassActivity)fragment.mAct).GradeClassId);
            intent.putExtra("courseid",((scGradeClassActivity)fragment.mAct).LessionId);
            // The member is looked up by the dialog's selepostion, so that index must be valid for
            // mLearnList.
            intent.putExtra("userid",fragment.mLearnList.get(fragment.dialog.selepostion).getUserCuid());
            intent.putExtra("isteacher",((scGradeClassActivity) fragment.mAct).ifTeacher);
            ScreenManager.getScreenManager().startPage(fragment.mAct, intent, true);
        } else if (item.getName().equals("移除")) {
            fragment.mAct.showCommonAlertDialog(null, "确认移除成员" + fragment.mLearnList.get(fragment.dialog.selepostion).getStudentName() + "?", "确认", "取消", new ConfirmRemoveListener(this), null);

        }

    }
}
